/*
 * Looks up and stores each view that UpdateFspRecyclerActivity needs, by resource id, and hooks
 * the delete icon's clicks to the activity's onClick. bind finds each required view in source,
 * casts it to the field's type and assigns it on target. unbind sets the same eight fields back to
 * null so the target no longer holds those views.
 */
package com.velviro.docapprove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class UpdateFspRecyclerActivity$$ViewBinder<T extends UpdateFspRecyclerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when source has no view with
        // this id, so a layout that lacks any of these ids stops binding here instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.id_chose_recycle, "field 'idChoseRecycle'");
        target.idChoseRecycle = finder.castView(view, R.id.id_chose_recycle, "field 'idChoseRecycle'");
        view = finder.findRequiredView(source, R.id.id_all_recycle, "field 'idAllRecycle'");
        target.idAllRecycle = finder.castView(view, R.id.id_all_recycle, "field 'idAllRecycle'");
        view = finder.findRequiredView(source, R.id.id_rl_all, "field 'idRlAll'");
        target.idRlAll = finder.castView(view, R.id.id_rl_all, "field 'idRlAll'");
        view = finder.findRequiredView(source, R.id.id_tv_chose_hint, "field 'idTvChoseHint'");
        target.idTvChoseHint = finder.castView(view, R.id.id_tv_chose_hint, "field 'idTvChoseHint'");
        view = finder.findRequiredView(source, R.id.id_tv_all_hint, "field 'idTvAllHint'");
        target.idTvAllHint = finder.castView(view, R.id.id_tv_all_hint, "field 'idTvAllHint'");
        view = finder.findRequiredView(source, R.id.id_tv_chose_operation_hint, "field 'idTvChoseOperationHint'");
        target.idTvChoseOperationHint = finder.castView(view, R.id.id_tv_chose_operation_hint, "field 'idTvChoseOperationHint'");
        view = finder.findRequiredView(source, R.id.id_edit_keyword, "field 'idEditKeyword'");
        target.idEditKeyword = finder.castView(view, R.id.id_edit_keyword, "field 'idEditKeyword'");
        // The description names both the field and the onClick method because this single view is
        // bound both ways.
        view = finder.findRequiredView(source, R.id.id_img_deleteImage, "field 'idImgDeleteImage' and method 'onClick'");
        target.idImgDeleteImage = finder.castView(view, R.id.id_img_deleteImage, "field 'idImgDeleteImage'");
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread post, so a burst of taps reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; the click listener set on the delete view is not
        // removed here.
        target.idChoseRecycle = null;
        target.idAllRecycle = null;
        target.idRlAll = null;
        target.idTvChoseHint = null;
        target.idTvAllHint = null;
        target.idTvChoseOperationHint = null;
        target.idEditKeyword = null;
        target.idImgDeleteImage = null;
    }
}
