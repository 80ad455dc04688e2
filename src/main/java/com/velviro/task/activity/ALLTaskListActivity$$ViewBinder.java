/*
 * Wires the layout of ALLTaskListActivity into its fields. bind looks up nine views by id in the
 * given source and casts each into the matching field of the target. It also attaches a debounced
 * click listener to the four filter text views, and each listener forwards to target.onClick.
 * unbind clears the same nine fields so the activity no longer holds the views. bind has to run
 * after the content view is set, because every lookup is required and the finder reports the
 * quoted field description when a view is absent.
 */
package com.velviro.task.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class ALLTaskListActivity$$ViewBinder<T extends com.velviro.task.activity.ALLTaskListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast with the same id and description. The local view variable
   * is reused, so each of the four filter click listeners goes on the exact view that was just
   * stored in the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_listview, "field 'pull_to_refresh_listview'");
    target.pull_to_refresh_listview = finder.castView(view, R.id.pull_to_refresh_listview, "field 'pull_to_refresh_listview'");
    view = finder.findRequiredView(source, R.id.id_rl_no_info_all, "field 'id_rl_no_info_all'");
    target.id_rl_no_info_all = finder.castView(view, R.id.id_rl_no_info_all, "field 'id_rl_no_info_all'");
    view = finder.findRequiredView(source, R.id.noinfo_img, "field 'noinfo_img'");
    target.noinfo_img = finder.castView(view, R.id.noinfo_img, "field 'noinfo_img'");
    view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfo_tv'");
    target.noinfo_tv = finder.castView(view, R.id.noinfo_tv, "field 'noinfo_tv'");
    view = finder.findRequiredView(source, R.id.id_ll_selected_all_layout, "field 'id_ll_selected_all_layout'");
    target.id_ll_selected_all_layout = finder.castView(view, R.id.id_ll_selected_all_layout, "field 'id_ll_selected_all_layout'");
    view = finder.findRequiredView(source, R.id.id_tv_selected_time_begin, "field 'id_tv_selected_time_begin' and method 'onClick'");
    target.id_tv_selected_time_begin = finder.castView(view, R.id.id_tv_selected_time_begin, "field 'id_tv_selected_time_begin'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
    // doClick. All four listeners route to the single target.onClick, which tells the views apart
    // by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tv_selected_time_end, "field 'id_tv_selected_time_end' and method 'onClick'");
    target.id_tv_selected_time_end = finder.castView(view, R.id.id_tv_selected_time_end, "field 'id_tv_selected_time_end'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tv_selected_categories, "field 'id_tv_selected_categories' and method 'onClick'");
    target.id_tv_selected_categories = finder.castView(view, R.id.id_tv_selected_categories, "field 'id_tv_selected_categories'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tv_selected_status, "field 'id_tv_selected_status' and method 'onClick'");
    target.id_tv_selected_status = finder.castView(view, R.id.id_tv_selected_status, "field 'id_tv_selected_status'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.pull_to_refresh_listview = null;
    target.id_rl_no_info_all = null;
    target.noinfo_img = null;
    target.noinfo_tv = null;
    target.id_ll_selected_all_layout = null;
    target.id_tv_selected_time_begin = null;
    target.id_tv_selected_time_end = null;
    target.id_tv_selected_categories = null;
    target.id_tv_selected_status = null;
  }
}
