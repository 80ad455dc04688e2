/*
 * Wires the meeting-sign screen's views into the target activity: bind finds each of nine views by
 * id, casts it to its field's declared type and assigns it, and unbind sets all nine fields back
 * to null. Five of them (the manager text, the QR code image, the meeting-create row, the sign-in
 * button and the meeting-name row) also get a debouncing click listener that calls the target's
 * single onClick, which must branch on the view id. The address text, time text, meeting-name
 * image and meeting-name text are bound only for display.
 */
package com.velviro.meetsign.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class MeetingSignActivity$$ViewBinder<T extends com.velviro.meetsign.activity.MeetingSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout has no view with this id, so the
    // activity's layout must contain every id below before bind runs.
    view = finder.findRequiredView(source, R.id.id_tv_manager, "field 'idTvManager' and method 'onClick'");
    target.idTvManager = finder.castView(view, R.id.id_tv_manager, "field 'idTvManager'");
    // DebouncingOnClickListener collapses a burst of repeated taps so onClick sees only one, and
    // every clickable view here routes to the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qrcode_img, "field 'qrcodeImg' and method 'onClick'");
    target.qrcodeImg = finder.castView(view, R.id.qrcode_img, "field 'qrcodeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.id_rl_meetingCreate, "field 'idRlMeetingCreate' and method 'onClick'");
    target.idRlMeetingCreate = finder.castView(view, R.id.id_rl_meetingCreate, "field 'idRlMeetingCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onClick'");
    target.signInBtn = finder.castView(view, R.id.sign_in_btn, "field 'signInBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rl_meeting_name, "field 'idRlMeetingName' and method 'onClick'");
    target.idRlMeetingName = finder.castView(view, R.id.id_rl_meeting_name, "field 'idRlMeetingName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_img_meeting_name, "field 'idImgMeetingName'");
    target.idImgMeetingName = finder.castView(view, R.id.id_img_meeting_name, "field 'idImgMeetingName'");
    view = finder.findRequiredView(source, R.id.id_tv_meeting_name, "field 'idTvMeetingName'");
    target.idTvMeetingName = finder.castView(view, R.id.id_tv_meeting_name, "field 'idTvMeetingName'");
  }

  /**
   * Only clears the fields; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.idTvManager = null;
    target.qrcodeImg = null;
    target.addressTv = null;
    target.timeTv = null;
    target.idRlMeetingCreate = null;
    target.signInBtn = null;
    target.idRlMeetingName = null;
    target.idImgMeetingName = null;
    target.idTvMeetingName = null;
  }
}
