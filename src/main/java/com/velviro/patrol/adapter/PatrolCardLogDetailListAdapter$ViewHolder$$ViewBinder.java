/*
 * Binds the four TextViews of the ticket detail row holder to views in the row layout by resource
 * id, and clears them again on unbind. ButterKnife.bind in the ViewHolder constructor runs bind
 * once per inflated row. Each lookup goes through findRequiredView and castView, so a layout
 * without one of these ids, or with a non-TextView under it, fails at binding instead of leaving a
 * field null.
 */
package com.velviro.patrol.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class PatrolCardLogDetailListAdapter$ViewHolder$$ViewBinder<T extends PatrolCardLogDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_item_card_categories, "field 'idTvItemCardCategories'");
    target.idTvItemCardCategories = (TextView) finder.castView(view, R.id.id_tv_item_card_categories, "field 'idTvItemCardCategories'");
    view = finder.findRequiredView(source, R.id.id_tv_item_card_name, "field 'idTvItemCardName'");
    target.idTvItemCardName = (TextView) finder.castView(view, R.id.id_tv_item_card_name, "field 'idTvItemCardName'");
    view = finder.findRequiredView(source, R.id.id_tv_item_card_description, "field 'idTvItemCardDescription'");
    target.idTvItemCardDescription = (TextView) finder.castView(view, R.id.id_tv_item_card_description, "field 'idTvItemCardDescription'");
    view = finder.findRequiredView(source, R.id.id_tv_item_card_status, "field 'idTvItemCardStatus'");
    target.idTvItemCardStatus = (TextView) finder.castView(view, R.id.id_tv_item_card_status, "field 'idTvItemCardStatus'");
  }

  /**
   * Nulls all four fields so the holder no longer references the row's views; they must be bound
   * again before the holder is used.
   */
  @Override public void unbind(T target) {
    target.idTvItemCardCategories = null;
    target.idTvItemCardName = null;
    target.idTvItemCardDescription = null;
    target.idTvItemCardStatus = null;
  }
}
