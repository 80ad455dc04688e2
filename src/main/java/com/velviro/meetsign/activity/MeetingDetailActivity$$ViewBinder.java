/*
 * Connects the meeting-detail layout to MeetingDetailActivity. bind finds each view by id, casts
 * it to the field's declared type and stores it. On three views (the update text, the sign-point
 * row and the participant row) it installs a debounced listener forwarding to the activity's
 * onClick, which dispatches on view id. These three ids match those listed in the activity's
 * @OnClick annotation, and unbind clears all fourteen fields.
 */
package com.velviro.meetsign.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class MeetingDetailActivity$$ViewBinder<T extends MeetingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is missing from source, and each cast throws on a type mismatch,
   * with the quoted text naming the field in the error. The view local is overwritten on every
   * step, so each listener is attached right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_meetingName, "field 'idTvMeetingName'");
    target.idTvMeetingName = finder.castView(view, R.id.id_tv_meetingName, "field 'idTvMeetingName'");
    view = finder.findRequiredView(source, R.id.id_tv_meetingStatus, "field 'idTvMeetingStatus'");
    target.idTvMeetingStatus = finder.castView(view, R.id.id_tv_meetingStatus, "field 'idTvMeetingStatus'");
    view = finder.findRequiredView(source, R.id.idTv_code, "field 'idTvCode'");
    target.idTvCode = finder.castView(view, R.id.idTv_code, "field 'idTvCode'");
    view = finder.findRequiredView(source, R.id.idTv_beginTime, "field 'idTvBeginTime'");
    target.idTvBeginTime = finder.castView(view, R.id.idTv_beginTime, "field 'idTvBeginTime'");
    view = finder.findRequiredView(source, R.id.idTv_endTime, "field 'idTvEndTime'");
    target.idTvEndTime = finder.castView(view, R.id.idTv_endTime, "field 'idTvEndTime'");
    view = finder.findRequiredView(source, R.id.idTv_address, "field 'idTvAddress'");
    target.idTvAddress = finder.castView(view, R.id.idTv_address, "field 'idTvAddress'");
    view = finder.findRequiredView(source, R.id.idTv_description, "field 'idTvDescription'");
    target.idTvDescription = finder.castView(view, R.id.idTv_description, "field 'idTvDescription'");
    view = finder.findRequiredView(source, R.id.idRl_signPoint, "field 'idRlSignPoint' and method 'onClick'");
    target.idRlSignPoint = finder.castView(view, R.id.idRl_signPoint, "field 'idRlSignPoint'");
    // Clicks on the sign-point row reach onClick, which shows the sign point's name and code in a
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.idImg_status, "field 'idImgStatus'");
    target.idImgStatus = finder.castView(view, R.id.idImg_status, "field 'idImgStatus'");
    view = finder.findRequiredView(source, R.id.idTv_update, "field 'idTvUpdate' and method 'onClick'");
    target.idTvUpdate = finder.castView(view, R.id.idTv_update, "field 'idTvUpdate'");
    // A click here reaches onClick's idTv_update case, which starts MeetingCreateActivity with the
    // current meeting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.idLl_option, "field 'idLlOption'");
    target.idLlOption = finder.castView(view, R.id.idLl_option, "field 'idLlOption'");
    view = finder.findRequiredView(source, R.id.idTv_authorize, "field 'idTvAuthorize'");
    target.idTvAuthorize = finder.castView(view, R.id.idTv_authorize, "field 'idTvAuthorize'");
    view = finder.findRequiredView(source, R.id.idRl_employeeInfo, "field 'idRlEmployeeInfo' and method 'onClick'");
    target.idRlEmployeeInfo = finder.castView(view, R.id.idRl_employeeInfo, "field 'idRlEmployeeInfo'");
    // Routed to onClick, which picks the sign-log or attend screen from the meeting's
    // authorization flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.idView_lineThree, "field 'idViewLineThree'");
    // No castView here: the field is declared as a plain View, so the found view is stored as is.
    target.idViewLineThree = view;
  }

  /**
   * Releases every bound view reference; listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.idTvMeetingName = null;
    target.idTvMeetingStatus = null;
    target.idTvCode = null;
    target.idTvBeginTime = null;
    target.idTvEndTime = null;
    target.idTvAddress = null;
    target.idTvDescription = null;
    target.idRlSignPoint = null;
    target.idImgStatus = null;
    target.idTvUpdate = null;
    target.idLlOption = null;
    target.idTvAuthorize = null;
    target.idRlEmployeeInfo = null;
    target.idViewLineThree = null;
  }
}
