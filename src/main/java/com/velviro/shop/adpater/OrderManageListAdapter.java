/*
 * Binds the same order fields as the customer order list (status, total, order number, payment
 * method and creation time), but inflates the shop-management row layout instead.
 */
package com.velviro.shop.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.util.CtUtil;
import com.velviro.shop.bean.OrderBean;
import com.fenbevel.R;

import java.util.List;

public class OrderManageListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderManageListAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.shop_item_list_shoporder_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {

        // The payment way is passed as text to CtUtil.getPayWayText, which turns it into a display
        // label.
        helper.setText(R.id.id_tv_status, item.getStatusName())
                .setText(R.id.id_tv_fee, mContext.getResources().getString(R.string.ct_unitPriceSymbol_hint) + item.getOrderTotalPrice())
                .setText(R.id.id_tv_out_trade_no, item.getOrderNo())
                .setText(R.id.id_tv_pay_way, CtUtil.getPayWayText(mContext, item.getOrderPayWay() + ""))
                .setText(R.id.id_tv_gmt_payment, item.getOrderCreateTime())
        ;



    }
}
