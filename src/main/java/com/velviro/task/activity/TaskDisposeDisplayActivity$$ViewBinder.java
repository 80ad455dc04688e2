/*
 * Binds the ten view fields of TaskDisposeDisplayActivity to views found by id in the given
 * source, and wires two listeners back to the activity: a debounced click on the phone-call text
 * and an item click on the photo grid. bind must run before the activity uses any of those fields,
 * and unbind clears the same ten fields to null so the activity drops its view references.
 */
package com.velviro.task.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class TaskDisposeDisplayActivity$$ViewBinder<T extends TaskDisposeDisplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with the quoted description instead of
    // returning null, so every binding here is mandatory.
    view = finder.findRequiredView(source, R.id.starttime_tv, "field 'starttime_tv'");
    target.starttime_tv = finder.castView(view, R.id.starttime_tv, "field 'starttime_tv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.report_content_tv, "field 'report_content_tv'");
    target.report_content_tv = finder.castView(view, R.id.report_content_tv, "field 'report_content_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    // One lookup serves both the field and the click handler, which is why its description names
    // both a field and a method.
    view = finder.findRequiredView(source, R.id.id_tv_phone_call, "field 'id_tv_phone_call' and method 'onClick'");
    target.id_tv_phone_call = finder.castView(view, R.id.id_tv_phone_call, "field 'id_tv_phone_call'");
    // DebouncingOnClickListener filters repeated taps before passing the click to target.onClick,
    // with the clicked view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.name_hint_tv, "field 'name_hint_tv'");
    target.name_hint_tv = finder.castView(view, R.id.name_hint_tv, "field 'name_hint_tv'");
    view = finder.findRequiredView(source, R.id.disposetime_tv, "field 'disposetime_tv'");
    target.disposetime_tv = finder.castView(view, R.id.disposetime_tv, "field 'disposetime_tv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'status_tv'");
    target.status_tv = finder.castView(view, R.id.status_tv, "field 'status_tv'");
    view = finder.findRequiredView(source, R.id.id_scrollView_disposedisplay, "field 'id_scrollView_disposedisplay'");
    target.id_scrollView_disposedisplay = finder.castView(view, R.id.id_scrollView_disposedisplay, "field 'id_scrollView_disposedisplay'");
    view = finder.findRequiredView(source, R.id.disposedisplay_photo_gridview, "field 'disposedisplay_photo_gridview' and method 'onItemClick'");
    target.disposedisplay_photo_gridview = finder.castView(view, R.id.disposedisplay_photo_gridview, "field 'disposedisplay_photo_gridview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // All four arguments are forwarded unchanged, so the activity's handler sees the grid as
          // parent and can switch on its id.
          target.onItemClick(parent, itemView, position, id);
        }
      });
  }

  /**
   * Resets exactly the fields that bind assigned; the listeners set on the views are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.starttime_tv = null;
    target.name_tv = null;
    target.report_content_tv = null;
    target.phone_tv = null;
    target.id_tv_phone_call = null;
    target.name_hint_tv = null;
    target.disposetime_tv = null;
    target.status_tv = null;
    target.id_scrollView_disposedisplay = null;
    target.disposedisplay_photo_gridview = null;
  }
}
