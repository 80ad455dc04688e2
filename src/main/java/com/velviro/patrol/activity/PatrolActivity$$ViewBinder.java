/*
 * Implements the ButterKnife ViewBinder for PatrolActivity. bind looks up each required view by id
 * in the source and casts it into the matching field of the target. It attaches debounced click
 * listeners to the QR code image and the manager text, which both route to target.onClick. It
 * attaches an item-click listener to the patrol type list, which routes to target.onItemClick.
 * unbind nulls every bound field so the activity no longer holds its views.
 */
package com.velviro.patrol.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class PatrolActivity$$ViewBinder<T extends PatrolActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each lookup only labels the field or method in the error
     * that findRequiredView raises when the id is absent from the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfo_tv'");
        target.noinfo_tv = finder.castView(view, R.id.noinfo_tv, "field 'noinfo_tv'");
        view = finder.findRequiredView(source, R.id.noinfo_img, "field 'noinfo_img'");
        target.noinfo_img = finder.castView(view, R.id.noinfo_img, "field 'noinfo_img'");
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.head_ll, "field 'head_ll'");
        target.head_ll = finder.castView(view, R.id.head_ll, "field 'head_ll'");
        // The same view serves as a field and a click target, so after the cast the listener is
        // set on the raw view reference.
        view = finder.findRequiredView(source, R.id.qrcode_img, "field 'qrcode_img' and method 'onClick'");
        target.qrcode_img = finder.castView(view, R.id.qrcode_img, "field 'qrcode_img'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens the QR screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
        target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
        target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
        view = finder.findRequiredView(source, R.id.patroltype_hint_tv, "field 'patroltype_hint_tv'");
        target.patroltype_hint_tv = finder.castView(view, R.id.patroltype_hint_tv, "field 'patroltype_hint_tv'");
        view = finder.findRequiredView(source, R.id.patroltype_array_lv, "field 'patroltype_array_lv' and method 'onItemClick'");
        target.patroltype_array_lv = finder.castView(view, R.id.patroltype_array_lv, "field 'patroltype_array_lv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tv_manager, "field 'idTvManager' and method 'onClick'");
        target.idTvManager = finder.castView(view, R.id.id_tv_manager, "field 'idTvManager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only fields are cleared; the listeners stay attached to the views and are released along
     * with the view hierarchy.
     */
    @Override public void unbind(T target) {
        target.noinfo_tv = null;
        target.noinfo_img = null;
        target.head = null;
        target.head_ll = null;
        target.qrcode_img = null;
        target.address_tv = null;
        target.time_tv = null;
        target.patroltype_hint_tv = null;
        target.patroltype_array_lv = null;
        target.idTvManager = null;
    }
}
