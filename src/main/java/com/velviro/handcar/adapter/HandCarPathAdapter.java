/*
 * Renders each HandCarPathViewBean as a row with its name and icon; the activityClass the bean
 * carries is not read here.
 */
package com.velviro.handcar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.handcar.bean.HandCarPathViewBean;
import com.fenbevel.R;

import java.util.List;

public class HandCarPathAdapter extends BaseQuickAdapter<HandCarPathViewBean, BaseViewHolder> {
    public HandCarPathAdapter(@Nullable List<HandCarPathViewBean> data) {
        super(R.layout.ct_item_hancarpath, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandCarPathViewBean item) {
        helper.setText(R.id.idTv_itemName, item.getItemName());
        // itemDrawableRes goes straight to setImageResource, so it must be a valid drawable
        // resource id.
        helper.setImageResource(R.id.id_item_img, item.getItemDrawableRes());
    }
}
