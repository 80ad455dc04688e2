/*
 * Binds each found HandCarBean to a ct_item_handcar row, showing its major and minor values and a
 * distance label formatted to two decimals.
 */
package com.velviro.handcar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.handcar.bean.HandCarBean;
import com.fenbevel.R;

import java.text.DecimalFormat;
import java.util.List;

public class HandCarSearchListAdapter extends BaseQuickAdapter<HandCarBean, BaseViewHolder> {

    /**
     * Static, so one formatter is shared by every instance; "#0.00" keeps at least one integer
     * digit and exactly two decimals.
     */
    private static DecimalFormat distanceFormat = new DecimalFormat("#0.00");

    public HandCarSearchListAdapter(@Nullable List<HandCarBean> data) {
        super(R.layout.ct_item_handcar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandCarBean item) {
        helper.setText(R.id.idTv_majorMinor, formatMajorMinor(item.getMajor(), item.getMinor()));

        // The distance string is parsed as a float and divided by 4; for "10" this gives 2.5,
        // shown as "距离:约2.50m". A string that is not numeric throws NumberFormatException.
        helper.setText(R.id.idTv_distance,"距离:" + "约"+distanceFormat.format(Float.parseFloat(item.getDistance()) / 4.0f)+"m");

    }

    private String formatMajorMinor(String major, String minor) {
        // For major "1" and minor "2" this returns "major:1~minor:2".
        return "major:" + major + "~minor:" + minor;
    }
}
