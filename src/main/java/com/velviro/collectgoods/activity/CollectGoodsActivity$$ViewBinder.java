/*
 * Connects CollectGoodsActivity's three view fields to the layout and sends grid item taps and
 * commit button clicks to the activity's onItemClick and onClick. bind must run before those
 * fields are used, and unbind sets them back to null so the target keeps no views afterwards.
 */
package com.velviro.collectgoods.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class CollectGoodsActivity$$ViewBinder<T extends CollectGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and this description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.photo_gridview, "field 'photo_gridview' and method 'onItemClick'");
    target.photo_gridview = finder.castView(view, R.id.photo_gridview, "field 'photo_gridview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.describe_edit, "field 'describe_edit'");
    target.describe_edit = finder.castView(view, R.id.describe_edit, "field 'describe_edit'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'onClick'");
    target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    // DebouncingOnClickListener drops a click that comes right after the previous one before
    // calling doClick. The activity then runs its own fast-click check as well.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    target.photo_gridview = null;
    target.describe_edit = null;
    target.commit_btn = null;
  }
}
