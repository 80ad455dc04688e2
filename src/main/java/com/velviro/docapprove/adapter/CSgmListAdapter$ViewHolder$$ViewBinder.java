/*
 * Wires the ten views of a CSgmListAdapter row into its ViewHolder. bind looks up each id as a
 * required view and casts it to the field's declared type: eight TextViews, one ImageView for the
 * edit icon and one LinearLayout for the clickable quantity area. unbind sets the same ten fields
 * back to null.
 */
package com.velviro.docapprove.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class CSgmListAdapter$ViewHolder$$ViewBinder<T extends CSgmListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each pair first finds the view with findRequiredView, which fails with the quoted field
      // description when the layout has no such id. castView then converts the view to the type of
      // the target field.
      view = finder.findRequiredView(source, R.id.id_tv_name, "field 'idTvName'");
      target.idTvName = finder.castView(view, R.id.id_tv_name, "field 'idTvName'");
      view = finder.findRequiredView(source, R.id.id_tv_models, "field 'idTvModels'");
      target.idTvModels = finder.castView(view, R.id.id_tv_models, "field 'idTvModels'");
      view = finder.findRequiredView(source, R.id.id_tv_unit, "field 'idTvUnit'");
      target.idTvUnit = finder.castView(view, R.id.id_tv_unit, "field 'idTvUnit'");
      view = finder.findRequiredView(source, R.id.id_tv_last_price, "field 'idTvLastPrice'");
      target.idTvLastPrice = finder.castView(view, R.id.id_tv_last_price, "field 'idTvLastPrice'");
      view = finder.findRequiredView(source, R.id.id_tv_this_price, "field 'idTvThisPrice'");
      target.idTvThisPrice = finder.castView(view, R.id.id_tv_this_price, "field 'idTvThisPrice'");
      view = finder.findRequiredView(source, R.id.id_tv_this_counts, "field 'idTvThisCounts'");
      target.idTvThisCounts = finder.castView(view, R.id.id_tv_this_counts, "field 'idTvThisCounts'");
      view = finder.findRequiredView(source, R.id.id_tv_single_sum_price, "field 'idTvSingleSumPrice'");
      target.idTvSingleSumPrice = finder.castView(view, R.id.id_tv_single_sum_price, "field 'idTvSingleSumPrice'");
      view = finder.findRequiredView(source, R.id.id_tv_remark, "field 'idTvRemark'");
      target.idTvRemark = finder.castView(view, R.id.id_tv_remark, "field 'idTvRemark'");
      view = finder.findRequiredView(source, R.id.id_img_edit, "field 'idImgEdit'");
      target.idImgEdit = finder.castView(view, R.id.id_img_edit, "field 'idImgEdit'");
      view = finder.findRequiredView(source, R.id.id_ll_edit_counts_all, "field 'idLlEditCountsAll'");
      target.idLlEditCountsAll = finder.castView(view, R.id.id_ll_edit_counts_all, "field 'idLlEditCountsAll'");
  }

  @Override
  public void unbind(T target) {
      // Clears every field reference so the holder stops pointing at the row's views; the order
      // mirrors bind but carries no meaning.
      target.idTvName = null;
      target.idTvModels = null;
      target.idTvUnit = null;
      target.idTvLastPrice = null;
      target.idTvThisPrice = null;
      target.idTvThisCounts = null;
      target.idTvSingleSumPrice = null;
      target.idTvRemark = null;
      target.idImgEdit = null;
      target.idLlEditCountsAll = null;
  }

}
