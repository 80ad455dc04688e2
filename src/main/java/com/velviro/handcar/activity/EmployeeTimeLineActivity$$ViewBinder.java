/*
 * Binds the name, phone and step views of the employee timeline layout into
 * EmployeeTimeLineActivity's fields; unbind sets each of the three back to null so the activity
 * releases the views.
 */
package com.velviro.handcar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyachi.stepview.VerticalStepView;
import com.fenbevel.R;

public class EmployeeTimeLineActivity$$ViewBinder<T extends EmployeeTimeLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idTv_name, "field 'idTvName'");
    target.idTvName = (TextView) finder.castView(view, R.id.idTv_name, "field 'idTvName'");
    // The phone view replaces the code view used on the device screen, and it is looked up and
    // cast the same way, with the field name given for errors.
    view = finder.findRequiredView(source, R.id.idTv_phone, "field 'idTvPhone'");
    target.idTvPhone = (TextView) finder.castView(view, R.id.idTv_phone, "field 'idTvPhone'");
    view = finder.findRequiredView(source, R.id.step_view, "field 'stepView'");
    target.stepView = (VerticalStepView) finder.castView(view, R.id.step_view, "field 'stepView'");
  }

  @Override
  public void unbind(T target) {
    target.idTvName = null;
    target.idTvPhone = null;
    target.stepView = null;
  }
}
