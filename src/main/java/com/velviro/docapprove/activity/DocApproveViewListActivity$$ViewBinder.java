/*
 * Looks up four views by resource id in the given source and stores them in fields of the target
 * activity, then clears those fields again on unbind. bind must run before the fields are read.
 * Each lookup is required, so a missing id fails during bind instead of leaving a null field.
 */
package com.velviro.docapprove.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class DocApproveViewListActivity$$ViewBinder<T extends DocApproveViewListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found, then cast to the field's type. The quoted field name is used only in
        // the error message for a missing or mistyped view.
        view = finder.findRequiredView(source, R.id.id_refresh_type_two_listview, "field 'idRefreshTypeTwoListview'");
        target.idRefreshTypeTwoListview = finder.castView(view, R.id.id_refresh_type_two_listview, "field 'idRefreshTypeTwoListview'");
        view = finder.findRequiredView(source, R.id.noinfo_img, "field 'noinfoImg'");
        target.noinfoImg = finder.castView(view, R.id.noinfo_img, "field 'noinfoImg'");
        view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfoTv'");
        target.noinfoTv = finder.castView(view, R.id.noinfo_tv, "field 'noinfoTv'");
        view = finder.findRequiredView(source, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
        target.idLlNoInfoAll = finder.castView(view, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
    }

    /**
     * Setting the fields to null drops the target's references to the views once it is unbound.
     */
    @Override public void unbind(T target) {
        target.idRefreshTypeTwoListview = null;
        target.noinfoImg = null;
        target.noinfoTv = null;
        target.idLlNoInfoAll = null;
    }
}
