/*
 * Looks up the device list, area text and date text by id and assigns them to the inspection
 * devices activity's fields, failing with the quoted field description if any view is missing;
 * unbind sets the three fields back to null.
 */
package com.velviro.handcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class InspectionsDevicesActivity$$ViewBinder<T extends InspectionsDevicesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.idRecycler = finder.castView((View) finder.findRequiredView(source, R.id.idRecycler, "field 'idRecycler'"), R.id.idRecycler, "field 'idRecycler'");
        target.idTvArea = finder.castView((View) finder.findRequiredView(source, R.id.idTv_area, "field 'idTvArea'"), R.id.idTv_area, "field 'idTvArea'");
        target.idTvDate = finder.castView((View) finder.findRequiredView(source, R.id.idTv_date, "field 'idTvDate'"), R.id.idTv_date, "field 'idTvDate'");
    }

    @Override
    public void unbind(T target) {
        target.idRecycler = null;
        target.idTvArea = null;
        target.idTvDate = null;
    }
}
