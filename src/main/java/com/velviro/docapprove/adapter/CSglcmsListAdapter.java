/*
 * Feeds a ListView with CSglcmsBean rows, each showing a name, an optional read-only remark, a
 * time and a coloured marker. getView reuses a recycled row when it is given one, taking its
 * ViewHolder from the view tag; otherwise it inflates a new row and stores a fresh holder as its
 * tag. The marker and name colours depend on the bean's status value.
 */
package com.velviro.docapprove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.common.util.StringUtils;
import com.velviro.docapprove.bean.CSglcmsBean;
import com.fenbevel.R;

import java.util.List;

public class CSglcmsListAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private List<CSglcmsBean> beans;
	
	static class ViewHolder{
		@Bind(R.id.id_tv_name) TextView idTvName;
		@Bind(R.id.id_edit_ps) EditText idEditPs;
		@Bind(R.id.id_tv_time) TextView idTvTime;
		@Bind(R.id.oval_img) ImageView ovalImg;
		
		ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
	
	public CSglcmsListAdapter(Context context, List<CSglcmsBean> beans){
		this.context = context;
		this.beans = beans;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list; with a non-null list, an out-of-range position throws
		// IndexOutOfBoundsException.
		return beans == null ? null : beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.ct_item_listview_csglcms_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		CSglcmsBean bean = beans.get(position);
		if(bean != null){
			holder.idTvName.setText(bean.getName());
			// A blank remark hides the box with INVISIBLE, which keeps its space in the row;
			// because row views are recycled, the else branch must set VISIBLE again.
			if(StringUtils.isBlank(bean.getPs())){
				holder.idEditPs.setVisibility(View.INVISIBLE);
			}else{
				holder.idEditPs.setVisibility(View.VISIBLE);
				holder.idEditPs.setText(bean.getPs());
			}
			holder.idTvTime.setText(bean.getPstimeStr());
			// Removing the key listener leaves the EditText displaying its text but stops keyboard
			// input, so the remark cannot be edited.
			holder.idEditPs.setKeyListener(null);
			
			// Putting the constant first means a null status falls to the gray branch instead of
			// throwing; both branches set the background and the text colour, so a recycled row
			// never keeps the previous row's look.
			if("审批".equals(bean.get状态())){
				holder.ovalImg.setBackgroundResource(R.drawable.ct_bg_oval_blue_shape);
				holder.idTvName.setTextColor(context.getResources().getColor(R.color.titlebar_blue));
			}else{
				holder.ovalImg.setBackgroundResource(R.drawable.ct_bg_oval_gray_shape);
				holder.idTvName.setTextColor(context.getResources().getColor(R.color.ct_black));
			}
		}
		
		return convertView;
	}

}
