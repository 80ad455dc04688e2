/*
 * Binds the single name TextView of a ChoseRecyclerAdapter row holder through ButterKnife: bind
 * finds the required view by id and casts it into idChoseName, and unbind clears that field again.
 */
package com.velviro.docapprove.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class ChoseRecyclerAdapter$ChoseViewHolder$$ViewBinder<T extends ChoseRecyclerAdapter.ChoseViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.id_chose_name, "field 'idChoseName'");
      target.idChoseName = finder.castView(view, R.id.id_chose_name, "field 'idChoseName'");
  }

  @Override
  public void unbind(T target) {
      target.idChoseName = null;
  }

}
