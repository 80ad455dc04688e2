/*
 * Connects the seven views of one goods row, including the CjyAnimaShopButton count control, to
 * the fields of a GoodsListAdaper.ViewHolder, and releases them on unbind. Each id is looked up
 * with findRequiredView and converted by castView to the field's declared type. A missing or
 * mismatched view therefore fails at bind time, with the field named in the message.
 */
package com.velviro.shop.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velviro.shop.wiget.CjyAnimaShopButton;
import com.fenbevel.R;

public class GoodsListAdaper$ViewHolder$$ViewBinder<T extends GoodsListAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_item_img, "field 'idItemImg'");
    target.idItemImg = finder.castView(view, R.id.id_item_img, "field 'idItemImg'");
    view = finder.findRequiredView(source, R.id.id_tv_name, "field 'idTvName'");
    target.idTvName = finder.castView(view, R.id.id_tv_name, "field 'idTvName'");
    view = finder.findRequiredView(source, R.id.id_tv_price, "field 'idTvPrice'");
    target.idTvPrice = finder.castView(view, R.id.id_tv_price, "field 'idTvPrice'");
    view = finder.findRequiredView(source, R.id.id_tv_priceBefore, "field 'idTvPriceBefore'");
    target.idTvPriceBefore = finder.castView(view, R.id.id_tv_priceBefore, "field 'idTvPriceBefore'");
    view = finder.findRequiredView(source, R.id.id_tv_stocks, "field 'idTvStocks'");
    target.idTvStocks = finder.castView(view, R.id.id_tv_stocks, "field 'idTvStocks'");
    view = finder.findRequiredView(source, R.id.id_tv_salesVolume, "field 'idTvSalesVolumes'");
    target.idTvSalesVolumes = finder.castView(view, R.id.id_tv_salesVolume, "field 'idTvSalesVolumes'");
    // The view is cast to CjyAnimaShopButton, so the btnEle element in the layout has to be that
    // widget or the cast fails.
    view = finder.findRequiredView(source, R.id.btnEle, "field 'btnEle'");
    target.btnEle = finder.castView(view, R.id.btnEle, "field 'btnEle'");
  }

  /**
   * Clearing the seven references lets the holder drop its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.idItemImg = null;
    target.idTvName = null;
    target.idTvPrice = null;
    target.idTvPriceBefore = null;
    target.idTvStocks = null;
    target.idTvSalesVolumes = null;
    target.btnEle = null;
  }
}
