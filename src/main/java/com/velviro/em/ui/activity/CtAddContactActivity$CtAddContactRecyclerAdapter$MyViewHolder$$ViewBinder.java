/*
 * Binds the row views of the add-contact list's view holder. avatar, name, indicator and checkbox
 * are found by id in the row and cast into the holder's fields, with no click handling; unbind
 * clears them again.
 */
package com.velviro.em.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class CtAddContactActivity$CtAddContactRecyclerAdapter$MyViewHolder$$ViewBinder<T extends CtAddContactActivity.CtAddContactRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the row layout lacks the id, so the layout and the holder fields
        // must change together.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        // The view id is checkbox while the field is checkBox; both spellings must be kept when
        // renaming.
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    }

    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.name = null;
        target.indicator = null;
        target.checkBox = null;
    }
}
