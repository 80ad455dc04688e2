/*
 * Binds the MySettingActivity fields marked with @Bind to views found by id, and routes clicks on
 * four of those views to target.onClick. bind looks up each required view, casts it to the field's
 * type and assigns it, attaching a listener where a click method is named. unbind clears the same
 * seven fields so the activity no longer holds the views. ButterKnife.bind(this) in the activity
 * finds this class by its $$ViewBinder name.
 */
package com.velviro.myself.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velviro.common.view.SlideSwitch;
import com.fenbevel.R;

public class MySettingActivity$$ViewBinder<T extends com.velviro.myself.activity.MySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener goes on the view found just before
    // it.
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.id_img_voicePlay, "field 'idImgVoicePlay'");
    target.idImgVoicePlay = finder.castView(view, R.id.id_img_voicePlay, "field 'idImgVoicePlay'");
    view = finder.findRequiredView(source, R.id.id_rel_em_settingAll, "field 'idRelEmSettingAll' and method 'onClick'");
    target.idRelEmSettingAll = finder.castView(view, R.id.id_rel_em_settingAll, "field 'idRelEmSettingAll'");
    // DebouncingOnClickListener drops rapid repeat clicks before target.onClick runs; onClick then
    // applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rl_consigneeManager, "field 'idRlConsigneeManager' and method 'onClick'");
    target.idRlConsigneeManager = finder.castView(view, R.id.id_rl_consigneeManager, "field 'idRlConsigneeManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_authInfo, "field 'idTvAuthInfo'");
    target.idTvAuthInfo = finder.castView(view, R.id.id_tv_authInfo, "field 'idTvAuthInfo'");
    view = finder.findRequiredView(source, R.id.id_rlFaceAuth, "field 'idRlFaceAuth' and method 'onClick'");
    target.idRlFaceAuth = finder.castView(view, R.id.id_rlFaceAuth, "field 'idRlFaceAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.idImgBluetoothTime, "field 'idImgBluetoothTime'");
    target.idImgBluetoothTime = finder.castView(view, R.id.idImgBluetoothTime, "field 'idImgBluetoothTime'");
    view = finder.findRequiredView(source, R.id.id_rlBluetooth, "field 'idRlBluetooth' and method 'onClick'");
    target.idRlBluetooth = finder.castView(view, R.id.id_rlBluetooth, "field 'idRlBluetooth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.idImgVoicePlay = null;
    target.idRelEmSettingAll = null;
    target.idRlConsigneeManager = null;
    target.idTvAuthInfo = null;
    target.idRlFaceAuth = null;
    target.idImgBluetoothTime = null;
    target.idRlBluetooth = null;
  }
}
