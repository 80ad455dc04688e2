/*
 * Binds SelectedPeopleActivity's views by resource id into its fields and clears them again. bind
 * looks up six views with findRequiredView, which fails with the given description when a view is
 * missing, then casts each into its target field and wires the delete icon's click to
 * target.onClick. unbind nulls the same six fields so the activity no longer holds the views.
 */
package com.velviro.base.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class SelectedPeopleActivity$$ViewBinder<T extends SelectedPeopleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.employee_name_lv, "field 'employeeNameLv'");
        target.employeeNameLv = finder.castView(view, R.id.employee_name_lv, "field 'employeeNameLv'");
        view = finder.findRequiredView(source, R.id.id_edit_keyword, "field 'idEditKeyword'");
        target.idEditKeyword = finder.castView(view, R.id.id_edit_keyword, "field 'idEditKeyword'");
        view = finder.findRequiredView(source, R.id.id_img_deleteImage, "field 'idImgDeleteImage' and method 'onClick'");
        target.idImgDeleteImage = finder.castView(view, R.id.id_img_deleteImage, "field 'idImgDeleteImage'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled
        // the first one, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_ll_atoz, "field 'id_ll_atoz'");
        target.id_ll_atoz = finder.castView(view, R.id.id_ll_atoz, "field 'id_ll_atoz'");
        view = finder.findRequiredView(source, R.id.id_rl_no_info_all, "field 'id_rl_no_info_all'");
        target.id_rl_no_info_all = finder.castView(view, R.id.id_rl_no_info_all, "field 'id_rl_no_info_all'");
        view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfoTv'");
        target.noinfoTv = finder.castView(view, R.id.noinfo_tv, "field 'noinfoTv'");
    }

    @Override
    public void unbind(T target) {
        target.employeeNameLv = null;
        target.idEditKeyword = null;
        target.idImgDeleteImage = null;
        target.id_ll_atoz = null;
        target.id_rl_no_info_all = null;
        target.noinfoTv = null;
    }
}
