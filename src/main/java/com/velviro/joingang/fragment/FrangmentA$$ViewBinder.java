/*
 * Butter Knife binder for FrangmentA: bind finds the required id_tv_text view in the inflated
 * layout, casts it and stores it on the fragment, and unbind clears the field again.
 */
package com.velviro.joingang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

/**
 * A binder that can bind a Finder and a target object.
 *
 */
public class FrangmentA$$ViewBinder<T extends com.velviro.joingang.fragment.FrangmentA> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_text, "field 'id_tv_text'");
    target.id_tv_text = finder.castView(view, R.id.id_tv_text, "field 'id_tv_text'");
  }

  @Override public void unbind(T target) {
    target.id_tv_text = null;
  }
}
