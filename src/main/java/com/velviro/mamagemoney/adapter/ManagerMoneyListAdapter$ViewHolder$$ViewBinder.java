/*
 * Binds a list row's image view and name text view, found by id inside the row view, into a
 * ViewHolder's fields. On unbind it sets both fields back to null.
 */
package com.velviro.mamagemoney.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class ManagerMoneyListAdapter$ViewHolder$$ViewBinder<T extends com.velviro.mamagemoney.adapter.ManagerMoneyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the row layout; findRequiredView fails otherwise and names the
    // missing field in its error.
    view = finder.findRequiredView(source, R.id.managermoney_list_item_image, "field 'managermoney_list_item_image'");
    target.managermoney_list_item_image = (ImageView) finder.castView(view, R.id.managermoney_list_item_image, "field 'managermoney_list_item_image'");
    view = finder.findRequiredView(source, R.id.managermoney_list_item_name_tv, "field 'managermoney_list_item_name_tv'");
    target.managermoney_list_item_name_tv = (TextView) finder.castView(view, R.id.managermoney_list_item_name_tv, "field 'managermoney_list_item_name_tv'");
  }

  @Override public void unbind(T target) {
    target.managermoney_list_item_image = null;
    target.managermoney_list_item_name_tv = null;
  }
}
