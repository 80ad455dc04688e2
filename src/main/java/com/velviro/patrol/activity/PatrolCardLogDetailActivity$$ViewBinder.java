/*
 * Implements the ButterKnife ViewBinder for PatrolCardLogDetailActivity. bind looks up the detail
 * list, the no-info text and the no-info container by id and stores them in the target's fields;
 * unbind clears the same three fields.
 */
package com.velviro.patrol.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class PatrolCardLogDetailActivity$$ViewBinder<T extends PatrolCardLogDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_lv_cardDetailList, "field 'idLvCardDetailList'");
        target.idLvCardDetailList = finder.castView(view, R.id.id_lv_cardDetailList, "field 'idLvCardDetailList'");
        view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfoTv'");
        target.noinfoTv = finder.castView(view, R.id.noinfo_tv, "field 'noinfoTv'");
        view = finder.findRequiredView(source, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
        target.idLlNoInfoAll = finder.castView(view, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
    }

    /**
     * Nulling the fields stops the activity from holding its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.idLvCardDetailList = null;
        target.noinfoTv = null;
        target.idLlNoInfoAll = null;
    }
}
