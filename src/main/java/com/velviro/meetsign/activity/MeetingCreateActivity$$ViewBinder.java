/*
 * Connects the meeting-creation layout to its activity. bind looks up each view by resource id,
 * casts it to the declared type of the matching field and stores it on the target. On six of those
 * views, ending with the build button, it also installs a debounced listener that forwards to the
 * target's single onClick, so that method must tell them apart by view id. unbind clears the
 * twelve view fields again, and bind needs source to already hold the inflated layout.
 */
package com.velviro.meetsign.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class MeetingCreateActivity$$ViewBinder<T extends MeetingCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and castView throws when the view
   * does not match the field's type. The quoted description only names the field in those error
   * messages. The single view local is reused for every lookup, so each listener must be attached
   * before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_edit_meeting_name, "field 'idEditMeetingName'");
    target.idEditMeetingName = finder.castView(view, R.id.id_edit_meeting_name, "field 'idEditMeetingName'");
    view = finder.findRequiredView(source, R.id.id_rl_sign_point_all, "field 'idRlSignPointAll' and method 'onClick'");
    target.idRlSignPointAll = finder.castView(view, R.id.id_rl_sign_point_all, "field 'idRlSignPointAll'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // onClick twice. target is final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.meeting_num_tv, "field 'meetingNumTv'");
    target.meetingNumTv = finder.castView(view, R.id.meeting_num_tv, "field 'meetingNumTv'");
    view = finder.findRequiredView(source, R.id.id_rl_begintime_all, "field 'idRlBegintimeAll' and method 'onClick'");
    target.idRlBegintimeAll = finder.castView(view, R.id.id_rl_begintime_all, "field 'idRlBegintimeAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.begintime_tv, "field 'begintimeTv'");
    target.begintimeTv = finder.castView(view, R.id.begintime_tv, "field 'begintimeTv'");
    view = finder.findRequiredView(source, R.id.id_rl_endtime_all, "field 'idRlEndtimeAll' and method 'onClick'");
    target.idRlEndtimeAll = finder.castView(view, R.id.id_rl_endtime_all, "field 'idRlEndtimeAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.endtime_tv, "field 'endtimeTv'");
    target.endtimeTv = finder.castView(view, R.id.endtime_tv, "field 'endtimeTv'");
    view = finder.findRequiredView(source, R.id.id_edit_describe, "field 'idEditDescribe'");
    target.idEditDescribe = finder.castView(view, R.id.id_edit_describe, "field 'idEditDescribe'");
    view = finder.findRequiredView(source, R.id.id_ll_authorization_all, "field 'idLlAuthorizationAll' and method 'onClick'");
    target.idLlAuthorizationAll = finder.castView(view, R.id.id_ll_authorization_all, "field 'idLlAuthorizationAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_img_check_authorization, "field 'idImgCheckAuthorization'");
    target.idImgCheckAuthorization = finder.castView(view, R.id.id_img_check_authorization, "field 'idImgCheckAuthorization'");
    view = finder.findRequiredView(source, R.id.id_rl_meeting_employee_list, "field 'idRlMeetingEmployeeList' and method 'onClick'");
    target.idRlMeetingEmployeeList = finder.castView(view, R.id.id_rl_meeting_employee_list, "field 'idRlMeetingEmployeeList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The build button is wired the same way as the rows above, so onClick must distinguish it by
    // its view id like the others.
    view = finder.findRequiredView(source, R.id.id_btn_build_meeting, "field 'idBtnBuildMeeting' and method 'onClick'");
    target.idBtnBuildMeeting = finder.castView(view, R.id.id_btn_build_meeting, "field 'idBtnBuildMeeting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity no longer holds the views. The click listeners
   * set on the views themselves are left in place.
   */
  @Override public void unbind(T target) {
    target.idEditMeetingName = null;
    target.idRlSignPointAll = null;
    target.meetingNumTv = null;
    target.idRlBegintimeAll = null;
    target.begintimeTv = null;
    target.idRlEndtimeAll = null;
    target.endtimeTv = null;
    target.idEditDescribe = null;
    target.idLlAuthorizationAll = null;
    target.idImgCheckAuthorization = null;
    target.idRlMeetingEmployeeList = null;
    target.idBtnBuildMeeting = null;
  }
}
