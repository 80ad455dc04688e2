/*
 * Attaches the three TextViews of a DocApproveListDetailAdapter.ViewHolder to views looked up by
 * id in a row, and detaches them. bind resolves each id with findRequiredView and casts it to the
 * field's declared type; unbind sets the same three fields back to null.
 */
package com.velviro.docapprove.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class DocApproveListDetailAdapter$ViewHolder$$ViewBinder<T extends DocApproveListDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the id is missing from source,
    // so a failure names which field could not be bound.
    view = finder.findRequiredView(source, R.id.id_tv_hint, "field 'idTvHint'");
    target.idTvHint = finder.castView(view, R.id.id_tv_hint, "field 'idTvHint'");
    view = finder.findRequiredView(source, R.id.id_tv_hint_text, "field 'idTvHintText'");
    target.idTvHintText = finder.castView(view, R.id.id_tv_hint_text, "field 'idTvHintText'");
    view = finder.findRequiredView(source, R.id.id_tv_hint_text2, "field 'idTvHintText2'");
    target.idTvHintText2 = finder.castView(view, R.id.id_tv_hint_text2, "field 'idTvHintText2'");
  }

  @Override public void unbind(T target) {
    target.idTvHint = null;
    target.idTvHintText = null;
    target.idTvHintText2 = null;
  }
}
