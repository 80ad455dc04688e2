/*
 * Binds a DisposeActivity's views to its fields, routes clicks on its two buttons to the
 * activity's onClick, and releases those fields on unbind. bind must run after the layout is set,
 * because every lookup is required. unbind is the reverse step and nulls the same six fields.
 */
package com.velviro.task.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class DisposeActivity$$ViewBinder<T extends DisposeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView converts the view to the field's declared type, so a layout change must keep
    // these ids and widget types.
    view = finder.findRequiredView(source, R.id.photo_gridview, "field 'photoGridview'");
    target.photoGridview = finder.castView(view, R.id.photo_gridview, "field 'photoGridview'");
    view = finder.findRequiredView(source, R.id.describe_edit, "field 'describeEdit'");
    target.describeEdit = finder.castView(view, R.id.describe_edit, "field 'describeEdit'");
    view = finder.findRequiredView(source, R.id.stars_rb, "field 'starsRb'");
    target.starsRb = finder.castView(view, R.id.stars_rb, "field 'starsRb'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat taps, before
    // reaching the activity's shared onClick. The activity then tells the two buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.designate_btn, "field 'designateBtn' and method 'onClick'");
    target.designateBtn = finder.castView(view, R.id.designate_btn, "field 'designateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rlStarts, "field 'idRlStarts'");
    target.idRlStarts = finder.castView(view, R.id.id_rlStarts, "field 'idRlStarts'");
  }

  @Override
  public void unbind(T target) {
    target.photoGridview = null;
    target.describeEdit = null;
    target.starsRb = null;
    target.commitBtn = null;
    target.designateBtn = null;
    target.idRlStarts = null;
  }
}
