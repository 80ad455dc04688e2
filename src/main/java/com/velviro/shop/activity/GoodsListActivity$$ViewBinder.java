/*
 * Connects a GoodsListActivity to its views: bind looks up eleven views by resource id in the
 * source, casts each into the matching field of the target, and attaches click listeners to three
 * of them, all forwarding to the target's single onClick method. unbind sets the same eleven
 * fields back to null, so the fields are usable only between bind and unbind.
 */
package com.velviro.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field in that error message.
    view = finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'");
    // castView fits the found view to the field's declared type, so one generic call serves every
    // field type here.
    target.idRecycler = finder.castView(view, R.id.id_recycler, "field 'idRecycler'");
    view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'idRefreshLayout'");
    target.idRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'idRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.shopping_cart_total_tv, "field 'shoppingCartTotalTv'");
    target.shoppingCartTotalTv = finder.castView(view, R.id.shopping_cart_total_tv, "field 'shoppingCartTotalTv'");
    view = finder.findRequiredView(source, R.id.shopping_cart, "field 'shoppingCart'");
    target.shoppingCart = finder.castView(view, R.id.shopping_cart, "field 'shoppingCart'");
    view = finder.findRequiredView(source, R.id.shopping_cart_total_num, "field 'shoppingCartTotalNum'");
    target.shoppingCartTotalNum = finder.castView(view, R.id.shopping_cart_total_num, "field 'shoppingCartTotalNum'");
    // The description names both the field and onClick because this one view is used for both.
    view = finder.findRequiredView(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout' and method 'onClick'");
    target.shoppingCartLayout = finder.castView(view, R.id.shopping_cart_layout, "field 'shoppingCartLayout'");
    // The listener goes on the local view, the same object just stored in shoppingCartLayout; the
    // debouncing listener drops a repeat click until the previous one is handled, so a double tap
    // runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // onClick gets the clicked view, so it must tell the three wired views apart by v.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tv_buyNow, "field 'idTvBuyNow' and method 'onClick'");
    target.idTvBuyNow = finder.castView(view, R.id.id_tv_buyNow, "field 'idTvBuyNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.idEdit_inputText, "field 'idEditInputText'");
    target.idEditInputText = finder.castView(view, R.id.idEdit_inputText, "field 'idEditInputText'");
    view = finder.findRequiredView(source, R.id.idImg_search, "field 'idImgSearch' and method 'onClick'");
    target.idImgSearch = finder.castView(view, R.id.idImg_search, "field 'idImgSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shopping_cart_bottom, "field 'shoppingCartBottom'");
    target.shoppingCartBottom = finder.castView(view, R.id.shopping_cart_bottom, "field 'shoppingCartBottom'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views, and clearing
    // again is harmless.
    target.idRecycler = null;
    target.idRefreshLayout = null;
    target.mainLayout = null;
    target.shoppingCartTotalTv = null;
    target.shoppingCart = null;
    target.shoppingCartTotalNum = null;
    target.shoppingCartLayout = null;
    target.idTvBuyNow = null;
    target.idEditInputText = null;
    target.idImgSearch = null;
    target.shoppingCartBottom = null;
  }
}
