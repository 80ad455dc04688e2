/*
 * Generated ButterKnife binder for PatrolCardLogListActivity: bind finds the required RecyclerView
 * by id and casts it into idRvRecycleCardlist, and unbind nulls that field again.
 */
package com.velviro.patrol.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class PatrolCardLogListActivity$$ViewBinder<T extends com.velviro.patrol.activity.PatrolCardLogListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_rv_recycle_cardlist, "field 'idRvRecycleCardlist'");
		target.idRvRecycleCardlist = finder.castView(view, R.id.id_rv_recycle_cardlist, "field 'idRvRecycleCardlist'");
	}

	@Override
	public void unbind(T target) {
		target.idRvRecycleCardlist = null;
	}
}
