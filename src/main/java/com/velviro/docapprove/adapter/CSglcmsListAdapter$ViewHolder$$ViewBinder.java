/*
 * Connects the four views of a CSglcmsListAdapter row to its ViewHolder: bind finds each by id as
 * a required view and casts it to the field type (name TextView, remark EditText, time TextView,
 * marker ImageView), and unbind nulls the same four fields so the holder no longer references the
 * row.
 */
package com.velviro.docapprove.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class CSglcmsListAdapter$ViewHolder$$ViewBinder<T extends CSglcmsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails if the row layout lacks the id, and the quoted description names
      // the field in that error.
      view = finder.findRequiredView(source, R.id.id_tv_name, "field 'idTvName'");
      target.idTvName = finder.castView(view, R.id.id_tv_name, "field 'idTvName'");
      view = finder.findRequiredView(source, R.id.id_edit_ps, "field 'idEditPs'");
      target.idEditPs = finder.castView(view, R.id.id_edit_ps, "field 'idEditPs'");
      view = finder.findRequiredView(source, R.id.id_tv_time, "field 'idTvTime'");
      target.idTvTime = finder.castView(view, R.id.id_tv_time, "field 'idTvTime'");
      view = finder.findRequiredView(source, R.id.oval_img, "field 'ovalImg'");
      target.ovalImg = finder.castView(view, R.id.oval_img, "field 'ovalImg'");
  }

  @Override
  public void unbind(T target) {
      target.idTvName = null;
      target.idEditPs = null;
      target.idTvTime = null;
      target.ovalImg = null;
  }

}
