/*
 * Connects the four view fields of an AttendanceLogActivity to the views in its layout by resource
 * id, and sets them back to null on unbind. No click listeners are attached, so this class only
 * stores views.
 */
package com.velviro.attendance.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class AttendanceLogActivity$$ViewBinder<T extends AttendanceLogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws with the quoted field description if the id is missing or the view cannot
   * be cast. The field id_rl_no_info_all keeps its underscored name, and the activity later uses
   * it as the list's empty view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_ll_hint_all, "field 'idLlHintAll'");
    target.idLlHintAll = finder.castView(view, R.id.id_ll_hint_all, "field 'idLlHintAll'");
    view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfoTv'");
    target.noinfoTv = finder.castView(view, R.id.noinfo_tv, "field 'noinfoTv'");
    view = finder.findRequiredView(source, R.id.id_rl_no_info_all, "field 'id_rl_no_info_all'");
    target.id_rl_no_info_all = finder.castView(view, R.id.id_rl_no_info_all, "field 'id_rl_no_info_all'");
    view = finder.findRequiredView(source, R.id.id_lv_attendance_list, "field 'idLvAttendanceList'");
    target.idLvAttendanceList = finder.castView(view, R.id.id_lv_attendance_list, "field 'idLvAttendanceList'");
  }

  @Override public void unbind(T target) {
    target.idLlHintAll = null;
    target.noinfoTv = null;
    target.id_rl_no_info_all = null;
    target.idLvAttendanceList = null;
  }
}
