/*
 * Looks up the three views that MeetingSignLogActivity marks with @Bind in the given source and
 * stores each one, cast to its field type, in the target's field. findRequiredView fails when an
 * id is absent, and its message names the field.
 */
package com.velviro.meetsign.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class MeetingSignLogActivity$$ViewBinder<T extends MeetingSignLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_refresh_listview, "field 'idRefreshListview'");
    target.idRefreshListview = finder.castView(view, R.id.id_refresh_listview, "field 'idRefreshListview'");
    view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfoTv'");
    target.noinfoTv = finder.castView(view, R.id.noinfo_tv, "field 'noinfoTv'");
    view = finder.findRequiredView(source, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
    target.idLlNoInfoAll = finder.castView(view, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
  }

  /**
   * Clears the same three fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.idRefreshListview = null;
    target.noinfoTv = null;
    target.idLlNoInfoAll = null;
  }
}
