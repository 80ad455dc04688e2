/*
 * Binds the five TextViews of one employee row to the ViewHolder's fields and clears them again.
 * bind looks up each view by id in the given source and casts it to the field's type. unbind sets
 * the same five fields to null, so any use of them after unbind sees null.
 */
package com.velviro.task.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class DistributionActivity$EmployeeRecyclerAdapter$ViewHolder$$ViewBinder<T extends DistributionActivity.EmployeeRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails instead of returning null when the id is missing from the source, and
    // the description string names the field in that failure.
    target.nameTv = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.itemOrderTv = finder.castView((View) finder.findRequiredView(source, R.id.item_order_tv, "field 'itemOrderTv'"), R.id.item_order_tv, "field 'itemOrderTv'");
    target.itemAcceptanceTv = finder.castView((View) finder.findRequiredView(source, R.id.item_acceptance_tv, "field 'itemAcceptanceTv'"), R.id.item_acceptance_tv, "field 'itemAcceptanceTv'");
    target.itemSupervisionTv = finder.castView((View) finder.findRequiredView(source, R.id.item_supervision_tv, "field 'itemSupervisionTv'"), R.id.item_supervision_tv, "field 'itemSupervisionTv'");
    target.itemReturnvisitTv = finder.castView((View) finder.findRequiredView(source, R.id.item_returnvisit_tv, "field 'itemReturnvisitTv'"), R.id.item_returnvisit_tv, "field 'itemReturnvisitTv'");
  }

  @Override
  public void unbind(T target) {
    target.nameTv = null;
    target.itemOrderTv = null;
    target.itemAcceptanceTv = null;
    target.itemSupervisionTv = null;
    target.itemReturnvisitTv = null;
  }
}
