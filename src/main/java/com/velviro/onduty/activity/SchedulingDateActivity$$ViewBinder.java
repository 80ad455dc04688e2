/*
 * Stores the layout's recycler view in SchedulingDateActivity's idRecycler field on bind, failing
 * if the id is missing, and clears that field on unbind.
 */
package com.velviro.onduty.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class SchedulingDateActivity$$ViewBinder<T extends com.velviro.onduty.activity.SchedulingDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'");
    target.idRecycler = (RecyclerView) finder.castView(view, R.id.id_recycler, "field 'idRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.idRecycler = null;
  }
}
