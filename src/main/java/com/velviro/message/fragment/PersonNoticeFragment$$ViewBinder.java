/*
 * Binds the views of a PersonNoticeFragment layout to the fragment's fields and wires click
 * handling, looking each view up by resource id in source through ButterKnife's Finder. Seven
 * views get a DebouncingOnClickListener that forwards to the fragment's single onClick(View), so
 * the fragment must tell them apart by view id. bind has to run after the layout exists in source.
 * unbind clears all sixteen fields that bind set, so the fragment keeps no references to a
 * destroyed view hierarchy.
 */
package com.velviro.message.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbevel.R;

public class PersonNoticeFragment$$ViewBinder<T extends PersonNoticeFragment> implements ButterKnife.ViewBinder<T>{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for each clickable view, so the same reference can be both cast into its field
		// and given a listener.
		View view;
		// findRequiredView throws an exception quoting this description string if the id is
		// absent, so every id here must exist in the inflated layout.
		view = (View) finder.findRequiredView(source, R.id.id_selected_allread_tv, "field 'idSelectedAllreadTv' and method 'onClick'");
			target.idSelectedAllreadTv = finder.castView(view, R.id.id_selected_allread_tv, "field 'idSelectedAllreadTv'");
			// DebouncingOnClickListener ignores further clicks until the current one has been
			// handled and clicks are re-enabled on a later main-thread pass. This keeps a double
			// tap from calling onClick twice.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.id_delete_tv, "field 'idDeleteTv' and method 'onClick'");
			target.idDeleteTv = finder.castView(view, R.id.id_delete_tv, "field 'idDeleteTv'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.id_sendmess_tv, "field 'idSendmessTv' and method 'onClick'");
			target.idSendmessTv = finder.castView(view, R.id.id_sendmess_tv, "field 'idSendmessTv'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		// Looked up and cast in one step, because this view gets no listener.
		target.id_mess_selected_all_ll = finder.castView((View) finder.findRequiredView(source, R.id.id_mess_selected_all_ll, "field 'id_mess_selected_all_ll'"), R.id.id_mess_selected_all_ll, "field 'id_mess_selected_all_ll'");
		view = (View) finder.findRequiredView(source, R.id.id_notice_selected_fl, "field 'idNoticeSelectedFl' and method 'onClick'");
			target.idNoticeSelectedFl = finder.castView(view, R.id.id_notice_selected_fl, "field 'idNoticeSelectedFl'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		target.idLlNoInfoAll = finder.castView((View) finder.findRequiredView(source, R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'"), R.id.id_ll_no_info_all, "field 'idLlNoInfoAll'");
		target.noinfoTv = finder.castView((View) finder.findRequiredView(source, R.id.noinfo_tv, "field 'noinfoTv'"), R.id.noinfo_tv, "field 'noinfoTv'");

		target.id_rl_selected_all = finder.castView((View) finder.findRequiredView(source, R.id.id_rl_selected_all, "field 'id_rl_selected_all'"), R.id.id_rl_selected_all, "field 'id_rl_selected_all'");
		
		view = (View) finder.findRequiredView(source, R.id.id_img_back, "field 'id_img_back' and method 'onClick'");
			target.id_img_back = finder.castView(view, R.id.id_img_back, "field 'id_img_back'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		target.id_tv_selected_title = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_selected_title, "field 'id_tv_selected_title'"), R.id.id_tv_selected_title, "field 'id_tv_selected_title'");
		target.id_tv_selected_title_nums = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_selected_title_nums, "field 'id_tv_selected_title_nums'"), R.id.id_tv_selected_title_nums, "field 'id_tv_selected_title_nums'");
		target.id_ll_selected_botttom_all = finder.castView((View) finder.findRequiredView(source, R.id.id_ll_selected_botttom_all, "field 'id_ll_selected_botttom_all'"), R.id.id_ll_selected_botttom_all, "field 'id_ll_selected_botttom_all'");

		// Taken as returned by findRequiredView, with no castView call.
		target.id_line_selected_botttom = finder.findRequiredView(source, R.id.id_line_selected_botttom, "field 'id_line_selected_botttom'");

		view = (View) finder.findRequiredView(source, R.id.id_tv_selected_all, "field 'id_tv_selected_all' and method 'onClick'");
			target.id_tv_selected_all = finder.castView(view, R.id.id_tv_selected_all, "field 'id_tv_selected_all'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.id_tv_selected_delete, "field 'id_tv_selected_delete' and method 'onClick'");
			target.id_tv_selected_delete = finder.castView(view, R.id.id_tv_selected_delete, "field 'id_tv_selected_delete'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		// Each lookup only reads from source, so their order does not matter. If an id is absent,
		// binding stops partway with the earlier fields already set.
		target.idRefreshListview = finder.castView((View) finder.findRequiredView(source, R.id.id_refresh_listview, "field 'idRefreshListview'"), R.id.id_refresh_listview, "field 'idRefreshListview'");
	}
	

	/**
	 * Nulls exactly the fields bound above; a field added to bind must also be cleared here, or it
	 * will keep holding its view. The listeners stay attached to the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.idSelectedAllreadTv = null;
		target.idDeleteTv = null;
		target.idSendmessTv = null;
		target.id_mess_selected_all_ll = null;
		target.idNoticeSelectedFl = null;
		target.idLlNoInfoAll = null;
		target.noinfoTv = null;

		target.id_rl_selected_all = null;
		target.id_img_back = null;

		target.id_tv_selected_title = null;
		target.id_tv_selected_title_nums = null;

		target.id_ll_selected_botttom_all = null;
		target.id_line_selected_botttom = null;

		target.id_tv_selected_all = null;
		target.id_tv_selected_delete = null;
		target.idRefreshListview = null;
	}

}
