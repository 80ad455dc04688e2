/*
 * ButterKnife binder for ChooseBluetoothDeviceActivity. bind looks up the required RecyclerView by
 * id and assigns it to idRecyclerBluetooth, failing if the view is absent; unbind clears the
 * field.
 */
package com.velviro.base.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class ChooseBluetoothDeviceActivity$$ViewBinder<T extends ChooseBluetoothDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recycler_bluetooth, "field 'idRecyclerBluetooth'");
    target.idRecyclerBluetooth = (RecyclerView) finder.castView(view, R.id.id_recycler_bluetooth, "field 'idRecyclerBluetooth'");
  }

  @Override public void unbind(T target) {
    target.idRecyclerBluetooth = null;
  }
}
