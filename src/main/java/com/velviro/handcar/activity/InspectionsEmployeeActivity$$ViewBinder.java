/*
 * Wires the three @Bind fields of InspectionsEmployeeActivity to views found in the given source,
 * and clears them again on unbind. Each lookup goes through findRequiredView, so a layout that
 * lacks one of these ids fails at bind time, and the message names the field.
 */
package com.velviro.handcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class InspectionsEmployeeActivity$$ViewBinder<T extends com.velviro.handcar.activity.InspectionsEmployeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idRecycler, "field 'idRecycler'");
    target.idRecycler = finder.castView(view, R.id.idRecycler, "field 'idRecycler'");
    view = finder.findRequiredView(source, R.id.idTv_area, "field 'idTvArea'");
    target.idTvArea = finder.castView(view, R.id.idTv_area, "field 'idTvArea'");
    view = finder.findRequiredView(source, R.id.idTv_date, "field 'idTvDate'");
    target.idTvDate = finder.castView(view, R.id.idTv_date, "field 'idTvDate'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the target holds no view references after unbind.
    target.idRecycler = null;
    target.idTvArea = null;
    target.idTvDate = null;
  }
}
