/*
 * Binds the five views of ImageViewPagerActivity's layout to its fields and sends clicks on the
 * change-head text, the back image and the delete image to the activity's single onClick. bind
 * looks up each required view in the source, casts it into its field and attaches a listener for
 * the clickable ones. unbind clears the same five fields.
 */
package com.velviro.base.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class ImageViewPagerActivity$$ViewBinder<T extends ImageViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the layout must contain all five ids. The
    // description string names the field and method for that error message.
    view = (View) finder.findRequiredView(source, R.id.id_tv_change_head, "field 'idTvChangeHead' and method 'onClick'");
    target.idTvChangeHead = finder.castView(view, R.id.id_tv_change_head, "field 'idTvChangeHead'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. All three listeners
    // call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_pager, "field 'idPager'");
    target.idPager = finder.castView(view, R.id.id_pager, "field 'idPager'");
    view = (View) finder.findRequiredView(source, R.id.id_img_back, "field 'idImgBack' and method 'onClick'");
    target.idImgBack = finder.castView(view, R.id.id_img_back, "field 'idImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_tv_title_photo_number, "field 'idTvTitlePhotoNumber'");
    target.idTvTitlePhotoNumber = finder.castView(view, R.id.id_tv_title_photo_number, "field 'idTvTitlePhotoNumber'");
    view = (View) finder.findRequiredView(source, R.id.id_img_delete, "field 'idImgDelete' and method 'onClick'");
    target.idImgDelete = finder.castView(view, R.id.id_img_delete, "field 'idImgDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views. bind must run again before
    // they are used.
    target.idTvChangeHead = null;
    target.idPager = null;
    target.idImgBack = null;
    target.idTvTitlePhotoNumber = null;
    target.idImgDelete = null;
  }
}
