/*
 * Binds the RecyclerView and SmartRefreshLayout fields of an OrderManageListActivity to their
 * layout ids, and sets both back to null on unbind.
 */
package com.velviro.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbevel.R;

public class OrderManageListActivity$$ViewBinder<T extends OrderManageListActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Both lookups are required, so a layout that lacks either id fails at bind time instead
		// of leaving a field null.
		target.idRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_recycler, "field 'idRecycler'"),
		    R.id.id_recycler, "field 'idRecycler'");
		target.idRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_refreshLayout, "field 'idRefreshLayout'"),
		    R.id.id_refreshLayout, "field 'idRefreshLayout'");
	}

	@Override
	public void unbind(T target) {
		target.idRecycler = null;
		target.idRefreshLayout = null;
	}
}
