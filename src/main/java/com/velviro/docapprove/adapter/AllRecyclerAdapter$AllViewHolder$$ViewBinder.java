/*
 * Binds the single name TextView of an AllRecyclerAdapter row holder through ButterKnife: bind
 * looks up the required view by id and casts it into the holder field, and unbind clears that
 * field again.
 */
package com.velviro.docapprove.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class AllRecyclerAdapter$AllViewHolder$$ViewBinder<T extends AllRecyclerAdapter.AllViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.id_item_name, "field 'idItemName'");
      target.idItemName = finder.castView(view, R.id.id_item_name, "field 'idItemName'");
  }

  @Override
  public void unbind(T target) {
      target.idItemName = null;
  }

}
