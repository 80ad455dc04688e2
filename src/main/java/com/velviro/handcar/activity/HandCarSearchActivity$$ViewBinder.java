/*
 * Looks up the search screen's list, area row, area text and count text by id and stores them in
 * the target's fields, failing with the quoted field description when a view is absent. Clicks on
 * the area row are forwarded to target.onClick, and unbind clears the four fields so the views are
 * no longer held.
 */
package com.velviro.handcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class HandCarSearchActivity$$ViewBinder<T extends HandCarSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.idRecycler = finder.castView((View) finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'"), R.id.id_recycler, "field 'idRecycler'");
        View view = (View) finder.findRequiredView(source, R.id.idRl_choseArea, "field 'idRlChoseArea' and method 'onClick'");
        target.idRlChoseArea = (RelativeLayout) finder.castView(view, R.id.idRl_choseArea, "field 'idRlChoseArea'");
        // The debouncing listener drops rapid repeat clicks before calling doClick, on top of the
        // activity's own fast-click check in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.idTvArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.idTv_Area, "field 'idTvArea'"), R.id.idTv_Area, "field 'idTvArea'");
        target.idTvCounts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.idTv_counts, "field 'idTvCounts'"), R.id.idTv_counts, "field 'idTvCounts'");
    }

    @Override
    public void unbind(T target) {
        target.idRecycler = null;
        target.idRlChoseArea = null;
        target.idTvArea = null;
        target.idTvCounts = null;
    }
}
