/*
 * Connects the views of the purchase-order detail layout to the fields of a CSgDetailActivity and
 * sends clicks on four of those views to its onClick. bind looks up each view by resource id in
 * the given source, casts it to the field's type, stores it, and attaches a click forwarder where
 * one is needed. unbind clears the same thirteen fields.
 */
package com.velviro.docapprove.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class CSgDetailActivity$$ViewBinder<T extends com.velviro.docapprove.activity.CSgDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched from source through the finder with findRequiredView, which fails and
   * reports the quoted description if the id is absent; castView then fails with the same kind of
   * message if the view is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_purchase_num, "field 'idTvPurchaseNum'");
    target.idTvPurchaseNum = finder.castView(view, R.id.id_tv_purchase_num, "field 'idTvPurchaseNum'");
    view = finder.findRequiredView(source, R.id.id_tv_time, "field 'idTvTime'");
    target.idTvTime = finder.castView(view, R.id.id_tv_time, "field 'idTvTime'");
    view = finder.findRequiredView(source, R.id.id_tv_name, "field 'idTvName'");
    target.idTvName = finder.castView(view, R.id.id_tv_name, "field 'idTvName'");
    view = finder.findRequiredView(source, R.id.id_tv_depart, "field 'idTvDepart'");
    target.idTvDepart = finder.castView(view, R.id.id_tv_depart, "field 'idTvDepart'");
    view = finder.findRequiredView(source, R.id.id_lv_csg_list, "field 'idLvCsgList'");
    target.idLvCsgList = finder.castView(view, R.id.id_lv_csg_list, "field 'idLvCsgList'");
    view = finder.findRequiredView(source, R.id.id_sv_all_scroll, "field 'idSvAllScroll'");
    target.idSvAllScroll = finder.castView(view, R.id.id_sv_all_scroll, "field 'idSvAllScroll'");
    // The description names both the field and onClick, so a lookup failure here points at the
    // click binding as well as the field.
    view = finder.findRequiredView(source, R.id.id_tv_selected_two, "field 'idTvSelectedTwo' and method 'onClick'");
    target.idTvSelectedTwo = finder.castView(view, R.id.id_tv_selected_two, "field 'idTvSelectedTwo'");
    // The debouncing listener filters out rapid repeated clicks before calling doClick, and
    // onClick then applies its own fast-double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_selected_three, "field 'idTvSelectedThree' and method 'onClick'");
    target.idTvSelectedThree = finder.castView(view, R.id.id_tv_selected_three, "field 'idTvSelectedThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_selected_all_ll, "field 'idSelectedAllLl'");
    target.idSelectedAllLl = finder.castView(view, R.id.id_selected_all_ll, "field 'idSelectedAllLl'");
    // The outer frame is made clickable here so that a tap outside the menu reaches onClick and
    // closes the menu.
    view = finder.findRequiredView(source, R.id.id_fl_selected_outside, "field 'idFlSelectedOutside' and method 'onClick'");
    target.idFlSelectedOutside = finder.castView(view, R.id.id_fl_selected_outside, "field 'idFlSelectedOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rl_approval_opinion_all, "field 'idRlApprovalOpinionAll' and method 'onClick'");
    target.idRlApprovalOpinionAll = finder.castView(view, R.id.id_rl_approval_opinion_all, "field 'idRlApprovalOpinionAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_all_sum_price, "field 'idTvAllSumPrice'");
    target.idTvAllSumPrice = finder.castView(view, R.id.id_tv_all_sum_price, "field 'idTvAllSumPrice'");
    view = finder.findRequiredView(source, R.id.id_tv_purchase_reason, "field 'idTvPurchaseReason'");
    target.idTvPurchaseReason = finder.castView(view, R.id.id_tv_purchase_reason, "field 'idTvPurchaseReason'");
  }

  /**
   * Only the fields are set to null; the click listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.idTvPurchaseNum = null;
    target.idTvTime = null;
    target.idTvName = null;
    target.idTvDepart = null;
    target.idLvCsgList = null;
    target.idSvAllScroll = null;
    target.idTvSelectedTwo = null;
    target.idTvSelectedThree = null;
    target.idSelectedAllLl = null;
    target.idFlSelectedOutside = null;
    target.idRlApprovalOpinionAll = null;
    target.idTvAllSumPrice = null;
    target.idTvPurchaseReason = null;
  }
}
