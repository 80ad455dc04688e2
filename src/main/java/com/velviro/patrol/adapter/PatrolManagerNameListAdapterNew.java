/*
 * Binds a list of patrol logs to a ListView with one text row per log showing its name, and reuses
 * row views by keeping each row's TextView in the view tag.
 */
package com.velviro.patrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velviro.common.util.CtUtil;
import com.velviro.patrol.bean.PatrolLogBean;
import com.fenbevel.R;

import java.util.List;

//巡检管理-巡查点名称列表适配器（与右侧小时列表逐行对应）
public class PatrolManagerNameListAdapterNew extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so later changes to the caller's list appear after
	 * notifyDataSetChanged.
	 */
	private List<PatrolLogBean> patrolLogs;

	public PatrolManagerNameListAdapterNew(Context context, List<PatrolLogBean> patrolLogs) {
		this.patrolLogs = patrolLogs;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position in that case.
		return null == patrolLogs ? 0 : patrolLogs.size();
	}

	@Override
	public Object getItem(int position) {
		return null == patrolLogs ? null : patrolLogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameText;
		// On first use the TextView is looked up once and stored as the row's tag; recycled rows
		// take it from the tag instead of searching the layout again.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.ct_item_listview_patrolname_new, parent, false);
			nameText = (TextView) convertView.findViewById(R.id.type_list__tv);
			convertView.setTag(nameText);
		} else {
			nameText = (TextView) convertView.getTag();
		}
		nameText.setText(CtUtil.getEmptyStrIsNull(patrolLogs.get(position).getName()));
		return convertView;
	}
}
