/*
 * Binds the ListView with id managermoney_lv into the activity's field when ButterKnife binds the
 * activity, and clears that field again on unbind.
 */
package com.velviro.mamagemoney.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class ManageMoneyActivity$$ViewBinder<T extends com.velviro.mamagemoney.activity.ManageMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the current layout has no view with this id, so the layout must be
    // set before binding.
    view = finder.findRequiredView(source, R.id.managermoney_lv, "field 'managermoney_lv'");
    target.managermoney_lv = (ListView) finder.castView(view, R.id.managermoney_lv, "field 'managermoney_lv'");
  }

  @Override public void unbind(T target) {
    target.managermoney_lv = null;
  }
}
