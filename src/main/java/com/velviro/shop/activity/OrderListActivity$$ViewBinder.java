/*
 * Binds the three view fields of an OrderListActivity from its layout and clears them again on
 * unbind.
 */
package com.velviro.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each id is looked up as a required view and cast to the field's type; the quoted text
		// names the field in the error ButterKnife raises when the id is absent or the view has
		// another type.
		target.idOrdersList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_ordersList, "field 'idOrdersList'"),
		    R.id.id_ordersList, "field 'idOrdersList'");
		target.idLlOne = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_llOne, "field 'idLlOne'"), R.id.id_llOne,
		    "field 'idLlOne'");
		target.idPb = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.id_pb, "field 'idPb'"), R.id.id_pb, "field 'idPb'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the activity's references to its views once it is unbound.
		target.idOrdersList = null;
		target.idLlOne = null;
		target.idPb = null;
	}
}
