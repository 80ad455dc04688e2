/*
 * Looks up the name, time and address TextViews of one sign-record row in the given source and
 * stores each in the matching SignRecordListAdapter.ViewHolder field. A missing id makes
 * findRequiredView fail with the field named.
 */
package com.velviro.meetsign.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class SignRecordListAdapter$ViewHolder$$ViewBinder<T extends SignRecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_name, "field 'idTvName'");
    target.idTvName = finder.castView(view, R.id.id_tv_name, "field 'idTvName'");
    view = finder.findRequiredView(source, R.id.id_tv_time, "field 'idTvTime'");
    target.idTvTime = finder.castView(view, R.id.id_tv_time, "field 'idTvTime'");
    view = finder.findRequiredView(source, R.id.id_tv_address, "field 'idTvAddress'");
    target.idTvAddress = finder.castView(view, R.id.id_tv_address, "field 'idTvAddress'");
  }

  /**
   * Nulls the same three fields so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.idTvName = null;
    target.idTvTime = null;
    target.idTvAddress = null;
  }
}
