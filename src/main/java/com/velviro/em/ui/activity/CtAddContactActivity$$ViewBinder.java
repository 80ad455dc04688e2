/*
 * A ButterKnife view binder for CtAddContactActivity. bind finds each required view by id inside
 * source and casts it into the matching field on the target. It also connects the compounds-all
 * row and the delete image to the activity's onClick. unbind sets the same nine fields back to
 * null. Any field or view id renamed in the activity or its layout must be changed here too.
 */
package com.velviro.em.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class CtAddContactActivity$$ViewBinder<T extends CtAddContactActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing. The description string names the field and
        // the method in the error message.
        view = finder.findRequiredView(source, R.id.id_rl_compounds_all, "field 'idRlCompoundsAll' and method 'onClick'");
        // castView converts the view to the field's type and fails with a message naming the field
        // if the types differ.
        target.idRlCompoundsAll = finder.castView(view, R.id.id_rl_compounds_all, "field 'idRlCompoundsAll'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread re-enables it, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick receives the clicked view, so the activity tells the row and the delete
                // image apart by id.
                target.onClick(p0);
            }
        });
        // The views from here on are only bound to fields; they get no listeners.
        view = finder.findRequiredView(source, R.id.id_tv_currentCompounds, "field 'idTvCurrentCompounds'");
        target.idTvCurrentCompounds = finder.castView(view, R.id.id_tv_currentCompounds, "field 'idTvCurrentCompounds'");
        view = finder.findRequiredView(source, R.id.id_recycler_dept, "field 'idRecyclerDept'");
        target.idRecyclerDept = finder.castView(view, R.id.id_recycler_dept, "field 'idRecyclerDept'");
        view = finder.findRequiredView(source, R.id.id_ll_search_child, "field 'idLlSearchChild'");
        target.idLlSearchChild = finder.castView(view, R.id.id_ll_search_child, "field 'idLlSearchChild'");
        view = finder.findRequiredView(source, R.id.id_edit_keyword, "field 'idEditKeyword'");
        target.idEditKeyword = finder.castView(view, R.id.id_edit_keyword, "field 'idEditKeyword'");
        view = finder.findRequiredView(source, R.id.id_img_deleteImage, "field 'idImgDeleteImage' and method 'onClick'");
        target.idImgDeleteImage = finder.castView(view, R.id.id_img_deleteImage, "field 'idImgDeleteImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_ll_search_all, "field 'idLlSearchAll'");
        target.idLlSearchAll = finder.castView(view, R.id.id_ll_search_all, "field 'idLlSearchAll'");
        view = finder.findRequiredView(source, R.id.id_recycler_employee, "field 'idRecyclerEmployee'");
        target.idRecyclerEmployee = finder.castView(view, R.id.id_recycler_employee, "field 'idRecyclerEmployee'");
        view = finder.findRequiredView(source, R.id.id_fl_all_layout, "field 'idFlAllLayout'");
        target.idFlAllLayout = finder.castView(view, R.id.id_fl_all_layout, "field 'idFlAllLayout'");
    }

    @Override
    public void unbind(T target) {
        // unbind drops the view references so the activity stops holding them. It does not remove
        // the click listeners set in bind.
        target.idRlCompoundsAll = null;
        target.idTvCurrentCompounds = null;
        target.idRecyclerDept = null;
        target.idLlSearchChild = null;
        target.idEditKeyword = null;
        target.idImgDeleteImage = null;
        target.idLlSearchAll = null;
        target.idRecyclerEmployee = null;
        target.idFlAllLayout = null;
    }
}
