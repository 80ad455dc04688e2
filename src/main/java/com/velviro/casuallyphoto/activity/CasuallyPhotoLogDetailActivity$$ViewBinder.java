/*
 * Finds the photo grid by id, treats it as an AdapterView and routes its item clicks to the
 * activity's onItemClick with the original arguments.
 */
package com.velviro.casuallyphoto.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.fenbevel.R;

public class CasuallyPhotoLogDetailActivity$$ViewBinder<T extends CasuallyPhotoLogDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("unchecked")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		((AdapterView<?>) (View) finder.findRequiredView(source,R.id.complaints_photo_gridview,"method 'onItemClick'")).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {target.onItemClick(parent,view,position,id);}});
	}

	/**
	 * bind assigns no fields, so there is nothing to clear here.
	 */
	@Override
	public void unbind(T target) {
	}
}
