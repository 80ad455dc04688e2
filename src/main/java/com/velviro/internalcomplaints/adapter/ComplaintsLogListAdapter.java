/*
 * Binds complaint log beans to list rows, one row per bean showing its content and time. The list
 * is kept by reference, so changes the caller makes appear after notifyDataSetChanged. Tapping a
 * row opens ComplaintsLogDetailActivity with that bean as the extra "complaintsLog_obj". Row views
 * are recycled through a ViewHolder kept in the view tag.
 */
package com.velviro.internalcomplaints.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velviro.internalcomplaints.activity.ComplaintsLogDetailActivity;
import com.velviro.internalcomplaints.bean.ComplaintsTicketLogBean;
import com.fenbevel.R;

import java.util.List;

/**
* @Description: 投诉列表适配器(操作记录)
*/
public class ComplaintsLogListAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private List<ComplaintsTicketLogBean> logs;

	public ComplaintsLogListAdapter(Context context,List<ComplaintsTicketLogBean> logs) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.logs=logs;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return logs==null ? 0: logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs==null? null:logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder =null;
		// Inflates and looks up child views only for a new row; recycled rows reuse the holder
		// cached in their tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.ct_item_listview_complaintslistlog,null);
			holder = new ViewHolder();
			holder.contentText = (TextView) convertView.findViewById(R.id.complaints_log_item_content_tv);
			holder.timeText = (TextView) convertView.findViewById(R.id.complaints_log_item_time_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(position>=0){
			final ComplaintsTicketLogBean bean = logs.get(position);
			holder.contentText.setText(bean.getContext());
			holder.timeText.setText(bean.getGetTime());
			
			// The listener is replaced on every bind, so a recycled row opens the bean now at its
			// position rather than the one it showed before.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,ComplaintsLogDetailActivity.class);
					// The bean is passed through the Intent, so it must be of a type putExtra
					// accepts.
					intent.putExtra("complaintsLog_obj", bean);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	
	
	private class ViewHolder{
		private TextView contentText;
		private TextView timeText;
	}

}
