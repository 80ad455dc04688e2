/*
 * Fills the ten view fields of AttendanceLogListAdapter.ViewHolder from a row view by resource id,
 * and clears them again in unbind. Every lookup uses findRequiredView, so a row layout that lacks
 * any of these ids fails during binding with a message naming the field. The two line views are
 * stored as plain View. The rest pass through castView to the field's declared type: LinearLayout
 * for the sign-in block and TextView for the others.
 */
package com.velviro.attendance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class AttendanceLogListAdapter$ViewHolder$$ViewBinder<T extends com.velviro.attendance.adapter.AttendanceLogListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field string is used only in the error message when the id is not found.
    view = finder.findRequiredView(source, R.id.id_view_line_one, "field 'idViewLineOne'");
    target.idViewLineOne = view;
    view = finder.findRequiredView(source, R.id.id_view_line_two, "field 'idViewLineTwo'");
    target.idViewLineTwo = view;
    view = finder.findRequiredView(source, R.id.id_ll_sign_in, "field 'idLlSignIn'");
    // castView checks that the found view fits the field type, so changing the layout to another
    // widget class fails here rather than later.
    target.idLlSignIn = finder.castView(view, R.id.id_ll_sign_in, "field 'idLlSignIn'");
    view = finder.findRequiredView(source, R.id.id_tv_date, "field 'idTvDate'");
    target.idTvDate = finder.castView(view, R.id.id_tv_date, "field 'idTvDate'");
    view = finder.findRequiredView(source, R.id.id_tv_sign_in, "field 'idTvSignIn'");
    target.idTvSignIn = finder.castView(view, R.id.id_tv_sign_in, "field 'idTvSignIn'");
    view = finder.findRequiredView(source, R.id.id_tv_sign_in_time, "field 'idTvSignInTime'");
    target.idTvSignInTime = finder.castView(view, R.id.id_tv_sign_in_time, "field 'idTvSignInTime'");
    view = finder.findRequiredView(source, R.id.id_tv_sign_in_address, "field 'idTvSignInAddress'");
    target.idTvSignInAddress = finder.castView(view, R.id.id_tv_sign_in_address, "field 'idTvSignInAddress'");
    view = finder.findRequiredView(source, R.id.id_tv_sign_out, "field 'idTvSignOut'");
    target.idTvSignOut = finder.castView(view, R.id.id_tv_sign_out, "field 'idTvSignOut'");
    view = finder.findRequiredView(source, R.id.id_tv_sign_out_time, "field 'idTvSignOutTime'");
    target.idTvSignOutTime = finder.castView(view, R.id.id_tv_sign_out_time, "field 'idTvSignOutTime'");
    view = finder.findRequiredView(source, R.id.id_tv_sign_out_address, "field 'idTvSignOutAddress'");
    target.idTvSignOutAddress = finder.castView(view, R.id.id_tv_sign_out_address, "field 'idTvSignOutAddress'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the holder's references to the row views.
    target.idViewLineOne = null;
    target.idViewLineTwo = null;
    target.idLlSignIn = null;
    target.idTvDate = null;
    target.idTvSignIn = null;
    target.idTvSignInTime = null;
    target.idTvSignInAddress = null;
    target.idTvSignOut = null;
    target.idTvSignOutTime = null;
    target.idTvSignOutAddress = null;
  }
}
