/*
 * Binds views from the inflated layout (source) onto fields of the target activity by resource id,
 * and sends clicks on nine of them to the target's single onClick(View). bind fills seventeen
 * fields one by one. For each, findRequiredView looks the view up, and the quoted description
 * names the field, and the method where there is one, in the error raised when the id is absent.
 * unbind sets the same seventeen fields back to null so the target stops holding those views.
 */
package com.velviro.docapprove.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

/**
 * T may be ExamineInstructionsActivity or any subclass; the fields and onClick are reached
 * directly on it, so they must stay visible to this package.
 */
public class ExamineInstructionsActivity$$ViewBinder<T extends ExamineInstructionsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the field's declared type and fails with the same
        // description when the view at that id is of another kind, so a layout change that swaps
        // widget types surfaces here rather than later.
        target.idTvFpsContent = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.id_tv_fps_content, "field 'idTvFpsContent'"),
                R.id.id_tv_fps_content, "field 'idTvFpsContent'");
        target.idLlFpsOneAll = (LinearLayout) finder.castView(
                finder.findRequiredView(source, R.id.id_ll_fps_one_all, "field 'idLlFpsOneAll'"),
                R.id.id_ll_fps_one_all, "field 'idLlFpsOneAll'");
        target.idEditFpsContent = (EditText) finder.castView(
                finder.findRequiredView(source, R.id.id_edit_fps_content, "field 'idEditFpsContent'"),
                R.id.id_edit_fps_content, "field 'idEditFpsContent'");
        // Views that also take a click handler are looked up once into a local, so the same
        // instance is cast into the field and given the listener.
        View idTvFpsTypeAllow = (View) finder.findRequiredView(source,
                R.id.id_tv_fps_type_allow, "field 'idTvFpsTypeAllow' and method 'onClick'");
        target.idTvFpsTypeAllow = (TextView) finder.castView(idTvFpsTypeAllow, R.id.id_tv_fps_type_allow,
                "field 'idTvFpsTypeAllow'");
        // DebouncingOnClickListener lets only the first of several rapid clicks through until the
        // main thread has moved on, so onClick is not run twice for one double tap.
        idTvFpsTypeAllow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here calls the same onClick, so the target must tell the views
                // apart, for example by v.getId().
                target.onClick(v);
            }
        });
        View idTvFpsTypeSign = (View) finder.findRequiredView(source, R.id.id_tv_fps_type_sign,
                "field 'idTvFpsTypeSign' and method 'onClick'");
        target.idTvFpsTypeSign = (TextView) finder.castView(idTvFpsTypeSign, R.id.id_tv_fps_type_sign,
                "field 'idTvFpsTypeSign'");
        idTvFpsTypeSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View idTvFpsTypeRead = (View) finder.findRequiredView(source, R.id.id_tv_fps_type_read,
                "field 'idTvFpsTypeRead' and method 'onClick'");
        target.idTvFpsTypeRead = (TextView) finder.castView(idTvFpsTypeRead, R.id.id_tv_fps_type_read,
                "field 'idTvFpsTypeRead'");
        idTvFpsTypeRead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for display only; no listener is attached to this id.
        target.idTvFfb = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.id_tv_ffb, "field 'idTvFfb'"), R.id.id_tv_ffb,
                "field 'idTvFfb'");
        target.idTvFsp = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.id_tv_fsp, "field 'idTvFsp'"), R.id.id_tv_fsp,
                "field 'idTvFsp'");
        View idTvSelectedFour = (View) finder.findRequiredView(source, R.id.id_tv_selected_four,
                "field 'idTvSelectedFour' and method 'onClick'");
        target.idTvSelectedFour = (TextView) finder.castView(idTvSelectedFour, R.id.id_tv_selected_four,
                "field 'idTvSelectedFour'");
        idTvSelectedFour.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is a plain View, so the lookup result is stored as is with no castView step.
        target.idViewLineFour = (View) finder.findRequiredView(source, R.id.id_view_line_four,
                "field 'idViewLineFour'");
        View idTvSelectedFive = (View) finder.findRequiredView(source, R.id.id_tv_selected_five,
                "field 'idTvSelectedFive' and method 'onClick'");
        target.idTvSelectedFive = (TextView) finder.castView(idTvSelectedFive, R.id.id_tv_selected_five,
                "field 'idTvSelectedFive'");
        idTvSelectedFive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idViewLineFive = (View) finder.findRequiredView(source, R.id.id_view_line_five,
                "field 'idViewLineFive'");
        View idTvSelectedSix = (View) finder.findRequiredView(source, R.id.id_tv_selected_six,
                "field 'idTvSelectedSix' and method 'onClick'");
        target.idTvSelectedSix = (TextView) finder.castView(idTvSelectedSix, R.id.id_tv_selected_six,
                "field 'idTvSelectedSix'");
        idTvSelectedSix.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idSelectedAllLl = (LinearLayout) finder.castView(
                finder.findRequiredView(source, R.id.id_selected_all_ll, "field 'idSelectedAllLl'"),
                R.id.id_selected_all_ll, "field 'idSelectedAllLl'");
        // The outer frame is clickable too and reports through the same onClick as the other
        // clickable views.
        View idFlSelectedOutside = (View) finder.findRequiredView(source, R.id.id_fl_selected_outside,
                "field 'idFlSelectedOutside' and method 'onClick'");
        target.idFlSelectedOutside = (FrameLayout) finder.castView(idFlSelectedOutside,
                R.id.id_fl_selected_outside, "field 'idFlSelectedOutside'");
        idFlSelectedOutside.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both image views take clicks as well; their ids must stay distinct from the text views'
        // ids for onClick to route them correctly.
        View idImgEditFsp = (View) finder.findRequiredView(source, R.id.id_img_edit_fsp,
                "field 'idImgEditFsp' and method 'onClick'");
        target.idImgEditFsp = (ImageView) finder.castView(idImgEditFsp, R.id.id_img_edit_fsp,
                "field 'idImgEditFsp'");
        idImgEditFsp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View idImgEditFfb = (View) finder.findRequiredView(source, R.id.id_img_edit_ffb,
                "field 'idImgEditFfb' and method 'onClick'");
        target.idImgEditFfb = (ImageView) finder.castView(idImgEditFfb, R.id.id_img_edit_ffb,
                "field 'idImgEditFfb'");
        idImgEditFfb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.idTvFpsContent = null;
        target.idLlFpsOneAll = null;
        target.idEditFpsContent = null;
        target.idTvFpsTypeAllow = null;
        target.idTvFpsTypeSign = null;
        target.idTvFpsTypeRead = null;
        target.idTvFfb = null;
        target.idTvFsp = null;
        target.idTvSelectedFour = null;
        target.idViewLineFour = null;
        target.idTvSelectedFive = null;
        target.idViewLineFive = null;
        target.idTvSelectedSix = null;
        target.idSelectedAllLl = null;
        target.idFlSelectedOutside = null;
        target.idImgEditFsp = null;
        target.idImgEditFfb = null;
    }
}
