/*
 * Binds the activity's idRecycler field to the RecyclerView with id id_recycler, and unbind sets
 * it back to null.
 */
package com.velviro.attendance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class AttendanceManagerActivity$$ViewBinder<T extends com.velviro.attendance.activity.AttendanceManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so binding fails early.
    view = finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'");
    target.idRecycler = finder.castView(view, R.id.id_recycler, "field 'idRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.idRecycler = null;
  }
}
