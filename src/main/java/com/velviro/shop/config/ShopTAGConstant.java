/*
 * Shared integer codes for shop categories, order categories, logistics states, payment types and
 * navigation targets. ShopCartDialog compares the shop category with a literal 0, which is the
 * value of TAG_SHOP_CATEGORY_GENERAL.
 */
package com.velviro.shop.config;

public class ShopTAGConstant {
    /**
     * TAG_IS_CAN_SEND and TAG_IS_CAN_QUERY share the value 1, so a flag equal to 1 matches either
     * constant.
     */
    public static final int TAG_IS_CAN_SEND = 1;
    public static final int TAG_IS_CAN_QUERY = 1;
    public static final long TAG_SHOP_JIAYOU_SHOPID = 189;
    /**
     * 店铺大类- 一般家居
     */
    public static final int TAG_SHOP_CATEGORY_GENERAL = 0;
    /**
     * 店铺大类- 专业特卖
     */
    public static final int TAG_SHOP_CATEGORY_SPECIFIC = 1;
    /**
     * 店铺大类- 预约预确定
     */
    public static final int TAG_SHOP_CATEGORY_APPIONTMENT = 2;
            /**
     * 订单大类-产品订单
     */
    public static final int TAG_ORDER_CATEGORY_ZERO = 0;
    /**
     * 订单大类-预约订单
     */
    public static final int TAG_ORDER_CATEGORY_ONE = 1;
    /**
     * Appointment payment takes 3, after the alipay, weixin and union codes 0 to 2 below, so the
     * four payment codes stay distinct.
     */
    public static final int TAG_PAY_TYPE_APPIONTMENT = 3;
    /**
     * 订单物流状态——待付款
     */
    public static final int TAG_LOGISTICS_NO_PAID = 0;
    /**
     * 订单物流状态——已付款
     */
    public static final int TAG_LOGISTICS_PAID = 1;
    /**
     * 订单物流状态——已派送
     */
    public static final int TAG_LOGISTICS_FINISH = 2;
    /**
     * 订单物流状态——已取消
     */
    public static final int TAG_LOGISTICS_CANCEL = 3;
    /**
     * 订单物流状态——已查周
     */
    public static final int TAG_LOGISTICS_FOUR = 4;
    /**
     * 订单物流状态——已更换
     */
    public static final int TAG_LOGISTICS_FiVE = 5;
    public static final int TAG_PAY_TYPE_ALIPAY = 0;
    public static final int TAG_PAY_TYPE_WEIXIN = 1;
    public static final int TAG_PAY_TYPE_UNION = 2;
    public static final int TAG_FIX_ADDRESS_ZERO = 0;
    public static final int TAG_FIX_ADDRESS_ONE = 1;
    public static final int TAG_FIX_ADDRESS_TWO = 2;
    public static final int TAG_IS_GTO_URL = 1;
    public static final int TAG_IS_GTO_SHOP = 2;
    public static final int TAG_IS_GTO_GOODS = 3;

}
