/*
 * Fills a DeptRecyclerAdapter.ViewHolder's idViewLine and idTvDeptName from its item view through
 * ButterKnife's Finder, and clears both on unbind. findRequiredView fails with the quoted field
 * description when an id is missing, and castView turns the name view into a TextView.
 */
package com.velviro.task.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class DeptRecyclerAdapter$ViewHolder$$ViewBinder<T extends DeptRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_viewLine, "field 'idViewLine'");
        target.idViewLine = view;
        view = (View) finder.findRequiredView(source, R.id.id_tv_deptName, "field 'idTvDeptName'");
        target.idTvDeptName = (TextView) finder.castView(view, R.id.id_tv_deptName, "field 'idTvDeptName'");
    }

    @Override
    public void unbind(T target) {
        target.idViewLine = null;
        target.idTvDeptName = null;
    }
}
