/*
 * Connects the commit-order view of a ShopPayTypeActivity to its onClick, after the parent binder
 * has bound the base pay-type screen. Unbinding only calls the parent, because this binder sets no
 * fields of its own.
 */
package com.velviro.shop.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velviro.base.OrderPayTypeActivity$$ViewBinder;
import com.fenbevel.R;

public class ShopPayTypeActivity$$ViewBinder<T extends ShopPayTypeActivity>
        extends OrderPayTypeActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the target in
    // that error.
    view = finder.findRequiredView(source, R.id.id_tv_commitOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
