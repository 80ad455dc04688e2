/*
 * Fills the five view fields of ShopListAdapter.ViewHolder from a row's view tree and clears them
 * again. bind looks up each ID as a required view and casts it to the field's type. unbind sets
 * every field back to null, so the holder keeps no views.
 */
package com.velviro.shop.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class ShopListAdapter$ViewHolder$$ViewBinder<T extends ShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup throws an exception naming the field when the layout lacks the ID, instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.id_item_img, "field 'idItemImg'");
    target.idItemImg = finder.castView(view, R.id.id_item_img, "field 'idItemImg'");
    view = finder.findRequiredView(source, R.id.id_tv_name, "field 'idTvName'");
    target.idTvName = finder.castView(view, R.id.id_tv_name, "field 'idTvName'");
    view = finder.findRequiredView(source, R.id.id_tv_description, "field 'idTvDescription'");
    target.idTvDescription = finder.castView(view, R.id.id_tv_description, "field 'idTvDescription'");
    view = finder.findRequiredView(source, R.id.id_llOne, "field 'idLlOne'");
    target.idLlOne = finder.castView(view, R.id.id_llOne, "field 'idLlOne'");
    view = finder.findRequiredView(source, R.id.idTv_managerShop, "field 'idTvManagerShop'");
    target.idTvManagerShop = finder.castView(view, R.id.idTv_managerShop, "field 'idTvManagerShop'");
  }

  @Override public void unbind(T target) {
    target.idItemImg = null;
    target.idTvName = null;
    target.idTvDescription = null;
    target.idLlOne = null;
    target.idTvManagerShop = null;
  }
}
