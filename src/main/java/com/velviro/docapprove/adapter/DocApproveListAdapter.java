/*
 * Backs a document-approval ListView that shows one of two data sets, chosen by tagType. Types 3
 * and 4 show purchase requests (CSgBean); any other value shows DocApproveListBean entries.
 * getCount, getItem and getView all switch on the same tagType, so they always read the same list.
 * Each row shows a title, department and date, and a click opens a detail activity with the
 * purchase number or the whole bean, plus the tagType.
 */
package com.velviro.docapprove.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.docapprove.activity.CSgDetailActivity;
import com.velviro.docapprove.activity.DocApproveListDetailActivity;
import com.velviro.docapprove.bean.CSgBean;
import com.velviro.docapprove.bean.DocApproveListBean;
import com.fenbevel.R;

import java.util.List;

public class DocApproveListAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private List<DocApproveListBean> beans;
	/**
	 * Set once in the constructor; -1 is only the value before that assignment, and any value
	 * other than 3 or 4 selects the beans list.
	 */
	private int tagType = -1;                     //传递过来的TagType值
	private List<CSgBean> csgBeans;             //申购Bean集合

	static class ViewHolder{
		@Bind(R.id.id_tv_title) TextView idTvTitle;
		@Bind(R.id.id_tv_depart) TextView idTvDepart;
		@Bind(R.id.id_tv_date) TextView idTvDate;
		
		ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
	
	public DocApproveListAdapter(Context context, List<DocApproveListBean> beans, int tagType, List<CSgBean> csgBeans){
		this.context = context;
		this.beans = beans;
		this.inflater = LayoutInflater.from(context);
		this.tagType = tagType;
		this.csgBeans  = csgBeans;
	}

	@Override
	public int getCount() {
		int count = 0;
		switch (tagType) {
			case 3:
			case 4:
				// Only the list that matches tagType is counted; the other list is never read here
				// and may be null.
				count = csgBeans == null ? 0 : csgBeans.size();
				break;

			default:
				count = beans == null ? 0 : beans.size();
				break;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		
		switch (tagType) {
			case 3:
			case 4:
				obj = csgBeans == null ? null : csgBeans.get(position);
				break;

			default:
				obj = beans == null ? null : beans.get(position);
				break;
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			// Inflating with a null root means the layout params of the row's root are not
			// resolved against the ListView.
			convertView = inflater.inflate(R.layout.ct_item_listview_docapprove_list, null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//3、4为申购信息
		switch (tagType) {
			case 3:
			case 4:
				final CSgBean csgBean = csgBeans.get(position);
				if(csgBean != null){
					// The title is a literal prefix followed by the purchase number.
					holder.idTvTitle.setText("申购单号:"+csgBean.get申购单号());
					holder.idTvDepart.setText(csgBean.get部门());
					holder.idTvDate.setText(csgBean.getDate());
				}
				// The listener is replaced on every getView call, so a recycled row opens the item
				// now at this position rather than the one it showed before.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context, CSgDetailActivity.class);
						// Only the purchase number and tagType are sent; the detail screen gets no
						// bean for these types.
						intent.putExtra("purchaseNum", csgBean.get申购单号());
						intent.putExtra("tagType", tagType);
						context.startActivity(intent);
					}
				});
				break;
			default:
				final DocApproveListBean bean = beans.get(position);
				if(bean != null){
					holder.idTvTitle.setText(bean.getFtitle());
					holder.idTvDepart.setText(bean.getFbm());
					holder.idTvDate.setText(bean.getFdate());
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context, DocApproveListDetailActivity.class);
						// The whole bean is sent as the extra, which putExtra accepts only because
						// DocApproveListBean is a Serializable or Parcelable type.
						intent.putExtra("docApproveListBean", bean);
						intent.putExtra("tagType", tagType);
						context.startActivity(intent);
					}
				});
				break;
		}
		
		return convertView;
	}
	
}
