/*
 * Connects each TextView field of a ShopPaySuccessActivity to its view in the inflated layout, and
 * clears those fields again. bind looks up each id with findRequiredView, then castView gives it
 * the field's declared type, so a missing or wrongly typed view fails at bind time with the quoted
 * field name in the error.
 */
package com.velviro.shop.activity.ranyou;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class ShopPaySuccessActivity$$ViewBinder<T extends ShopPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the seven lookups is independent and reuses the one local view; the quoted description
   * string is used only in the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idTv_date, "field 'idTvDate'");
    target.idTvDate = finder.castView(view, R.id.idTv_date, "field 'idTvDate'");
    view = finder.findRequiredView(source, R.id.idTv_name, "field 'idTvName'");
    target.idTvName = finder.castView(view, R.id.idTv_name, "field 'idTvName'");
    view = finder.findRequiredView(source, R.id.idTv_danJia, "field 'idTvDanJia'");
    target.idTvDanJia = finder.castView(view, R.id.idTv_danJia, "field 'idTvDanJia'");
    view = finder.findRequiredView(source, R.id.idTv_yuanJia, "field 'idTvYuanJia'");
    target.idTvYuanJia = finder.castView(view, R.id.idTv_yuanJia, "field 'idTvYuanJia'");
    view = finder.findRequiredView(source, R.id.idTv_L, "field 'idTvL'");
    target.idTvL = finder.castView(view, R.id.idTv_L, "field 'idTvL'");
    view = finder.findRequiredView(source, R.id.idTv_money, "field 'idTvMoney'");
    target.idTvMoney = finder.castView(view, R.id.idTv_money, "field 'idTvMoney'");
    view = finder.findRequiredView(source, R.id.idTv_moneyDetail, "field 'idTvMoneyDetail'");
    target.idTvMoneyDetail = finder.castView(view, R.id.idTv_moneyDetail, "field 'idTvMoneyDetail'");
  }

  /**
   * Sets all seven fields to null so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.idTvDate = null;
    target.idTvName = null;
    target.idTvDanJia = null;
    target.idTvYuanJia = null;
    target.idTvL = null;
    target.idTvMoney = null;
    target.idTvMoneyDetail = null;
  }
}
