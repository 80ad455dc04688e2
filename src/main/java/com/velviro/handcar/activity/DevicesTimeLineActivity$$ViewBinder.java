/*
 * Binds the name, code and step views of the device timeline layout into DevicesTimeLineActivity's
 * fields, and unbind sets the three fields back to null so the activity stops holding the views.
 */
package com.velviro.handcar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyachi.stepview.VerticalStepView;
import com.fenbevel.R;

public class DevicesTimeLineActivity$$ViewBinder<T extends DevicesTimeLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast, and the field name is passed so a missing
    // id or wrong view type names the field in the error.
    view = finder.findRequiredView(source, R.id.idTv_name, "field 'idTvName'");
    target.idTvName = (TextView) finder.castView(view, R.id.idTv_name, "field 'idTvName'");
    view = finder.findRequiredView(source, R.id.idTv_code, "field 'idTvCode'");
    target.idTvCode = (TextView) finder.castView(view, R.id.idTv_code, "field 'idTvCode'");
    view = finder.findRequiredView(source, R.id.step_view, "field 'stepView'");
    target.stepView = (VerticalStepView) finder.castView(view, R.id.step_view, "field 'stepView'");
  }

  @Override
  public void unbind(T target) {
    target.idTvName = null;
    target.idTvCode = null;
    target.stepView = null;
  }
}
