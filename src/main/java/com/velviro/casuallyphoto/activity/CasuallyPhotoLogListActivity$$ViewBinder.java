/*
 * Connects the activity's pull-to-refresh list field to its layout view: bind looks up the view by
 * id, failing if it is missing, casts it to PullToRefreshListView and stores it on the target, and
 * unbind clears that field again.
 */
package com.velviro.casuallyphoto.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenbevel.R;

public class CasuallyPhotoLogListActivity$$ViewBinder<T extends CasuallyPhotoLogListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.casuallyPhotoLog_refresh_listview, "field 'casuallyPhotoLog_refresh_listview'");
    target.casuallyPhotoLog_refresh_listview = (PullToRefreshListView) finder.castView(view, R.id.casuallyPhotoLog_refresh_listview, "field 'casuallyPhotoLog_refresh_listview'");
  }

  @Override public void unbind(T target) {
    target.casuallyPhotoLog_refresh_listview = null;
  }
}
