/*
 * Assigns the code text, address text and choice image of a BluetoothRecyclerAdapter row holder
 * from its row view, and unbind sets those same three fields back to null so the holder stops
 * referencing the views.
 */
package com.velviro.base.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

/**
 * 蓝牙列表 -ViewBinder
 */

public class BluetoothRecyclerAdapter$MyViewHolder$$ViewBinder<T extends BluetoothRecyclerAdapter.MyViewHolder> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the row layout, and the field string names
        // the field in that error; castView then casts the view to the field's type.
        target.idTvCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_tv_code, "field 'idTvCode'"), R.id.id_tv_code, "field 'idTvCode'");
        target.idTvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_tv_address, "field 'idTvAddress'"), R.id.id_tv_address, "field 'idTvAddress'");
        target.idImgChose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_img_chose, "field 'idImgChose'"), R.id.id_img_chose, "field 'idImgChose'");
    }

    @Override
    public void unbind(T target) {
        target.idTvCode = null;
        target.idTvAddress = null;
        target.idImgChose = null;
    }
}
