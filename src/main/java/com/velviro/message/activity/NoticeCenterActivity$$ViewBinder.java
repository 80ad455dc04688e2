/*
 * Binds the back image, the right-hand image and the title area of NoticeCenterActivity into its
 * fields; both images also get click listeners that forward to the activity's onClick.
 */
package com.velviro.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class NoticeCenterActivity$$ViewBinder<T extends com.velviro.message.activity.NoticeCenterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_left_img, "field 'id_left_img' and method 'onClick'");
    target.id_left_img = finder.castView(view, R.id.id_left_img, "field 'id_left_img'");
    // Wrapped in ButterKnife's DebouncingOnClickListener, which filters out repeated clicks
    // delivered together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_right_img, "field 'id_right_img' and method 'onClick'");
    target.id_right_img = finder.castView(view, R.id.id_right_img, "field 'id_right_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // small_title_2 gets no listener here; the activity's setListener attaches one.
    view = finder.findRequiredView(source, R.id.small_title_2, "field 'small_title_2'");
    target.small_title_2 = finder.castView(view, R.id.small_title_2, "field 'small_title_2'");
  }

  @Override public void unbind(T target) {
    target.id_left_img = null;
    target.id_right_img = null;
    target.small_title_2 = null;
  }
}
