/*
 * Connects the views of a DocApproveListDetailActivity layout to the activity's fields and sends
 * taps on four of them to its single onClick method. ButterKnife calls bind once the views exist
 * in source, and each view is looked up, cast and then stored in its field. unbind later sets all
 * ten fields back to null so the activity no longer holds those views.
 */
package com.velviro.docapprove.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class DocApproveListDetailActivity$$ViewBinder<T extends com.velviro.docapprove.activity.DocApproveListDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, which in ButterKnife throws with the quoted
   * description when the id is missing, so a layout lacking any of these ids fails here rather
   * than later through a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_detail_listview, "field 'idDetailListview'");
    target.idDetailListview = finder.castView(view, R.id.id_detail_listview, "field 'idDetailListview'");
    view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfoTv'");
    target.noinfoTv = finder.castView(view, R.id.noinfo_tv, "field 'noinfoTv'");
    view = finder.findRequiredView(source, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
    target.idLlNoInfoAll = finder.castView(view, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
    // The description names both a field and a method because this view also gets a click
    // listener; all four listeners pass the clicked view to the same onClick, so the view's id is
    // what tells the sources apart.
    view = finder.findRequiredView(source, R.id.id_tv_selected_one, "field 'idTvSelectedOne' and method 'onClick'");
    target.idTvSelectedOne = finder.castView(view, R.id.id_tv_selected_one, "field 'idTvSelectedOne'");
    // DebouncingOnClickListener ignores further taps that arrive in the same quick burst after one
    // is handled, so a double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.id_view_line_one, "field 'idViewLineOne'");
    // Stored without castView because a plain View is enough for the divider line; the same holds
    // for the second divider below.
    target.idViewLineOne = view;
    view = finder.findRequiredView(source, R.id.id_tv_selected_two, "field 'idTvSelectedTwo' and method 'onClick'");
    target.idTvSelectedTwo = finder.castView(view, R.id.id_tv_selected_two, "field 'idTvSelectedTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.id_view_line_two, "field 'idViewLineTwo'");
    target.idViewLineTwo = view;
    view = finder.findRequiredView(source, R.id.id_tv_selected_three, "field 'idTvSelectedThree' and method 'onClick'");
    target.idTvSelectedThree = finder.castView(view, R.id.id_tv_selected_three, "field 'idTvSelectedThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.id_selected_all_ll, "field 'idSelectedAllLl'");
    target.idSelectedAllLl = finder.castView(view, R.id.id_selected_all_ll, "field 'idSelectedAllLl'");
    // The outer frame is the fourth view routed to the same onClick.
    view = finder.findRequiredView(source, R.id.id_fl_selected_outside, "field 'idFlSelectedOutside' and method 'onClick'");
    target.idFlSelectedOutside = finder.castView(view, R.id.id_fl_selected_outside, "field 'idFlSelectedOutside'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.idDetailListview = null;
    target.noinfoTv = null;
    target.idLlNoInfoAll = null;
    target.idTvSelectedOne = null;
    target.idViewLineOne = null;
    target.idTvSelectedTwo = null;
    target.idViewLineTwo = null;
    target.idTvSelectedThree = null;
    target.idSelectedAllLl = null;
    target.idFlSelectedOutside = null;
  }
}
