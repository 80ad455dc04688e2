/*
 * Binds OrderGoodsDetailActivity's item list, paid-amount text and shop-name text by resource id,
 * throwing if any view is missing or has the wrong type. No click listeners are attached here, and
 * unbind sets the three fields back to null.
 */
package com.velviro.shop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class OrderGoodsDetailActivity$$ViewBinder<T extends com.velviro.shop.activity.OrderGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'");
    target.idRecycler = finder.castView(view, R.id.id_recycler, "field 'idRecycler'");
    view = finder.findRequiredView(source, R.id.id_tv_actualPay, "field 'idTvActualPay'");
    target.idTvActualPay = finder.castView(view, R.id.id_tv_actualPay, "field 'idTvActualPay'");
    view = finder.findRequiredView(source, R.id.id_shopName, "field 'idShopName'");
    target.idShopName = finder.castView(view, R.id.id_shopName, "field 'idShopName'");
  }

  @Override
  public void unbind(T target) {
    target.idRecycler = null;
    target.idTvActualPay = null;
    target.idShopName = null;
  }
}
