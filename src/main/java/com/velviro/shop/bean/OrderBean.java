/*
 * Carries one shop order and passes it between components as a Parcel: its number, status, total,
 * payment way, delivery details, booking time and category. The numeric status and its display
 * name are stored separately and have separate setters, so a change to one leaves the other as it
 * was. Both directions of parceling walk the fourteen fields in the same order, and the nullable
 * order id goes through writeValue and readValue.
 */
package com.velviro.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商城订单
 */
public class OrderBean implements Parcelable {

    /**
     * 订单id
     */
    private Long orderId;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 订单状态 0待付款 1已付款 2已完成 3已取消 4已申请退款 5已退款
     */
    private int orderStatus;
    /**
     * 订单状态名称
     */
    private String statusName;
    /**
     * 订单总额
     */
    private String orderTotalPrice;
    /**
     * 支付方式 0支付宝 1微信 2银联 3预约
     */
    private int orderPayWay;
    /**
     * 下单时间
     */
    private String orderCreateTime;
    /**
     * 收货人
     */
    private String orderDeliveryUsername;
    /**
     * 收货人电话
     */
    private String orderDeliveryPhone;
    /**
     * 收货地址
     */
    private String orderDeliveryAddress;
    /**
     * 预约时间
     */
    private String orderBookTime;
    /**
     * 订单大类 0预约订单 1商品订单
     */
    private int orderCategory;
    /**
     * 备注
     */
    private String orderRemark;
    /**
     * 店铺名称
     */
    private String shopName;

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Only the int changes here; getStatusName still returns the old text until setStatusName is
     * called as well.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    /**
     * Returns the raw code. Nothing here checks it, so a value outside the listed range is passed
     * through unchanged.
     */
    public int getOrderPayWay() {
        return orderPayWay;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderDeliveryUsername() {
        return orderDeliveryUsername;
    }

    public String getOrderDeliveryPhone() {
        return orderDeliveryPhone;
    }

    public String getOrderDeliveryAddress() {
        return orderDeliveryAddress;
    }

    public String getOrderBookTime() {
        return orderBookTime;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getShopName() {
        return shopName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before the Long, so a null orderId comes back as null rather
        // than 0. The int fields are primitives and arrive as 0 when they were never set.
        dest.writeValue(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.statusName);
        dest.writeString(this.orderTotalPrice);
        dest.writeInt(this.orderPayWay);
        dest.writeString(this.orderCreateTime);
        dest.writeString(this.orderDeliveryUsername);
        dest.writeString(this.orderDeliveryPhone);
        dest.writeString(this.orderDeliveryAddress);
        dest.writeString(this.orderBookTime);
        dest.writeInt(this.orderCategory);
        dest.writeString(this.orderRemark);
        dest.writeString(this.shopName);
    }

    public OrderBean() {
    }

    protected OrderBean(Parcel in) {
        // Reads must follow the exact order of writeToParcel. For example, if the readInt calls
        // for orderStatus and orderPayWay swapped places, an order written with status 2 and pay
        // way 0 would read back as status 0 and pay way 2.
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.orderStatus = in.readInt();
        this.statusName = in.readString();
        this.orderTotalPrice = in.readString();
        this.orderPayWay = in.readInt();
        this.orderCreateTime = in.readString();
        this.orderDeliveryUsername = in.readString();
        this.orderDeliveryPhone = in.readString();
        this.orderDeliveryAddress = in.readString();
        this.orderBookTime = in.readString();
        this.orderCategory = in.readInt();
        this.orderRemark = in.readString();
        this.shopName = in.readString();
    }

    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
