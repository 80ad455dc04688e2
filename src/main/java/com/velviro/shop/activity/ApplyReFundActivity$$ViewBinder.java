/*
 * Connects ApplyReFundActivity's annotated fields to views in its inflated layout and routes
 * commit-button clicks to the activity's onClick. bind looks up each required view by id, casts it
 * to the field's widget type and stores it on the target. unbind nulls the same five fields so the
 * views are not kept.
 */
package com.velviro.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class ApplyReFundActivity$$ViewBinder<T extends ApplyReFundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView does
    // the same if the view is not the field's type, so a layout mismatch shows up at bind time.
    view = (View) finder.findRequiredView(source, R.id.id_tv_out_trade_no, "field 'idTvOutTradeNo'");
    target.idTvOutTradeNo = (TextView) finder.castView(view, R.id.id_tv_out_trade_no, "field 'idTvOutTradeNo'");
    view = (View) finder.findRequiredView(source, R.id.id_tv_payTradeTime, "field 'idTvPayTradeTime'");
    target.idTvPayTradeTime = (TextView) finder.castView(view, R.id.id_tv_payTradeTime, "field 'idTvPayTradeTime'");
    view = (View) finder.findRequiredView(source, R.id.id_tv_actualPay, "field 'idTvActualPay'");
    target.idTvActualPay = (TextView) finder.castView(view, R.id.id_tv_actualPay, "field 'idTvActualPay'");
    view = (View) finder.findRequiredView(source, R.id.idEdit_reason, "field 'idEditReason'");
    target.idEditReason = (EditText) finder.castView(view, R.id.idEdit_reason, "field 'idEditReason'");
    view = (View) finder.findRequiredView(source, R.id.idBtn_commit, "field 'idBtnCommit' and method 'onClick'");
    target.idBtnCommit = (Button) finder.castView(view, R.id.idBtn_commit, "field 'idBtnCommit'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.idTvOutTradeNo = null;
    target.idTvPayTradeTime = null;
    target.idTvActualPay = null;
    target.idEditReason = null;
    target.idBtnCommit = null;
  }
}
