/*
 * Binds the single RecyclerView of the hand cart menu layout into HandCarPathActivity.idRecycler,
 * and unbind sets the field back to null.
 */
package com.velviro.handcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class HandCarPathActivity$$ViewBinder<T extends HandCarPathActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idRecycler, "field 'idRecycler'");
    target.idRecycler = (RecyclerView) finder.castView(view, R.id.idRecycler, "field 'idRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.idRecycler = null;
  }
}
