/*
 * Adapts three parallel arrays into list rows: the icon and title fill each row, and clicking a
 * row starts BannerDetailActivity with that row's URL under the extra bannerGoToUrl. The row count
 * comes from icons alone, so titles and urls must be at least as long. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.velviro.mamagemoney.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.mamagemoney.activity.BannerDetailActivity;
import com.fenbevel.R;

/**
 * 管理资金
 */
public class ManagerMoneyListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private int[] icons = null;
	private String[] titles = null;

	private String[] urls = null;

	public ManagerMoneyListAdapter(Context context, int[] icons, String[] titles, String[] urls) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.icons = icons;
		this.titles = titles;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// A null icons array gives an empty list instead of failing.
		if (icons == null) {
			return 0;
		} else {
			return icons.length;
		}
	}

	@Override
	public Object getItem(int position) {
		if (icons == null) {
			return null;
		} else {
			// The item is the row's drawable resource id, boxed as an Integer.
			return icons[position];
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		@Bind(R.id.managermoney_list_item_image)
		ImageView managermoney_list_item_image;
		@Bind(R.id.managermoney_list_item_name_tv)
		TextView managermoney_list_item_name_tv;

		public ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row is inflated and gets a holder; a recycled row reuses the holder saved in
		// its tag.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.ct_item_listview_managermoney, null);
			holder = new ViewHolder(contentView);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		holder.managermoney_list_item_image.setImageResource(icons[position]);
		holder.managermoney_list_item_name_tv.setText(titles[position]);
		// The listener is set again on every call, so a recycled row opens the URL for its current
		// position. That URL may be null if no banner supplied it.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mintent = new Intent(context, BannerDetailActivity.class);
				mintent.putExtra("bannerGoToUrl", urls[position]);
				context.startActivity(mintent);
			}
		});
		return contentView;
	}
}
