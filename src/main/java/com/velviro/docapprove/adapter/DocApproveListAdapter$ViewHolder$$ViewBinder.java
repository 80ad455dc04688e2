/*
 * Binds the title, department and date TextViews of a DocApproveListAdapter row to its ViewHolder:
 * bind finds each id as a required view and casts it into the matching field, and unbind sets all
 * three fields back to null.
 */
package com.velviro.docapprove.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class DocApproveListAdapter$ViewHolder$$ViewBinder<T extends DocApproveListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // A missing id makes findRequiredView fail, with the error naming the field taken from the
      // description string.
      view = finder.findRequiredView(source, R.id.id_tv_title, "field 'idTvTitle'");
      target.idTvTitle = finder.castView(view, R.id.id_tv_title, "field 'idTvTitle'");
      view = finder.findRequiredView(source, R.id.id_tv_depart, "field 'idTvDepart'");
      target.idTvDepart = finder.castView(view, R.id.id_tv_depart, "field 'idTvDepart'");
      view = finder.findRequiredView(source, R.id.id_tv_date, "field 'idTvDate'");
      target.idTvDate = finder.castView(view, R.id.id_tv_date, "field 'idTvDate'");
  }

  @Override
  public void unbind(T target) {
      target.idTvTitle = null;
      target.idTvDepart = null;
      target.idTvDate = null;
  }

}
