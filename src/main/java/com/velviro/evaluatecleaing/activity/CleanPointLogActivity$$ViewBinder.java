/*
 * ButterKnife binder that fills five view fields of CleanPointLogActivity from the given source:
 * the three count TextViews, the RecyclerView and the subtitle hint. Every lookup uses
 * findRequiredView, so a missing id fails during bind. castView then converts each view to the
 * type of its field. unbind sets the same five fields back to null.
 */
package com.velviro.evaluatecleaing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class CleanPointLogActivity$$ViewBinder<T extends com.velviro.evaluatecleaing.activity.CleanPointLogActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup also passes a description naming the target field, which is used in the error
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.id_tvSatisfactionNum, "field 'idTvSatisfactionNum'");
    target.idTvSatisfactionNum = finder.castView(view, R.id.id_tvSatisfactionNum, "field 'idTvSatisfactionNum'");
    view = finder.findRequiredView(source, R.id.id_tvNormalNum, "field 'idTvNormalNum'");
    target.idTvNormalNum = finder.castView(view, R.id.id_tvNormalNum, "field 'idTvNormalNum'");
    view = finder.findRequiredView(source, R.id.id_tvDissatisfactionNum, "field 'idTvDissatisfactionNum'");
    target.idTvDissatisfactionNum = finder.castView(view, R.id.id_tvDissatisfactionNum, "field 'idTvDissatisfactionNum'");
    view = finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'");
    target.idRecycler = finder.castView(view, R.id.id_recycler, "field 'idRecycler'");
    view = finder.findRequiredView(source, R.id.id_subHint, "field 'idSubHint'");
    target.idSubHint = finder.castView(view, R.id.id_subHint, "field 'idSubHint'");
  }

  /**
   * Releases every view reference that bind stored, so the activity holds none of them afterwards.
   */
  @Override public void unbind(T target) {
    target.idTvSatisfactionNum = null;
    target.idTvNormalNum = null;
    target.idTvDissatisfactionNum = null;
    target.idRecycler = null;
    target.idSubHint = null;
  }
}
