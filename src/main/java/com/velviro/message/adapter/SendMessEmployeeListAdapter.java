/*
 * Shows employees in a list, each row with a name, a first-letter section header and a check
 * image. The header appears only where a row's letter differs from the row before it. Tapping a
 * row toggles its selection in a SparseBooleanArray keyed by list position. getView, the click
 * listeners and getSelectedIdList all share that map, so callers get positions, not employee ids.
 */
package com.velviro.message.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.common.util.StringUtils;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/** 接受人员的适配器 */
public class SendMessEmployeeListAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater inflater;
	private List<DistributionEmployeeBean> employeeBeanList;
	/**
	 * Maps each row position to whether it is checked, and a missing key counts as unchecked.
	 */
	private SparseBooleanArray selection;

	public SendMessEmployeeListAdapter(Context context,
			List<DistributionEmployeeBean> list)
	{
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		this.employeeBeanList = list;
		selection = new SparseBooleanArray();

	}

	/** 初始化 ，开始谁都没选中 */
	public void initSelected()
	{
		// Puts a false entry for every position, so the map's size equals the list size; with 4
		// employees, keys 0 to 3 exist. getSelectedIdList only scans keys below the map's size.
		for (int i = 0; i < employeeBeanList.size(); i++)
		{
			selection.put(i, false);
		}
	}

	@Override
	public int getCount()
	{
		// A null list gives zero rows, so getView is not called.
		return employeeBeanList == null ? 0 : employeeBeanList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return employeeBeanList == null ? null : employeeBeanList.get(position);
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
			convertView = inflater.inflate(R.layout.ct_item_listview_selected_people, null);
			// The holder binds its views once and is stored as the tag, so recycled rows reuse it.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		DistributionEmployeeBean employeeBean = employeeBeanList.get(position);
		// A null bean skips the name, header and check image, leaving whatever the recycled row
		// showed.
		if (employeeBean != null)
		{
			holder.name_tv.setText(employeeBean.getName());

			if (!StringUtils.isBlank(employeeBean.getFirstLetter()))
			{
				// 获取首字母
				String firstLetter = employeeBean.getFirstLetter();
				// 获取前一条数据的索性位置
				int nextPosition = position > 0 ? position - 1 : position;
				// Row 0 compares with itself, so the position != 0 test below forces its header
				// visible. For letters A, A, B, headers show at rows 0 and 2 and are hidden at row
				// 1.
				DistributionEmployeeBean preBean = employeeBeanList.get(nextPosition);
				// 获取前一条数据的首字母
				String nextFirstLetter = preBean.getFirstLetter();
				// 如果相同，那就隐藏，不同就显示
				if (firstLetter.equals(nextFirstLetter) && position != 0)
				{
					holder.id_tv_people_title.setVisibility(View.GONE);
					holder.id_tv_people_title.setText("");
				}
				else
				{
					holder.id_tv_people_title.setText(firstLetter);
					holder.id_tv_people_title.setVisibility(View.VISIBLE);
				}
			}

			// Restores the check image from the shared map, because a recycled row may show
			// another position's state.
			if (selection.get(position, false))
			{
				holder.select_employee_item_img
						.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
			}
			else
			{
				holder.select_employee_item_img
						.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
			}
		}

		final ViewHolder itemHolder = holder;
		// A new listener is set on every bind and captures the current position, so a tap toggles
		// the entry for the row now shown.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (selection.get(position, false))
				{
					itemHolder.select_employee_item_img
							.setImageResource(R.drawable.img_mail_center_list_item_check_normal);

					selection.put(position, false);
				}
				else
				{
					itemHolder.select_employee_item_img
							.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
					selection.put(position, true);
				}
			}
		});

		return convertView;
	}

	/** 得到你 集合中 状态为true的那几人 position */
	public List<Integer> getSelectedIdList()
	{
		List<Integer> listIndex = new ArrayList<Integer>();
		// Loops over indexes and reads them as keys, so it returns positions whose entry is true.
		for (int i = 0; i < selection.size(); i++)
		{
			if (selection.get(i, false))
			{
				listIndex.add(i);
			}
		}
		return listIndex;
	}

	/**
	 * Holds the row's views, bound through ButterKnife in the constructor.
	 */
	static class ViewHolder
	{
		@Bind(R.id.id_tv_people_title)
		TextView id_tv_people_title;
		@Bind(R.id.name_tv)
		TextView name_tv;
		@Bind(R.id.select_employee_item_img)
		ImageView select_employee_item_img;

		ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
