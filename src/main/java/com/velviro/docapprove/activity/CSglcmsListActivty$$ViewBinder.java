/*
 * Attaches the views of the purchase approval detail screen to the activity's fields, and later
 * detaches them. bind looks up each view by resource id with findRequiredView, which throws with
 * the given description if the layout lacks that id, then casts it to the field's type. The three
 * action labels and the outside frame all call the activity's single onClick. unbind sets the same
 * ten fields back to null.
 */
package com.velviro.docapprove.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class CSglcmsListActivty$$ViewBinder<T extends CSglcmsListActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, but every id must exist in the layout the activity has
   * set, so bind can only run after setContentView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_lv_csglcms_list, "field 'idLvCsglcmsList'");
    target.idLvCsglcmsList = finder.castView(view, R.id.id_lv_csglcms_list, "field 'idLvCsglcmsList'");
    view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfoTv'");
    target.noinfoTv = finder.castView(view, R.id.noinfo_tv, "field 'noinfoTv'");
    view = finder.findRequiredView(source, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
    target.idLlNoInfoAll = finder.castView(view, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
    view = finder.findRequiredView(source, R.id.id_tv_selected_four, "field 'idTvSelectedFour' and method 'onClick'");
    target.idTvSelectedFour = finder.castView(view, R.id.id_tv_selected_four, "field 'idTvSelectedFour'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing the
    // click to the target; the activity's onClick then applies its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_view_line_four, "field 'idViewLineFour'");
    // The divider is a plain View field, so no castView is needed.
    target.idViewLineFour = view;
    view = finder.findRequiredView(source, R.id.id_tv_selected_five, "field 'idTvSelectedFive' and method 'onClick'");
    target.idTvSelectedFive = finder.castView(view, R.id.id_tv_selected_five, "field 'idTvSelectedFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_view_line_five, "field 'idViewLineFive'");
    target.idViewLineFive = view;
    view = finder.findRequiredView(source, R.id.id_tv_selected_six, "field 'idTvSelectedSix' and method 'onClick'");
    target.idTvSelectedSix = finder.castView(view, R.id.id_tv_selected_six, "field 'idTvSelectedSix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_selected_all_ll, "field 'idSelectedAllLl'");
    target.idSelectedAllLl = finder.castView(view, R.id.id_selected_all_ll, "field 'idSelectedAllLl'");
    // The outside frame is clickable so that a tap beside the popup reaches onClick and closes the
    // popup again.
    view = finder.findRequiredView(source, R.id.id_fl_selected_outside, "field 'idFlSelectedOutside' and method 'onClick'");
    target.idFlSelectedOutside = finder.castView(view, R.id.id_fl_selected_outside, "field 'idFlSelectedOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding its views; this does
   * not remove the click listeners from the views.
   */
  @Override public void unbind(T target) {
    target.idLvCsglcmsList = null;
    target.noinfoTv = null;
    target.idLlNoInfoAll = null;
    target.idTvSelectedFour = null;
    target.idViewLineFour = null;
    target.idTvSelectedFive = null;
    target.idViewLineFive = null;
    target.idTvSelectedSix = null;
    target.idSelectedAllLl = null;
    target.idFlSelectedOutside = null;
  }
}
