/*
 * Attaches the three views of the document approval list screen to fields of
 * DocApproveListActivity: the pull-to-refresh list, the no-info text and the no-info container.
 * Each id is looked up with findRequiredView, which throws if the layout lacks it, so bind must
 * run after the activity sets its layout.
 */
package com.velviro.docapprove.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenbevel.R;

public class DocApproveListActivity$$ViewBinder<T extends DocApproveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_refresh_type_one_listview, "field 'idRefreshTypeOneListview'");
    target.idRefreshTypeOneListview = finder.castView(view, R.id.id_refresh_type_one_listview, "field 'idRefreshTypeOneListview'");
    view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfoTv'");
    target.noinfoTv = finder.castView(view, R.id.noinfo_tv, "field 'noinfoTv'");
    view = finder.findRequiredView(source, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
    target.idLlNoInfoAll = finder.castView(view, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.idRefreshTypeOneListview = null;
    target.noinfoTv = null;
    target.idLlNoInfoAll = null;
  }
}
