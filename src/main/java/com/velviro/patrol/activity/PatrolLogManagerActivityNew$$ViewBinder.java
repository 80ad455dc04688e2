/*
 * Connects the patrol manager activity's layout to its fields. bind looks up five required views
 * by resource id, casts each one to its field's type and stores it on the target. It also routes
 * clicks on the date row container to the target's onClick through a debouncing listener. unbind
 * nulls the same five fields so the target no longer holds the views.
 */
package com.velviro.patrol.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class PatrolLogManagerActivityNew$$ViewBinder<T extends PatrolLogManagerActivityNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent, so a
   * layout missing one of these views breaks at bind time rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_lv_patrol_name_list, "field 'idLvPatrolNameList'");
    target.idLvPatrolNameList = (ListView) finder.castView(view, R.id.id_lv_patrol_name_list, "field 'idLvPatrolNameList'");
    view = finder.findRequiredView(source, R.id.id_rv_identify_recycle, "field 'idRvIdentifyRecycle'");
    target.idRvIdentifyRecycle = (RecyclerView) finder.castView(view, R.id.id_rv_identify_recycle, "field 'idRvIdentifyRecycle'");
    view = finder.findRequiredView(source, R.id.id_tv_chose_date, "field 'idTvChoseDate'");
    target.idTvChoseDate = (TextView) finder.castView(view, R.id.id_tv_chose_date, "field 'idTvChoseDate'");
    view = finder.findRequiredView(source, R.id.id_img_arrow, "field 'idImgArrow'");
    target.idImgArrow = (ImageView) finder.castView(view, R.id.id_img_arrow, "field 'idImgArrow'");
    view = finder.findRequiredView(source, R.id.id_rl_chose_date_all, "field 'idRlChoseDateAll' and method 'onClick'");
    target.idRlChoseDateAll = (RelativeLayout) finder.castView(view, R.id.id_rl_chose_date_all, "field 'idRlChoseDateAll'");
    // The debouncing wrapper drops clicks that arrive too soon after a handled one, before the
    // target's own double-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.idLvPatrolNameList = null;
    target.idRvIdentifyRecycle = null;
    target.idTvChoseDate = null;
    target.idImgArrow = null;
    target.idRlChoseDateAll = null;
  }
}
