/*
 * Looks up the meeting-manager screen's views by resource id in bind, casts each one to its field
 * type and stores it on the target activity. It also gives the four filter text views a debouncing
 * click listener that forwards each click to the target's onClick. unbind clears the same seven
 * fields, so the activity no longer holds its views. bind must run after the layout is set,
 * because a view that cannot be found or cast makes the Finder fail with the quoted field
 * description.
 */
package com.velviro.meetsign.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbevel.R;

public class MeetingManageraActivity$$ViewBinder<T extends com.velviro.meetsign.activity.MeetingManageraActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string feeds only the Finder's error message when the id is absent; it names
    // the field and, for clickable views, the onClick handler as well.
    view = finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'");
    target.idRecycler = finder.castView(view, R.id.id_recycler, "field 'idRecycler'");
    view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'idRefreshLayout'");
    target.idRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'idRefreshLayout'");
    view = finder.findRequiredView(source, R.id.id_tv_filter_address, "field 'idTvFilterAddress' and method 'onClick'");
    target.idTvFilterAddress = finder.castView(view, R.id.id_tv_filter_address, "field 'idTvFilterAddress'");
    // All four filter views share one handler, and the target tells them apart by the clicked
    // view's id; DebouncingOnClickListener drops rapid repeated taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_filterStatus, "field 'idTvFilterStatus' and method 'onClick'");
    target.idTvFilterStatus = finder.castView(view, R.id.id_tv_filterStatus, "field 'idTvFilterStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_filter_starttime, "field 'idTvFilterStarttime' and method 'onClick'");
    target.idTvFilterStarttime = finder.castView(view, R.id.id_tv_filter_starttime, "field 'idTvFilterStarttime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_filter_endtime, "field 'idTvFilterEndtime' and method 'onClick'");
    target.idTvFilterEndtime = finder.castView(view, R.id.id_tv_filter_endtime, "field 'idTvFilterEndtime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ll_filter_option_detail, "field 'idLlFilterOptionDetail'");
    target.idLlFilterOptionDetail = finder.castView(view, R.id.id_ll_filter_option_detail, "field 'idLlFilterOptionDetail'");
  }

  /**
   * Nulls exactly the fields set in bind; the click listeners attached there stay on the views.
   */
  @Override public void unbind(T target) {
    target.idRecycler = null;
    target.idRefreshLayout = null;
    target.idTvFilterAddress = null;
    target.idTvFilterStatus = null;
    target.idTvFilterStarttime = null;
    target.idTvFilterEndtime = null;
    target.idLlFilterOptionDetail = null;
  }
}
