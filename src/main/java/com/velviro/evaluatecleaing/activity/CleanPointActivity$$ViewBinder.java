/*
 * ButterKnife binder for CleanPointActivity. bind finds the required view with id id_recycler in
 * the source, casts it, and stores it in the target's idRecycler field; unbind sets that field
 * back to null.
 */
package com.velviro.evaluatecleaing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class CleanPointActivity$$ViewBinder<T extends com.velviro.evaluatecleaing.activity.CleanPointActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'");
    target.idRecycler = finder.castView(view, R.id.id_recycler, "field 'idRecycler'");
  }

  @Override public void unbind(T target) {
    // After this the activity no longer holds the RecyclerView.
    target.idRecycler = null;
  }
}
