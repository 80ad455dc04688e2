/*
 * Binds OrderEvaluateActivity's description box, star rating bar and commit button by resource id,
 * throwing if any view is missing or has the wrong type. Commit-button clicks are routed to
 * target.onClick through a debouncing listener, and unbind sets the three fields back to null.
 */
package com.velviro.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class OrderEvaluateActivity$$ViewBinder<T extends com.velviro.shop.activity.OrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.describe_edit, "field 'describeEdit'");
    target.describeEdit = finder.castView(view, R.id.describe_edit, "field 'describeEdit'");
    view = finder.findRequiredView(source, R.id.stars_rb, "field 'starsRb'");
    target.starsRb = finder.castView(view, R.id.stars_rb, "field 'starsRb'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    // Clicks on commitBtn are debounced, so a rapid second tap is dropped before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.describeEdit = null;
    target.starsRb = null;
    target.commitBtn = null;
  }
}
