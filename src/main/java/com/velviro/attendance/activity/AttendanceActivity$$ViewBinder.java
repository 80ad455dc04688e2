/*
 * Connects an AttendanceActivity's fields to the views in its layout and sends clicks on some of
 * those views back to the activity. bind looks up each view by resource id in source through the
 * finder, casts it to the field's type and stores it on target. For seven of the fourteen views it
 * also attaches a DebouncingOnClickListener that forwards every click to the single target.onClick
 * method. unbind later sets the same fourteen fields back to null, so it pairs with a prior bind
 * on the same target.
 */
package com.velviro.attendance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class AttendanceActivity$$ViewBinder<T extends AttendanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView and castView call carries a quoted field description, which ButterKnife
   * puts into the error it raises when the id is absent from the layout or the view has the wrong
   * type. Binding therefore fails loudly instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call acts on whichever view
    // was looked up just before it. Every listener must stay directly after its own
    // findRequiredView and castView pair.
    View view;
    view = finder.findRequiredView(source, R.id.id_ll_all_normal, "field 'idLlAllNormal'");
    target.idLlAllNormal = finder.castView(view, R.id.id_ll_all_normal, "field 'idLlAllNormal'");
    view = finder.findRequiredView(source, R.id.id_remoteAttendanceEdit, "field 'idRemoteAttendanceEdit'");
    target.idRemoteAttendanceEdit = finder.castView(view, R.id.id_remoteAttendanceEdit, "field 'idRemoteAttendanceEdit'");
    view = finder.findRequiredView(source, R.id.id_ll_remoteAttendance_All, "field 'idLlRemoteAttendanceAll'");
    target.idLlRemoteAttendanceAll = finder.castView(view, R.id.id_ll_remoteAttendance_All, "field 'idLlRemoteAttendanceAll'");
    view = finder.findRequiredView(source, R.id.id_tv_manager, "field 'idTvManager' and method 'onClick'");
    target.idTvManager = finder.castView(view, R.id.id_tv_manager, "field 'idTvManager'");
    // All seven debounced listeners call the same target.onClick(v), so that method has to tell
    // the views apart by the id of v. The debouncing base class drops a rapid repeated click
    // instead of delivering it twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tv_faceHint, "field 'idTvFaceHint'");
    target.idTvFaceHint = finder.castView(view, R.id.id_tv_faceHint, "field 'idTvFaceHint'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    // The sign-in and sign-out buttons are bound the same way as the other clickable views. Only
    // the field they fill and their resource ids differ.
    view = finder.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onClick'");
    target.signInBtn = finder.castView(view, R.id.sign_in_btn, "field 'signInBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_out_btn, "field 'signOutBtn' and method 'onClick'");
    target.signOutBtn = finder.castView(view, R.id.sign_out_btn, "field 'signOutBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qrcode_img, "field 'qrcodeImg' and method 'onClick'");
    target.qrcodeImg = finder.castView(view, R.id.qrcode_img, "field 'qrcodeImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.head_image_iv, "field 'headImageIv' and method 'onClick'");
    target.headImageIv = finder.castView(view, R.id.head_image_iv, "field 'headImageIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rl_head_all, "field 'idRlHeadAll' and method 'onClick'");
    target.idRlHeadAll = finder.castView(view, R.id.id_rl_head_all, "field 'idRlHeadAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rl_attendance_log, "field 'idRlAttendanceLog' and method 'onClick'");
    target.idRlAttendanceLog = finder.castView(view, R.id.id_rl_attendance_log, "field 'idRlAttendanceLog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // idTvMyName is looked up and cast like the views above, but no click listener is attached to
    // it.
    view = finder.findRequiredView(source, R.id.id_tv_my_name, "field 'idTvMyName'");
    target.idTvMyName = finder.castView(view, R.id.id_tv_my_name, "field 'idTvMyName'");
  }

  /**
   * Only the fields are cleared here, so the activity stops holding its views. The click listeners
   * set in bind stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.idLlAllNormal = null;
    target.idRemoteAttendanceEdit = null;
    target.idLlRemoteAttendanceAll = null;
    target.idTvManager = null;
    target.idTvFaceHint = null;
    target.addressTv = null;
    target.timeTv = null;
    target.signInBtn = null;
    target.signOutBtn = null;
    target.qrcodeImg = null;
    target.headImageIv = null;
    target.idRlHeadAll = null;
    target.idRlAttendanceLog = null;
    target.idTvMyName = null;
  }
}
