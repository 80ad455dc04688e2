/*
 * Binds the nine view fields of UpdateDeviceCodeActivity to views in its layout and clears them
 * again. bind looks up each required view by id through the finder and casts it into the matching
 * field on the target. Four of these views also get a debounced click listener that forwards to
 * the target's single onClick. unbind sets every bound field back to null. The activity's
 * ButterKnife.bind(this) call in onCreate is what runs bind, so the fields are usable only after
 * it.
 */
package com.velviro.base.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class UpdateDeviceCodeActivity$$ViewBinder<T extends com.velviro.base.ui.activity.UpdateDeviceCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so the inflated layout must
    // contain every id used here; the description string only appears in that failure message.
    view = finder.findRequiredView(source, R.id.set_register_eidt_del, "field 'setRegisterEidtDel' and method 'onClick'");
    target.setRegisterEidtDel = finder.castView(view, R.id.set_register_eidt_del, "field 'setRegisterEidtDel'");
    // All four listeners call the same target.onClick, which tells the views apart by id; the
    // debouncing wrapper drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerEdit = finder.castView(finder.findRequiredView(source, R.id.register_edit, "field 'registerEdit'"), R.id.register_edit, "field 'registerEdit'");
    target.msgVerifyAginTv = finder.castView(finder.findRequiredView(source, R.id.msg_verify_agin_tv, "field 'msgVerifyAginTv'"), R.id.msg_verify_agin_tv, "field 'msgVerifyAginTv'");
    target.msgVerifyAginTime = finder.castView(finder.findRequiredView(source, R.id.msg_verify_agin_time, "field 'msgVerifyAginTime'"), R.id.msg_verify_agin_time, "field 'msgVerifyAginTime'");
    view = finder.findRequiredView(source, R.id.msg_verify_agin_layout, "field 'msgVerifyAginLayout' and method 'onClick'");
    target.msgVerifyAginLayout = finder.castView(view, R.id.msg_verify_agin_layout, "field 'msgVerifyAginLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_msg_verify_eidt_del, "field 'setMsgVerifyEidtDel' and method 'onClick'");
    target.setMsgVerifyEidtDel = finder.castView(view, R.id.set_msg_verify_eidt_del, "field 'setMsgVerifyEidtDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgVerifyEdit = finder.castView(finder.findRequiredView(source, R.id.msg_verify_edit, "field 'msgVerifyEdit'"), R.id.msg_verify_edit, "field 'msgVerifyEdit'");
    target.idLlCodeAll = finder.castView(finder.findRequiredView(source, R.id.id_ll_code_all, "field 'idLlCodeAll'"), R.id.id_ll_code_all, "field 'idLlCodeAll'");
    view = finder.findRequiredView(source, R.id.id_btn_update_code, "field 'idBtnUpdateCode' and method 'onClick'");
    target.idBtnUpdateCode = finder.castView(view, R.id.id_btn_update_code, "field 'idBtnUpdateCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.setRegisterEidtDel = null;
    target.registerEdit = null;
    target.msgVerifyAginTv = null;
    target.msgVerifyAginTime = null;
    target.msgVerifyAginLayout = null;
    target.setMsgVerifyEidtDel = null;
    target.msgVerifyEdit = null;
    target.idLlCodeAll = null;
    target.idBtnUpdateCode = null;
  }
}
