/*
 * Shows service entries in a list, each row with a title and a drawable resource taken from its
 * ServiceItemBean.
 */
package com.velviro.shop.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.shop.bean.ServiceItemBean;
import com.fenbevel.R;

import java.util.List;

public class ServerAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {
    public ServerAdapter(@Nullable List<ServiceItemBean> data) {
        super(R.layout.shop_item_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        // The drawable comes from the bean as a resource ID, so no image loading is involved.
        helper.setText(R.id.id_tv,item.getItemTitle())
                .setImageResource(R.id.id_img,item.getResDrawable())
        ;
    }
}
