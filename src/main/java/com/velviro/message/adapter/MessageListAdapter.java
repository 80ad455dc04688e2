/*
 * Binds a list of community messages to rows that show title and creation date, reusing rows
 * through a tagged ViewHolder. Clicking a row opens either the plain detail screen or, when the
 * message carries a web link, the web page screen, and passes the whole message as a Parcelable
 * extra.
 */
package com.velviro.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velviro.common.util.StringUtils;
import com.velviro.message.activity.MessageDetailInfoActivity;
import com.velviro.message.activity.MessageUrlActivity;
import com.velviro.message.bean.MessagerBean;
import com.fenbevel.R;

import java.util.List;

/**
 * 小区消息列表适配器，点击进入消息详情（有链接时打开网页）
 */
public class MessageListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<MessagerBean> items;

	public MessageListAdapter(Context context, List<MessagerBean> messages) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = messages;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		return (items == null ? null : items.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ct_item_listview_message, null);
			holder = new ViewHolder();
			holder.titleTv = (TextView) convertView.findViewById(R.id.message_item_title_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.message_item_time_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The list view only asks for positions below getCount, so a null list produces no rows
		// and never reaches here.
		final MessagerBean message = items.get(position);
		holder.titleTv.setText(message.getTitle());
		holder.timeTv.setText(message.getCreateDate());
		// A fresh listener is set on every bind because a recycled row would otherwise open the
		// message it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A blank or null wyUrls picks MessageDetailInfoActivity, and any other value
				// picks MessageUrlActivity.
				Intent detailIntent = new Intent(context, StringUtils.isBlank(message.getWyUrls())
						? MessageDetailInfoActivity.class : MessageUrlActivity.class);
				// Both target screens receive the message under the same key, "messager_obj".
				detailIntent.putExtra("messager_obj", message);
				context.startActivity(detailIntent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private TextView titleTv, timeTv;
	}
}
