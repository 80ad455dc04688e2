/*
 * Attaches the ImageView and two TextViews of a DocApproveViewListAdapter.ViewHolder to views
 * looked up by id in a row, and detaches them. bind resolves and casts each id in turn, so a
 * missing id stops binding at that point; unbind nulls all three fields.
 */
package com.velviro.docapprove.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class DocApproveViewListAdapter$ViewHolder$$ViewBinder<T extends DocApproveViewListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_img, "field 'idImg'");
    target.idImg = finder.castView(view, R.id.id_img, "field 'idImg'");
    view = finder.findRequiredView(source, R.id.id_tv_title, "field 'idTvTitle'");
    target.idTvTitle = finder.castView(view, R.id.id_tv_title, "field 'idTvTitle'");
    view = finder.findRequiredView(source, R.id.id_tv_counts, "field 'idTvCounts'");
    target.idTvCounts = finder.castView(view, R.id.id_tv_counts, "field 'idTvCounts'");
  }

  @Override public void unbind(T target) {
    target.idImg = null;
    target.idTvTitle = null;
    target.idTvCounts = null;
  }
}
