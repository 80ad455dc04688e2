/*
 * Butter Knife binder for HxzqActivity. bind looks up the two buttons and the empty-state view and
 * stores each on the activity. It also gives both buttons a DebouncingOnClickListener that
 * forwards to the activity's onClick, where the view id picks the action. unbind clears the three
 * fields.
 */
package com.velviro.mamagemoney.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

/**
 * A binder that can bind a Finder and a target object.
 *
 */
public class HxzqActivity$$ViewBinder<T extends com.velviro.mamagemoney.activity.HxzqActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_btn, "field 'open_btn' and method 'onClick'");
    target.open_btn = finder.castView(view, R.id.open_btn, "field 'open_btn'");
    // The listener is attached to the local view before view is reassigned to the next lookup, so
    // each button keeps its own listener.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_btn, "field 'trade_btn' and method 'onClick'");
    target.trade_btn = finder.castView(view, R.id.trade_btn, "field 'trade_btn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // Only a field binding; this view gets no click listener.
    view = finder.findRequiredView(source, R.id.ct_no_info_view, "field 'ct_no_info_view'");
    target.ct_no_info_view = finder.castView(view, R.id.ct_no_info_view, "field 'ct_no_info_view'");
  }

  @Override public void unbind(T target) {
    target.open_btn = null;
    target.trade_btn = null;
    target.ct_no_info_view = null;
  }
}
