/*
 * Puts OnDutyPlanActivity's layout views into its fields and sends clicks on the date entry, the
 * shift-change entry and the outer overlay frame to its onClick. bind finds each view by id in the
 * source, casts it to the field's type and stores it on the target. unbind clears the same seven
 * fields, so the activity stops holding the views.
 */
package com.velviro.onduty.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class OnDutyPlanActivity$$ViewBinder<T extends com.velviro.onduty.activity.OnDutyPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so every id used here must exist in the layout the activity sets.
    view = (View) finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'");
    target.idRecycler = (RecyclerView) finder.castView(view, R.id.id_recycler, "field 'idRecycler'");
    view = (View) finder.findRequiredView(source, R.id.id_subHint, "field 'idSubHint'");
    target.idSubHint = (TextView) finder.castView(view, R.id.id_subHint, "field 'idSubHint'");
    view = (View) finder.findRequiredView(source, R.id.id_tv_selected_one, "field 'idTvSelectedOne' and method 'onClick'");
    target.idTvSelectedOne = (TextView) finder.castView(view, R.id.id_tv_selected_one, "field 'idTvSelectedOne'");
    // The debouncing wrapper drops repeat clicks that arrive before it re-enables itself, and the
    // activity's onClick then applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_view_line_one, "field 'idViewLineOne'");
    // No cast is needed because the field is declared as a plain View.
    target.idViewLineOne = view;
    view = (View) finder.findRequiredView(source, R.id.id_tv_selected_two, "field 'idTvSelectedTwo' and method 'onClick'");
    target.idTvSelectedTwo = (TextView) finder.castView(view, R.id.id_tv_selected_two, "field 'idTvSelectedTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_selected_all_ll, "field 'idSelectedAllLl'");
    target.idSelectedAllLl = (LinearLayout) finder.castView(view, R.id.id_selected_all_ll, "field 'idSelectedAllLl'");
    view = (View) finder.findRequiredView(source, R.id.id_fl_selected_outside, "field 'idFlSelectedOutside' and method 'onClick'");
    target.idFlSelectedOutside = (FrameLayout) finder.castView(view, R.id.id_fl_selected_outside, "field 'idFlSelectedOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned, so bind and unbind must change together when a
    // binding is added or removed.
    target.idRecycler = null;
    target.idSubHint = null;
    target.idTvSelectedOne = null;
    target.idViewLineOne = null;
    target.idTvSelectedTwo = null;
    target.idSelectedAllLl = null;
    target.idFlSelectedOutside = null;
  }
}
