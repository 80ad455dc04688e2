/*
 * Binds the message input, its container, the send button, the bottom bar and the pull-to-refresh
 * list of PersonNoticeDetailActivity to its fields, and wires the send button to the activity's
 * onClick through a debouncing listener; unbind clears those field references.
 */
package com.velviro.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenbevel.R;

public class PersonNoticeDetailActivity$$ViewBinder<T extends com.velviro.message.activity.PersonNoticeDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so all five ids must exist.
    view = finder.findRequiredView(source, R.id.id_et_message, "field 'idEtMessage'");
    target.idEtMessage = finder.castView(view, R.id.id_et_message, "field 'idEtMessage'");
    view = finder.findRequiredView(source, R.id.id_rl_edittext_layout, "field 'idRlEdittextLayout'");
    target.idRlEdittextLayout = finder.castView(view, R.id.id_rl_edittext_layout, "field 'idRlEdittextLayout'");
    view = finder.findRequiredView(source, R.id.id_btn_send, "field 'idBtnSend' and method 'onClick'");
    target.idBtnSend = finder.castView(view, R.id.id_btn_send, "field 'idBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ll_bar_bottom, "field 'idLlBarBottom'");
    target.idLlBarBottom = finder.castView(view, R.id.id_ll_bar_bottom, "field 'idLlBarBottom'");
    view = finder.findRequiredView(source, R.id.id_refresh_detail_listview, "field 'idRefreshDetailListview'");
    target.idRefreshDetailListview = finder.castView(view, R.id.id_refresh_detail_listview, "field 'idRefreshDetailListview'");
  }

  /**
   * The fields cleared here match those set in bind, so no view reference outlives unbinding.
   */
  @Override public void unbind(T target) {
    target.idEtMessage = null;
    target.idRlEdittextLayout = null;
    target.idBtnSend = null;
    target.idLlBarBottom = null;
    target.idRefreshDetailListview = null;
  }
}
