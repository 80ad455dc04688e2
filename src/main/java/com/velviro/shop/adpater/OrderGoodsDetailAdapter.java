/*
 * Binds each product line of an order's detail view: name, unit price with currency symbol, and
 * quantity. It also sets an evaluation control whose label and clickability depend on whether the
 * line was already evaluated.
 */
package com.velviro.shop.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.shop.bean.OrderGoodsDetailBean;
import com.fenbevel.R;

import java.util.List;

public class OrderGoodsDetailAdapter extends BaseQuickAdapter<OrderGoodsDetailBean, BaseViewHolder> {
    public OrderGoodsDetailAdapter(@Nullable List<OrderGoodsDetailBean> data) {
        super(R.layout.shop_item_list_shoporder_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsDetailBean item) {

        helper. setText(R.id.id_itemName,item.getItemName())
                .setText(R.id.id_itemPrice,mContext.getResources().getString(R.string.ct_unitPriceSymbol_hint)+item.getItemPrice())
                .setText(R.id.id_itemNum,mContext.getResources().getString(R.string.ct_unitNum_hint)+item.getItemNumbers())
                ;//评价和确认收货
        // Already-evaluated lines show a label and stop taking clicks; the others register the
        // view with the adapter's child-click listener, so the adapter's owner receives the tap.
        if(item.isEvalute()){
            helper.setText(R.id.id_itemEvaluate,R.string.ct_toEvaluated_hint);
            helper.getView(R.id.id_itemEvaluate).setClickable(false);
        }else{
            helper.setText(R.id.id_itemEvaluate,R.string.ct_n_evaluation);
            helper.addOnClickListener(R.id.id_itemEvaluate);
        }


    }
}
