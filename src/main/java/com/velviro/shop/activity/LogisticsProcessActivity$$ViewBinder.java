/*
 * Attaches each view of the activity's layout to the matching field of a LogisticsProcessActivity
 * by resource id, and sends clicks on three of them to the activity's onClick. bind must run after
 * the content view is set and before any field is read; unbind clears the same fields again. A
 * missing id or a view of the wrong type stops binding with an error that uses the quoted field
 * description.
 */
package com.velviro.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class LogisticsProcessActivity$$ViewBinder<T extends LogisticsProcessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a required view under source, then casts it to the field's
   * declared type. The quoted description only appears in the error raised when the id is absent
   * or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.step_view, "field 'stepView'");
    target.stepView = finder.castView(view, R.id.step_view, "field 'stepView'");
    view = finder.findRequiredView(source, R.id.id_ConsigneeName, "field 'idConsigneeName'");
    target.idConsigneeName = finder.castView(view, R.id.id_ConsigneeName, "field 'idConsigneeName'");
    view = finder.findRequiredView(source, R.id.id_ConsigneePhone, "field 'idConsigneePhone'");
    target.idConsigneePhone = finder.castView(view, R.id.id_ConsigneePhone, "field 'idConsigneePhone'");
    view = finder.findRequiredView(source, R.id.id_ConsigneeAddress, "field 'idConsigneeAddress'");
    target.idConsigneeAddress = finder.castView(view, R.id.id_ConsigneeAddress, "field 'idConsigneeAddress'");
    view = finder.findRequiredView(source, R.id.id_tv_out_trade_no, "field 'idTvOutTradeNo'");
    target.idTvOutTradeNo = finder.castView(view, R.id.id_tv_out_trade_no, "field 'idTvOutTradeNo'");
    view = finder.findRequiredView(source, R.id.id_tv_payTradeTime, "field 'idTvPayTradeTime'");
    target.idTvPayTradeTime = finder.castView(view, R.id.id_tv_payTradeTime, "field 'idTvPayTradeTime'");
    view = finder.findRequiredView(source, R.id.id_ll_bookTimeAll, "field 'idLlBookTimeAll'");
    target.idLlBookTimeAll = finder.castView(view, R.id.id_ll_bookTimeAll, "field 'idLlBookTimeAll'");
    view = finder.findRequiredView(source, R.id.id_tv_bookTime, "field 'idTvBookTime'");
    target.idTvBookTime = finder.castView(view, R.id.id_tv_bookTime, "field 'idTvBookTime'");
    view = finder.findRequiredView(source, R.id.id_tv_OrderCategory, "field 'idTvOrderCategory'");
    target.idTvOrderCategory = finder.castView(view, R.id.id_tv_OrderCategory, "field 'idTvOrderCategory'");
    view = finder.findRequiredView(source, R.id.id_tv_PayMethod, "field 'idTvPayMethod'");
    target.idTvPayMethod = finder.castView(view, R.id.id_tv_PayMethod, "field 'idTvPayMethod'");
    view = finder.findRequiredView(source, R.id.id_tv_remark, "field 'idTvRemark'");
    target.idTvRemark = finder.castView(view, R.id.id_tv_remark, "field 'idTvRemark'");
    view = finder.findRequiredView(source, R.id.id_tv_goodsTotalMoney, "field 'idTvGoodsTotalMoney'");
    target.idTvGoodsTotalMoney = finder.castView(view, R.id.id_tv_goodsTotalMoney, "field 'idTvGoodsTotalMoney'");
    view = finder.findRequiredView(source, R.id.id_tv_actualPay, "field 'idTvActualPay'");
    target.idTvActualPay = finder.castView(view, R.id.id_tv_actualPay, "field 'idTvActualPay'");
    // For clickable views the description also names method 'onClick', so an error for a missing
    // id points at both the field and the click handler.
    view = finder.findRequiredView(source, R.id.id_tv_confirmReceipt, "field 'idTvConfirmReceipt' and method 'onClick'");
    target.idTvConfirmReceipt = finder.castView(view, R.id.id_tv_confirmReceipt, "field 'idTvConfirmReceipt'");
    // The listener goes on the found view itself, not on the cast field. DebouncingOnClickListener
    // drops rapid repeat clicks before forwarding to target.onClick, and the activity applies its
    // own fast-click check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel button is wired exactly like the confirm button above, so both reach the same
    // onClick and are told apart there by view id.
    view = finder.findRequiredView(source, R.id.idTv_cancelOrder, "field 'idTvCancelOrder' and method 'onClick'");
    target.idTvCancelOrder = finder.castView(view, R.id.idTv_cancelOrder, "field 'idTvCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_LineOne, "field 'idLineOne'");
    // idLineOne is declared as a plain View, so the found view is assigned without a cast.
    target.idLineOne = view;
    view = finder.findRequiredView(source, R.id.idRl_orderOtherStatus, "field 'idRlOrderOtherStatus'");
    target.idRlOrderOtherStatus = finder.castView(view, R.id.idRl_orderOtherStatus, "field 'idRlOrderOtherStatus'");
    view = finder.findRequiredView(source, R.id.idTv_orderOtherStatus, "field 'idTvOrderOtherStatus'");
    target.idTvOrderOtherStatus = finder.castView(view, R.id.idTv_orderOtherStatus, "field 'idTvOrderOtherStatus'");
    // The goods-detail row is the third view routed to onClick. Its layout type must be
    // RelativeLayout, or the cast above fails.
    view = finder.findRequiredView(source, R.id.id_rlGoodsBuyDetail, "field 'idRlGoodsBuyDetail' and method 'onClick'");
    target.idRlGoodsBuyDetail = finder.castView(view, R.id.id_rlGoodsBuyDetail, "field 'idRlGoodsBuyDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the same nineteen fields that bind assigned, so the activity stops referencing its
   * views. Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.stepView = null;
    target.idConsigneeName = null;
    target.idConsigneePhone = null;
    target.idConsigneeAddress = null;
    target.idTvOutTradeNo = null;
    target.idTvPayTradeTime = null;
    target.idLlBookTimeAll = null;
    target.idTvBookTime = null;
    target.idTvOrderCategory = null;
    target.idTvPayMethod = null;
    target.idTvRemark = null;
    target.idTvGoodsTotalMoney = null;
    target.idTvActualPay = null;
    target.idTvConfirmReceipt = null;
    target.idTvCancelOrder = null;
    target.idLineOne = null;
    target.idRlOrderOtherStatus = null;
    target.idTvOrderOtherStatus = null;
    target.idRlGoodsBuyDetail = null;
  }
}
