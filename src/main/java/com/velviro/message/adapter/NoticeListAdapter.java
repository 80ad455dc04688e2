/*
 * Binds system notices to rows that show title, text, time and an unread mark, with an optional
 * selection mode for batch read or delete. Selection lives in a SparseBooleanArray keyed by list
 * position, so it only stays meaningful while the list order does not change. A long press outside
 * selection mode marks that row and posts event 35. In selection mode a tap toggles the row and
 * posts 36; otherwise a tap reports an unread notice through the listener and opens the detail
 * screen. The host switches modes with setShowSelect and reads the choice through getSba or
 * getSelectedNoticeIndexList.
 */
package com.velviro.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.message.activity.NoticeDetailInfoActivity;
import com.velviro.message.bean.NoticeBean;
import com.velviro.message.bean.NoticeSmsReportsBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知列表适配器（可多选，用于已读和删除）
 */
public class NoticeListAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<NoticeBean> mNoticelist;
	private OnCategoriesZeroClickLister mCategoriesZeroClickLister;
	/** 选择模式，是否显示选择框 */
	private boolean isShowSelect;
	/** 记录选中的position */
	private SparseBooleanArray selection;

	public NoticeListAdapter(Context context, List<NoticeBean> noticeList, boolean isShow)
	{
		this.mContext = context;
		this.mNoticelist = noticeList;
		mInflater = LayoutInflater.from(context);
		this.isShowSelect = isShow;
		selection = new SparseBooleanArray();
	}

	/*** 初始化选择状态，已选中的保持选中，其余位置记为未选中 */
	public void initSelected()
	{
		for (int i = 0; i < mNoticelist.size(); i++)
		{
			// get(i, false) keeps an existing true and fills gaps with false, so afterwards every
			// index below the list size has an explicit entry.
			selection.put(i, selection.get(i, false));
		}
	}

	public SparseBooleanArray getSba()
	{
		// Returns the live array rather than a copy, so the caller's changes affect what rows
		// show.
		return selection;
	}

	/*** 修改adapter 是否显示选择框 */
	public void setShowSelect(boolean b)
	{
		// Only stores the flag, so rows change once the list view binds them again.
		isShowSelect = b;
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
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.ct_item_listview_personnotice, null, false);
			holder = new ViewHolder();
			holder.noticeImage = (ImageView) convertView.findViewById(R.id.notice_list_item_image);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.notice_list_check_image);
			holder.titleTv = (TextView) convertView.findViewById(R.id.id_tv_person_name);
			holder.contextTv = (TextView) convertView.findViewById(R.id.id_tv_lats_msg);
			holder.timeTv = (TextView) convertView.findViewById(R.id.id_tv_lats_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final NoticeBean bean = mNoticelist.get(position);
		final NoticeSmsReportsBean smsReportBean = getSmsReportBean(bean);
		holder.titleTv.setText(bean.getTitle());
		holder.contextTv.setText(bean.getContext());
		if (bean.getCreateTime() != null)
		{
			// Every "T" becomes a space, turning an ISO-style date-time into the space-separated
			// form passed to DateUtil.
			holder.timeTv.setText(DateUtil.formatDateTime(bean.getCreateTime().replace("T", " ")));
		}
		// 已读隐藏未读标记，未读则显示
		holder.noticeImage.setVisibility(smsReportBean != null && "1".equals(smsReportBean.getStatus())
				? View.INVISIBLE : View.VISIBLE);
		if (isShowSelect)
		{
			holder.checkImage.setVisibility(View.VISIBLE);
			// selection.get(position) defaults to false, so rows that were never marked show the
			// normal box.
			holder.checkImage.setImageResource(selection.get(position)
					? R.drawable.img_mail_center_list_item_check_selected : R.drawable.img_mail_center_list_item_check_normal);
			// 选择模式下点击条目进行选择
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Flips the stored state for this position, and the captured holder lets the
					// icon update at once without rebinding the list.
					boolean selected = !selection.get(position);
					selection.put(position, selected);
					holder.checkImage.setImageResource(selected
							? R.drawable.img_mail_center_list_item_check_selected : R.drawable.img_mail_center_list_item_check_normal);
					// Posts 36 after every toggle, so the host can react to the new selection.
					CtUtil.sendEventBusPost(36);
				}
			});
		}
		else
		{
			// 非选择模式点击进入详情，未读的先置为已读
			holder.checkImage.setVisibility(View.GONE);
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Only status "0" triggers the read callback; status "1" or a missing report
					// goes straight to the detail screen. Passing false marks just this one notice
					// as read.
					if (smsReportBean != null && "0".equals(smsReportBean.getStatus()) && mCategoriesZeroClickLister != null)
					{
						mCategoriesZeroClickLister.OnCategoriesZero(smsReportBean.getId(), false);
					}
					Intent intent = new Intent(mContext, NoticeDetailInfoActivity.class);
					intent.putExtra("notice_obj", bean);
					mContext.startActivity(intent);
				}
			});
		}
		convertView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				// 已经是选择模式时不处理长按
				if (isShowSelect)
				{
					// Returning false leaves the long press unhandled while already in selection
					// mode.
					return false;
				}
				// The pressed row is marked before 35 is posted, so the selection already holds it
				// when the event is handled.
				selection.put(position, true);
				CtUtil.sendEventBusPost(35);
				// Returning true consumes the press, so the click listener does not also fire.
				return true;
			}
		});
		return convertView;
	}

	/*** 已读接口 */
	public interface OnCategoriesZeroClickLister
	{
		/**
		 * @param id     通知的SmsReport id（多个用逗号隔开）
		 * @param isBean true 全部已读，false 点哪个哪个变成已读
		 */
		public void OnCategoriesZero(String id, boolean isBean);
	}

	public void setOnCategoriesZeroClickLister(OnCategoriesZeroClickLister listener)
	{
		mCategoriesZeroClickLister = listener;
	}

	/*** 得到选中的那几项 */
	public List<Integer> getSelectedNoticeIndexList(boolean isCleanSelectd)
	{
		List<Integer> listIndex = new ArrayList<Integer>();
		// Only indexes below the current list size are scanned, so entries beyond it are ignored.
		for (int i = 0; i < mNoticelist.size(); i++)
		{
			if (selection.get(i, false))
			{
				listIndex.add(i);
			}
		}
		if (isCleanSelectd)
		{
			// Clearing after collecting lets the caller take the picks and reset in one call, and
			// cleared positions then read as false.
			selection.clear();
		}
		return listIndex;
	}

	/*** 当前员工在这条通知中的接收记录 */
	public NoticeSmsReportsBean getSmsReportBean(NoticeBean noticeBean)
	{
		List<NoticeSmsReportsBean> smsReportsBeanList = noticeBean.getSmsReports();
		if (smsReportsBeanList != null && smsReportsBeanList.size() > 0)
		{
			// Only the first report is used. An empty or null list gives null, and rows treat that
			// as unread.
			return smsReportsBeanList.get(0);
		}
		return null;
	}

	private class ViewHolder
	{
		private ImageView noticeImage, checkImage;
		private TextView titleTv, contextTv, timeTv;
	}
}
