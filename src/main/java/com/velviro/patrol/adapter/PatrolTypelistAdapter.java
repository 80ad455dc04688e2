/*
 * Shows patrol categories in a ListView, one row per category name, and recycles rows through a
 * TypeHolder kept in each row's tag.
 */
package com.velviro.patrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velviro.common.util.StringUtils;
import com.velviro.patrol.bean.PatrolCategoryBean;
import com.fenbevel.R;

import java.util.List;

//巡检类型adapter
public class PatrolTypelistAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<PatrolCategoryBean> categories;

	public PatrolTypelistAdapter(Context context, List<PatrolCategoryBean> categories) {
		this.context = context;
		this.categories = categories;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields no rows.
		return null == categories ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return null == categories ? null : categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypeHolder holder = null;
		if (null == convertView) {
			// Inflated without a parent, so the inflater does not apply layout params from the
			// row's root element.
			convertView = inflater.inflate(R.layout.ct_item_listview_patroltype, null);
			holder = new TypeHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.type_list__tv);
			convertView.setTag(holder);
		} else {
			holder = (TypeHolder) convertView.getTag();
		}
		if (position >= 0) {
			PatrolCategoryBean bean = categories.get(position);
			// A blank name skips setText, so the TextView keeps the text it already had; for a
			// recycled row, that is the name it last showed.
			if (!StringUtils.isBlank(bean.getName())) {
				holder.nameText.setText(bean.getName());
			}
		}
		return convertView;
	}

	private class TypeHolder {
		private TextView nameText;
	}

}
