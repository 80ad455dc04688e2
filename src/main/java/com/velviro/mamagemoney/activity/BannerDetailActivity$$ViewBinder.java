/*
 * Butter Knife binder for BannerDetailActivity. bind finds the two required LinearLayouts, the
 * WebView container and the empty-state view, in the source and stores them on the activity's
 * fields, reusing one local view variable; unbind sets both fields back to null.
 */
package com.velviro.mamagemoney.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenbevel.R;

/**
 * A binder that can bind a Finder and a target object.
 *
 */
public class BannerDetailActivity$$ViewBinder<T extends com.velviro.mamagemoney.activity.BannerDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an exception if the layout lacks the id, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.banner_detail_webview_ll, "field 'banner_detail_webview_ll'");
    target.banner_detail_webview_ll = finder.castView(view, R.id.banner_detail_webview_ll, "field 'banner_detail_webview_ll'");
    view = finder.findRequiredView(source, R.id.ct_no_info_view, "field 'ct_no_info_view'");
    target.ct_no_info_view = finder.castView(view, R.id.ct_no_info_view, "field 'ct_no_info_view'");
  }

  @Override public void unbind(T target) {
    target.banner_detail_webview_ll = null;
    target.ct_no_info_view = null;
  }
}
