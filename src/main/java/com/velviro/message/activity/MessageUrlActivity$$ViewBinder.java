/*
 * Binds the two layout views of MessageUrlActivity into its fields and clears them again; bind
 * looks each view up by id, fails when it is absent, and casts it to the field's type.
 */
package com.velviro.message.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class MessageUrlActivity$$ViewBinder<T extends com.velviro.message.activity.MessageUrlActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_webview_ll, "field 'message_webview_ll'");
    target.message_webview_ll = finder.castView(view, R.id.message_webview_ll, "field 'message_webview_ll'");
    view = finder.findRequiredView(source, R.id.ct_no_info_view, "field 'ct_no_info_view'");
    target.ct_no_info_view = finder.castView(view, R.id.ct_no_info_view, "field 'ct_no_info_view'");
  }

  /**
   * Only nulls the field references; the views themselves stay where they are.
   */
  @Override public void unbind(T target) {
    target.message_webview_ll = null;
    target.ct_no_info_view = null;
  }
}
