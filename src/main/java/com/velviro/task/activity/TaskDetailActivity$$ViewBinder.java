/*
 * Wires the detail screen's photo grid so that a tap on any grid item goes to the activity's
 * onItemClick with the same parent, view, position and id. ButterKnife.bind(this) in the
 * activity's onCreate runs it after the layout has been set.
 */
package com.velviro.task.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    AdapterView<?> view;
    // The grid is looked up by id in the source and must exist.
    view = (AdapterView<?>) finder.findRequiredView(source, R.id.repair_photo_gridview, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
                          AdapterView<?> parent,
                          View itemView,
                          int position,
                          long id
        ) {
          target.onItemClick(
            parent,
            itemView,
            position,
            id
          );
        }
      });
  }

  /**
   * bind assigns no fields, so there is nothing to clear, and the item click listener stays on the
   * grid.
   */
  @Override
  public void unbind(T target) {
  }
}
