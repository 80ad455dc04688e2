/*
 * Butter Knife binder that wires the confirmation screen's views to its fields. bind looks up each
 * view by resource ID in the layout source and casts it into the matching field. The three
 * clickable views get a debounced listener that forwards to the activity's onClick. unbind clears
 * the same nine fields.
 */
package com.velviro.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

/**
 * T is bounded by the activity, so the field assignments and onClick calls resolve against its
 * package-visible members.
 */
public class OrderAffirmByAppointmentActivity$$ViewBinder<T extends OrderAffirmByAppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent from the source, putting the quoted description
    // in the message. A layout missing any of these views therefore fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.id_final_money, "field 'idFinalMoney'");
    target.idFinalMoney = finder.castView(view, R.id.id_final_money, "field 'idFinalMoney'");
    view = finder.findRequiredView(source, R.id.id_ll_maintenance, "field 'idLlMaintenance' and method 'onClick'");
    target.idLlMaintenance = finder.castView(view, R.id.id_ll_maintenance, "field 'idLlMaintenance'");
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before they reach onClick.
    // The activity also runs its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tvBookTime, "field 'idTvBookTime'");
    target.idTvBookTime = finder.castView(view, R.id.id_tvBookTime, "field 'idTvBookTime'");
    // The commit button shares the same onClick, which dispatches on the clicked view's ID.
    view = finder.findRequiredView(source, R.id.id_tv_commitOrder, "field 'idTvCommitOrder' and method 'onClick'");
    target.idTvCommitOrder = finder.castView(view, R.id.id_tv_commitOrder, "field 'idTvCommitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_editRemark, "field 'idEditRemark'");
    target.idEditRemark = finder.castView(view, R.id.id_editRemark, "field 'idEditRemark'");
    view = finder.findRequiredView(source, R.id.id_bookAddress, "field 'idBookAddress'");
    target.idBookAddress = finder.castView(view, R.id.id_bookAddress, "field 'idBookAddress'");
    view = finder.findRequiredView(source, R.id.id_editBookName, "field 'idEditBookName'");
    target.idEditBookName = finder.castView(view, R.id.id_editBookName, "field 'idEditBookName'");
    view = finder.findRequiredView(source, R.id.id_editBookPhone, "field 'idEditBookPhone'");
    target.idEditBookPhone = finder.castView(view, R.id.id_editBookPhone, "field 'idEditBookPhone'");
    view = finder.findRequiredView(source, R.id.id_rl_bookAddressInfo, "field 'idRlBookAddressInfo' and method 'onClick'");
    target.idRlBookAddressInfo = finder.castView(view, R.id.id_rl_bookAddressInfo, "field 'idRlBookAddressInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.idFinalMoney = null;
    target.idLlMaintenance = null;
    target.idTvBookTime = null;
    target.idTvCommitOrder = null;
    target.idEditRemark = null;
    target.idBookAddress = null;
    target.idEditBookName = null;
    target.idEditBookPhone = null;
    target.idRlBookAddressInfo = null;
  }
}
