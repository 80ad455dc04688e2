/*
 * ButterKnife binder for CsgmListEditCountsDialog. bind looks up six required views in source,
 * casts each into the dialog's matching field, and routes the OK button and close image to the
 * dialog's onClick through debouncing listeners. unbind sets all six fields back to null.
 */
package com.velviro.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class CsgmListEditCountsDialog$$ViewBinder<T extends CsgmListEditCountsDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every view listed here must exist in the dialog's layout.
        view = finder.findRequiredView(source, R.id.id_edit_counts, "field 'idEditCounts'");
        target.idEditCounts = finder.castView(view, R.id.id_edit_counts, "field 'idEditCounts'");
        view = finder.findRequiredView(source, R.id.id_btn_ok, "field 'idBtnOk' and method 'onClick'");
        target.idBtnOk = finder.castView(view, R.id.id_btn_ok, "field 'idBtnOk'");
        // DebouncingOnClickListener drops a click that arrives right after another, on top of the
        // dialog's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tv_name, "field 'idTvName'");
        target.idTvName = finder.castView(view, R.id.id_tv_name, "field 'idTvName'");
        view = finder.findRequiredView(source, R.id.id_tv_unit, "field 'idTvUnit'");
        target.idTvUnit = finder.castView(view, R.id.id_tv_unit, "field 'idTvUnit'");
        view = finder.findRequiredView(source, R.id.id_tv_this_price, "field 'idTvThisPrice'");
        target.idTvThisPrice = finder.castView(view, R.id.id_tv_this_price, "field 'idTvThisPrice'");
        view = finder.findRequiredView(source, R.id.id_img_close, "field 'idImgClose' and method 'onClick'");
        target.idImgClose = finder.castView(view, R.id.id_img_close, "field 'idImgClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the view fields so the dialog no longer holds the views. The click listeners set in
     * bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.idEditCounts = null;
        target.idBtnOk = null;
        target.idTvName = null;
        target.idTvUnit = null;
        target.idTvThisPrice = null;
        target.idImgClose = null;
    }
}
