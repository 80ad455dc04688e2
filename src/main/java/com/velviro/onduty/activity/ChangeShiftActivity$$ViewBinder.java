/*
 * Binds the shift-change screen's seven views to the activity's fields and wires three of them to
 * its click handler. bind looks up each view by id in the source, failing with the given
 * description if it is missing, and casts it to the field's type; unbind later clears the fields.
 */
package com.velviro.onduty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class ChangeShiftActivity$$ViewBinder<T extends com.velviro.onduty.activity.ChangeShiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be set right after its own
    // lookup, before the next one reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.id_tvName, "field 'idTvName'");
    target.idTvName = finder.castView(view, R.id.id_tvName, "field 'idTvName'");
    view = finder.findRequiredView(source, R.id.id_tvDate, "field 'idTvDate'");
    target.idTvDate = finder.castView(view, R.id.id_tvDate, "field 'idTvDate'");
    view = finder.findRequiredView(source, R.id.id_editReason, "field 'idEditReason'");
    target.idEditReason = finder.castView(view, R.id.id_editReason, "field 'idEditReason'");
    // This view fills a field and also gets a click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.id_btnCommit, "field 'idBtnCommit' and method 'onClick'");
    target.idBtnCommit = finder.castView(view, R.id.id_btnCommit, "field 'idBtnCommit'");
    // The debouncing listener drops clicks that follow too closely on another before forwarding to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rlAllDate, "field 'idRlAllDate' and method 'onClick'");
    target.idRlAllDate = finder.castView(view, R.id.id_rlAllDate, "field 'idRlAllDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tvReplaceName, "field 'idTvReplaceName'");
    target.idTvReplaceName = finder.castView(view, R.id.id_tvReplaceName, "field 'idTvReplaceName'");
    view = finder.findRequiredView(source, R.id.id_rlAllReplaceName, "field 'idRlAllReplaceName' and method 'onClick'");
    target.idRlAllReplaceName = finder.castView(view, R.id.id_rlAllReplaceName, "field 'idRlAllReplaceName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the activity from holding on to views after unbinding.
    target.idTvName = null;
    target.idTvDate = null;
    target.idEditReason = null;
    target.idBtnCommit = null;
    target.idRlAllDate = null;
    target.idTvReplaceName = null;
    target.idRlAllReplaceName = null;
  }
}
