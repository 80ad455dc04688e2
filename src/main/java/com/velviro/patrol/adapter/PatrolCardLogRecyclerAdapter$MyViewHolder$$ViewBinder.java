/*
 * Binds the seven TextViews of the patrol card log RecyclerView holder to views in the row layout
 * by resource id, and releases them on unbind. ButterKnife.bind in the MyViewHolder constructor
 * runs bind once per created holder, so each later onBindViewHolder call can use the fields
 * directly. Each lookup goes through findRequiredView and castView, so a layout without one of
 * these ids, or with a non-TextView under it, fails when the holder is created instead of yielding
 * a null field later.
 */
package com.velviro.patrol.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class PatrolCardLogRecyclerAdapter$MyViewHolder$$ViewBinder<T extends PatrolCardLogRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view and then casts it. The field name string labels the error
   * raised when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_item_card_num, "field 'idTvItemCardNum'");
    target.idTvItemCardNum = (TextView) finder.castView(view, R.id.id_tv_item_card_num, "field 'idTvItemCardNum'");
    view = finder.findRequiredView(source, R.id.id_tv_item_card_time, "field 'idTvItemCardTime'");
    target.idTvItemCardTime = (TextView) finder.castView(view, R.id.id_tv_item_card_time, "field 'idTvItemCardTime'");
    view = finder.findRequiredView(source, R.id.id_tv_item_compounds_id, "field 'idTvItemCompoundsId'");
    target.idTvItemCompoundsId = (TextView) finder.castView(view, R.id.id_tv_item_compounds_id, "field 'idTvItemCompoundsId'");
    view = finder.findRequiredView(source, R.id.id_tv_item_compoundsName, "field 'idTvItemCompoundsName'");
    target.idTvItemCompoundsName = (TextView) finder.castView(view, R.id.id_tv_item_compoundsName, "field 'idTvItemCompoundsName'");
    view = finder.findRequiredView(source, R.id.id_tv_item_employeeName, "field 'idTvItemEmployeeName'");
    target.idTvItemEmployeeName = (TextView) finder.castView(view, R.id.id_tv_item_employeeName, "field 'idTvItemEmployeeName'");
    view = finder.findRequiredView(source, R.id.id_tv_item_employeePhone, "field 'idTvItemEmployeePhone'");
    target.idTvItemEmployeePhone = (TextView) finder.castView(view, R.id.id_tv_item_employeePhone, "field 'idTvItemEmployeePhone'");
    view = finder.findRequiredView(source, R.id.id_tv_item_card_coordinates, "field 'idTvItemCardCoordinates'");
    target.idTvItemCardCoordinates = (TextView) finder.castView(view, R.id.id_tv_item_card_coordinates, "field 'idTvItemCardCoordinates'");
  }

  /**
   * Clears all seven references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.idTvItemCardNum = null;
    target.idTvItemCardTime = null;
    target.idTvItemCompoundsId = null;
    target.idTvItemCompoundsName = null;
    target.idTvItemEmployeeName = null;
    target.idTvItemEmployeePhone = null;
    target.idTvItemCardCoordinates = null;
  }
}
