/*
 * Binds a conversation of personal notices as chat-style rows, placing messages sent by the
 * logged-in user at the end and others at the start. The current user's id is read once when the
 * adapter is built. Each row compares it with the sender of the notice's first sms report and
 * shows that sender's name.
 */
package com.velviro.message.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.message.bean.NoticeBean;
import com.velviro.message.bean.NoticeSmsReportsBean;
import com.fenbevel.R;

import java.util.List;

/**
 * 个人消息会话详情适配器：自己发出的消息靠右，收到的靠左
 */
public class PersonNoticeDetailListAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private List<NoticeBean> mNoticelist;
	/** 当前登录人员的id */
	private String mCurrentUserId;

	public PersonNoticeDetailListAdapter(Context context, List<NoticeBean> noticeList)
	{
		this.mNoticelist = noticeList;
		mInflater = LayoutInflater.from(context);
		UserBean userBean = CtUtil.getBindUserBean(context);
		// With no bound user the id stays null, so no row counts as the user's own.
		mCurrentUserId = userBean == null ? null : userBean.getId();
	}

	@Override
	public int getCount()
	{
		return mNoticelist == null ? 0 : mNoticelist.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mNoticelist == null ? null : mNoticelist.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.ct_item_listview_personnotice_detail, null, false);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.id_tv_person_name);
			holder.msgTv = (TextView) convertView.findViewById(R.id.id_tv_lats_msg);
			holder.timeTv = (TextView) convertView.findViewById(R.id.id_tv_lats_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		NoticeBean bean = mNoticelist.get(position);
		// These defaults cover notices without reports or without a sender: no name, aligned to
		// the start.
		boolean isMine = false;
		String senderName = "";
		List<NoticeSmsReportsBean> smsReports = bean.getSmsReports();
		if (smsReports != null && smsReports.size() > 0 && smsReports.get(0).getSenderEmployee() != null)
		{
			senderName = smsReports.get(0).getSenderEmployee().getName();
			// Example: current id "7" and sender id "7" give END gravity, while a sender id of "8"
			// or null gives START. Gravity is set on every bind, so recycled rows don't keep the
			// other side's alignment, and the cast requires the row layout's root to be a
			// LinearLayout.
			isMine = mCurrentUserId != null && mCurrentUserId.equals(smsReports.get(0).getSenderEmployee().getId());
		}
		((LinearLayout) convertView).setGravity(isMine ? Gravity.END : Gravity.START);
		holder.nameTv.setText(senderName);
		holder.msgTv.setText(bean.getContext());
		if (bean.getCreateTime() != null)
		{
			// Uses the same "T" to space replacement as the notice list before formatting.
			holder.timeTv.setText(DateUtil.formatDateTime(bean.getCreateTime().replace("T", " ")));
		}
		return convertView;
	}

	private class ViewHolder
	{
		private TextView nameTv, msgTv, timeTv;
	}
}
