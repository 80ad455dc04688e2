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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.message.activity.PersonNoticeDetailActivity;
import com.velviro.message.bean.NoticeBean;
import com.velviro.message.bean.NoticeSmsReportsBean;
import com.velviro.message.bean.ReceiveEmployeeBean;
import com.velviro.message.bean.SendEmployeeBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class PersonNoticeListAdapter extends BaseAdapter
{
	private static final String TAG = PersonNoticeListAdapter.class.getSimpleName();
	private Context mContext;
	private LayoutInflater mInflater;
	private List<NoticeBean> mNoticelist;
	private OnCategoriesZeroClickLister mCategoriesZeroClickLister;
	/** 当前登录人员的id */
	private String mCurrentUserId;
	/** 选择模式，是否显示选择框 */
	private boolean isShowSelect;
	/** 将选中 的信息的 id记录下来 key是position，value 是boolean类型 ，true代表选中，false的时候 代表可选中 */
	private SparseBooleanArray selection;
	/** 当前进入到详情界面 的其他人 */
	private String otherPersonId;

	public PersonNoticeListAdapter(Context context, List<NoticeBean> userlist,
			String currentUserId, boolean isShow)
	{
		this.mContext = context;
		this.mNoticelist = userlist;
		mInflater = LayoutInflater.from(context);
		this.mCurrentUserId = currentUserId;
		this.isShowSelect = isShow;

		selection = new SparseBooleanArray();

	}

	/***
	 * 初始化选择状态，已选中的保持选中，其余位置记为未选中
	 */
	public void initSelected()
	{
		for (int i = 0; i < mNoticelist.size(); i++)
		{
			if (selection.get(i, false))
			{
				selection.put(i, true);
			}
			else
			{
				selection.put(i, false);
			}
		}
	}

	public SparseBooleanArray getSba()
	{
		return selection;
	}

	public void setSba(SparseBooleanArray sba)
	{
		this.selection = sba;
	}

	/** 获取是否是选择模式，即是否现实选择框 */
	public boolean getIsShowSelect()
	{
		return isShowSelect;
	}

	/*** 修改adapter 是否显示选择框 */
	public void setShowSelect(boolean b)
	{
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
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final NoticeBean bean = mNoticelist.get(position);
		// 得到当前 员工的  小通知
		final NoticeSmsReportsBean smsReportBean = getSmsReportBean(bean);
		if (bean != null)
		{
			if (smsReportBean != null)
			{
				ReceiveEmployeeBean receiverBean = smsReportBean
						.getReceiveEmployee();
				SendEmployeeBean senderBean = smsReportBean.getSenderEmployee();
				// 如果不是当前用户，那就显示是哪个用户
				if (mCurrentUserId.equals(receiverBean.getId()))
				{

					holder.idTvPersonName.setText(senderBean.getName());
					otherPersonId = senderBean.getId();
				}
				else if (mCurrentUserId.equals(senderBean.getId()))
				{
					holder.idTvPersonName.setText(receiverBean.getName());
					otherPersonId = receiverBean.getId();
				}
				// 已读隐藏未读标记，未读则显示
				if ("1".equals(smsReportBean.getStatus()))
				{
					holder.notice_list_item_image
							.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.notice_list_item_image
							.setVisibility(View.VISIBLE);
				}
				if (isShowSelect)
				{
					holder.notice_list_check_image.setVisibility(View.VISIBLE);
					final ImageView checkImage = holder.notice_list_check_image;
					// 如果是选择模式 ，那你点击 item 进行选择
					convertView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (selection.get(position))
							{
								checkImage
										.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
								selection.put(position, false);
							}
							else
							{
								checkImage
										.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
								selection.put(position, true);
							}
							// 发一个消息 ，去告知activity 你 集合改变了
							CtUtil.sendEventBusPost(50);
						}
					});
					if (selection.get(position))
					{
						holder.notice_list_check_image
								.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
					}
					else
					{
						holder.notice_list_check_image
								.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
					}
				}
				else
				{
					// 不是选择模式 点开信息要，那就要进入详情界面
					holder.notice_list_check_image.setVisibility(View.GONE);
					final String personName = holder.idTvPersonName.getText().toString();
					final String otherId = otherPersonId;
					convertView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if ("0".equals(smsReportBean.getStatus()))
							{
								mCategoriesZeroClickLister.OnCategoriesZero(
										smsReportBean.getId(), false);
							}
							Intent intent = new Intent(mContext,
									PersonNoticeDetailActivity.class);
							intent.putExtra("noticeBean", bean);
							intent.putExtra("idTvPersonNameText",personName);
							intent.putExtra("otherID",otherId);
							mContext.startActivity(intent);
						}
					});
				}
			}

			List<NoticeBean> listNotices = bean.getSmsList();
			// 显示详情最新的信息
			if (listNotices != null && listNotices.size() > 0)
			{
				NoticeBean beanLastsMsg = listNotices.get(listNotices.size() - 1);
				holder.idTvLatsMsg.setText(beanLastsMsg.getContext());
				String Lastdate = bean.getCreateTime();
				beanLastsMsg.setCreateTime(Lastdate.replace("T", " "));
				holder.idTvLatsTime.setText((DateUtil.formatDateTime(beanLastsMsg
						.getCreateTime())));
			}
		}
		convertView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				// 如果你已经是选择模式了那你返回个false 不执行长按事件
				if (isShowSelect)
				{
					return false;
				}
				selection.put(position, true);
				CtUtil.sendEventBusPost(49);
				return false;
			}
		});
		return convertView;
	}

	/***
	 * 用点击取消发已读的 借口
	 */
	public interface OnCategoriesZeroClickLister
	{
		/************************************************
		 * 已读 未读接口的处理
		 * 
		 * @param id
		 *            通知内容id
		 * @param isBean
		 *            是将全部变未读 还是未读变全部 true 以前的全部变成未读 false 点哪个哪个变成已读
		 ************************************************/
		public void OnCategoriesZero(String id, boolean isBean);
	}

	/***
	 * 设置已读 未读处理的监听
	 * 
	 * @param listener
	 */
	public void setOnCategoriesZeroClickLister(OnCategoriesZeroClickLister listener)
	{
		mCategoriesZeroClickLister = listener;
	}

	
	/*** 得到你选中 的 那几项 */
	public List<Integer> getSelectedNoticeIndexList(boolean isCleanSelectd)
	{
		List<Integer> listIndex = new ArrayList<Integer>();
		for (int i = 0; i < mNoticelist.size(); i++)
		{
			if (selection.get(i, false))
			{
				LogUtils.d(TAG,"选中的i===="+i);
				listIndex.add(i);
			}
		}
		if (isCleanSelectd)
		{
			selection.clear();
		}
		LogUtils.d(TAG,"个数"+listIndex.size());
		return listIndex;
	}

	static class ViewHolder
	{
		@Bind(R.id.notice_list_item_image)
		ImageView notice_list_item_image;
		@Bind(R.id.notice_list_check_image)
		ImageView notice_list_check_image;

		@Bind(R.id.id_tv_person_name)
		TextView idTvPersonName;

		@Bind(R.id.id_tv_lats_msg)
		TextView idTvLatsMsg;
		@Bind(R.id.id_tv_lats_time)
		TextView idTvLatsTime;

		ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}

	}
	
	/*** 每个通知中可能会包括 多个接收者和发送者  这里的目的是为了获取当前人员 */
	public NoticeSmsReportsBean getSmsReportBean(NoticeBean noticeBean){
		List<NoticeSmsReportsBean> smsReportsBeanList = noticeBean.getSmsReports();
		if (smsReportsBeanList != null && smsReportsBeanList.size() > 0)
		{
			for (NoticeSmsReportsBean noticeSmsReportsBean : smsReportsBeanList)
			{
				//我们应该清楚的是在一个通知里当前只能 是一个人， 将会就里面的数据 只有一个对象
				return noticeSmsReportsBean;
			}
		}
		return null;
	}
}
