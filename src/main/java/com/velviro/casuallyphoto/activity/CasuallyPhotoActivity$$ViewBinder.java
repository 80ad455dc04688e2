/*
 * Binds two text views and two clickable layouts of the activity to its fields by resource id,
 * failing through findRequiredView if any id is missing. Each layout is stored in its field and
 * gets a debouncing listener that forwards clicks to the activity's onClick, which has to switch
 * on the view id. unbind nulls the four fields.
 */
package com.velviro.casuallyphoto.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class CasuallyPhotoActivity$$ViewBinder<T extends CasuallyPhotoActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("unchecked")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		target.idTvMaintenance = finder
				.castView((View) (finder.findRequiredView(source,
						R.id.id_tvMaintenance, "field 'idTvMaintenance'")),
						R.id.id_tvMaintenance, "field 'idTvMaintenance'");
		View view;
		// The local view is reused so the layout found here is both assigned to its field and
		// given the click listener.
		view = (View) finder.findRequiredView(source, R.id.id_ll_maintenance,
				"field 'idLlMaintenance' and method 'onClick'");
		target.idLlMaintenance = finder.castView(view,
				R.id.id_ll_maintenance, "field 'idLlMaintenance'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.idTvMaintenanceType = finder.castView((View) (finder
				.findRequiredView(source, R.id.id_tvMaintenanceType,
						"field 'idTvMaintenanceType'")),
				R.id.id_tvMaintenanceType, "field 'idTvMaintenanceType'");
		// Second clickable layout; the same found instance gets the field and the listener, which
		// also calls target.onClick.
		view = (View) finder.findRequiredView(source,
				R.id.id_ll_maintenanceType,
				"field 'idLlMaintenanceType' and method 'onClick'");
		target.idLlMaintenanceType = finder.castView(view,
				R.id.id_ll_maintenanceType, "field 'idLlMaintenanceType'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Clears only the fields; listeners remain on the views.
	 */
	@Override
	public void unbind(T target) {
		target.idTvMaintenance = null;
		target.idLlMaintenance = null;
		target.idTvMaintenanceType = null;
		target.idLlMaintenanceType = null;
	}
}
