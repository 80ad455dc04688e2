/*
 * Binds the hour label and the patrol marker image of an hour cell to views in its layout, and
 * clears both on unbind. It runs from ButterKnife.bind in the ViewHolder constructor, and a
 * missing or wrongly typed view fails the bind.
 */
package com.velviro.patrol.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class PatrolManagerHourRecyclerAdapterNew$ViewHolder$$ViewBinder<T extends PatrolManagerHourRecyclerAdapterNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_item_hour, "field 'idTvItemHour'");
    target.idTvItemHour = (TextView) finder.castView(view, R.id.id_tv_item_hour, "field 'idTvItemHour'");
    view = finder.findRequiredView(source, R.id.id_img_patrol_tag, "field 'idImgPatrolTag'");
    target.idImgPatrolTag = (ImageView) finder.castView(view, R.id.id_img_patrol_tag, "field 'idImgPatrolTag'");
  }

  @Override public void unbind(T target) {
    target.idTvItemHour = null;
    target.idImgPatrolTag = null;
  }
}
