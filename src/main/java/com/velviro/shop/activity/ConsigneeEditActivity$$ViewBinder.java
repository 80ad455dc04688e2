/*
 * Attaches ConsigneeEditActivity's three text inputs and its save button to views in the layout,
 * and routes save clicks through a debouncing listener to onClick. unbind clears all four fields
 * so the views are not retained.
 */
package com.velviro.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class ConsigneeEditActivity$$ViewBinder<T extends ConsigneeEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view that is absent or of another widget type fails bind with the quoted field
    // description.
    view = (View) finder.findRequiredView(source, R.id.id_editName, "field 'idEditName'");
    target.idEditName = (EditText) finder.castView(view, R.id.id_editName, "field 'idEditName'");
    view = (View) finder.findRequiredView(source, R.id.id_editPhone, "field 'idEditPhone'");
    target.idEditPhone = (EditText) finder.castView(view, R.id.id_editPhone, "field 'idEditPhone'");
    view = (View) finder.findRequiredView(source, R.id.id_editDetailAddress, "field 'idEditDetailAddress'");
    target.idEditDetailAddress = (EditText) finder.castView(view, R.id.id_editDetailAddress, "field 'idEditDetailAddress'");
    view = (View) finder.findRequiredView(source, R.id.id_tv_saveConsignee, "field 'idTvSaveConsignee' and method 'onClick'");
    target.idTvSaveConsignee = (TextView) finder.castView(view, R.id.id_tv_saveConsignee, "field 'idTvSaveConsignee'");
    // Repeat taps that arrive before the listener re-enables itself are dropped; this comes ahead
    // of the activity's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.idEditName = null;
    target.idEditPhone = null;
    target.idEditDetailAddress = null;
    target.idTvSaveConsignee = null;
  }
}
