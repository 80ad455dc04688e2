/*
 * Binds the distribution screen's views to the fields of a DistributionActivity through
 * ButterKnife's Finder, and clears those fields again. bind looks up each required view by its
 * resource id in the source, casts it, and stores it in the matching package-visible field of the
 * target. Only the delete image also gets a click listener. unbind sets the same twelve fields
 * back to null, so bind must run before any of them is read.
 */
package com.velviro.task.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

/**
 * The type parameter allows any subclass of DistributionActivity as the target, since only the
 * fields it inherits are touched.
 */
public class DistributionActivity$$ViewBinder<T extends DistributionActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is found with findRequiredView, which fails with the given description when the id
     * is absent from the layout, so a layout without one of these ids stops binding at that view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The single view variable is reused for every lookup, and each cast result is written
        // straight into the target.
        view = (View) finder.findRequiredView(source, R.id.id_tv_selected_employee, "field 'idTvSelectedEmployee'");
        target.idTvSelectedEmployee = finder.castView(view, R.id.id_tv_selected_employee, "field 'idTvSelectedEmployee'");
        view = (View) finder.findRequiredView(source, R.id.id_ll_selected_employee_all, "field 'idLlSelectedEmployeeAll'");
        target.idLlSelectedEmployeeAll = finder.castView(view, R.id.id_ll_selected_employee_all, "field 'idLlSelectedEmployeeAll'");
        view = (View) finder.findRequiredView(source, R.id.id_tv_selected_acceptance, "field 'idTvSelectedAcceptance'");
        target.idTvSelectedAcceptance = finder.castView(view, R.id.id_tv_selected_acceptance, "field 'idTvSelectedAcceptance'");
        view = (View) finder.findRequiredView(source, R.id.id_ll_selected_acceptance_all, "field 'idLlSelectedAcceptanceAll'");
        target.idLlSelectedAcceptanceAll = finder.castView(view, R.id.id_ll_selected_acceptance_all, "field 'idLlSelectedAcceptanceAll'");
        view = (View) finder.findRequiredView(source, R.id.id_tv_selected_supervision, "field 'idTvSelectedSupervision'");
        target.idTvSelectedSupervision = finder.castView(view, R.id.id_tv_selected_supervision, "field 'idTvSelectedSupervision'");
        view = (View) finder.findRequiredView(source, R.id.id_ll_selected_supervision_all, "field 'idLlSelectedSupervisionAll'");
        target.idLlSelectedSupervisionAll = finder.castView(view, R.id.id_ll_selected_supervision_all, "field 'idLlSelectedSupervisionAll'");
        view = (View) finder.findRequiredView(source, R.id.id_tv_selected_returnvisit, "field 'idTvSelectedReturnvisit'");
        target.idTvSelectedReturnvisit = finder.castView(view, R.id.id_tv_selected_returnvisit, "field 'idTvSelectedReturnvisit'");
        view = (View) finder.findRequiredView(source, R.id.id_ll_selected_returnvisit_all, "field 'idLlSelectedReturnvisitAll'");
        target.idLlSelectedReturnvisitAll = finder.castView(view, R.id.id_ll_selected_returnvisit_all, "field 'idLlSelectedReturnvisitAll'");
        view = (View) finder.findRequiredView(source, R.id.id_edit_keyword, "field 'idEditKeyword'");
        target.idEditKeyword = finder.castView(view, R.id.id_edit_keyword, "field 'idEditKeyword'");
        // The description names both the field and the onClick method, because this one view is
        // used for both.
        view = (View) finder.findRequiredView(source, R.id.id_img_deleteImage, "field 'idImgDeleteImage' and method 'onClick'");
        target.idImgDeleteImage = finder.castView(view, R.id.id_img_deleteImage, "field 'idImgDeleteImage'");
        // ButterKnife's DebouncingOnClickListener filters clicks that come in quick succession
        // before forwarding them to the activity's onClick. That method also has its own
        // fast-double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_recycler_dept, "field 'idRecyclerDept'");
        target.idRecyclerDept = finder.castView(view, R.id.id_recycler_dept, "field 'idRecyclerDept'");
        view = (View) finder.findRequiredView(source, R.id.id_recycler_employee, "field 'idRecyclerEmployee'");
        target.idRecyclerEmployee = finder.castView(view, R.id.id_recycler_employee, "field 'idRecyclerEmployee'");
    }

    /**
     * Nulling every bound field lets the target stop holding its views once binding is released.
     */
    @Override public void unbind(T target) {

        target.idTvSelectedEmployee = null;
        target.idLlSelectedEmployeeAll = null;
        target.idTvSelectedAcceptance = null;
        target.idLlSelectedAcceptanceAll = null;
        target.idTvSelectedSupervision = null;
        target.idLlSelectedSupervisionAll = null;
        target.idTvSelectedReturnvisit = null;
        target.idLlSelectedReturnvisitAll = null;
        target.idEditKeyword = null;
        target.idImgDeleteImage = null;
        target.idRecyclerDept = null;
        target.idRecyclerEmployee = null;
    }
}
