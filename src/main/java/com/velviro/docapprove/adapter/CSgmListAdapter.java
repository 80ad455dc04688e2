/*
 * Lists purchase items (CSgmBean) in a ListView with name, model, unit, last and current price,
 * total, remark and quantity, and in mode 3 lets the user change a row's quantity. The constructor
 * builds one CsgmListEditCountsDialog that every row shares; clicking a row's quantity area hands
 * that row's bean to the dialog and shows it. On OK, the dialog callback rewrites the bean's
 * quantity and total in place and posts an EventBus event. getView recycles row views through a
 * ViewHolder kept in the view tag.
 */
package com.velviro.docapprove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.view.CsgmListEditCountsDialog;
import com.velviro.docapprove.bean.CSgmBean;
import com.fenbevel.R;

import java.text.DecimalFormat;
import java.util.List;

public class CSgmListAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	private List<CSgmBean> beans;
	/**
	 * Display mode chosen by the caller: 3 shows an editable quantity, 4 shows a read-only
	 * labelled quantity, and any other value leaves the quantity views as they were last bound.
	 */
	private int mode;
	/**
	 * One dialog serves every row; the bean it edits is swapped in before each show.
	 */
	CsgmListEditCountsDialog editCountsDialog;

	static class ViewHolder{
		@Bind(R.id.id_tv_name) TextView idTvName;
		@Bind(R.id.id_tv_models) TextView idTvModels;
		@Bind(R.id.id_tv_unit) TextView idTvUnit;
		@Bind(R.id.id_tv_last_price) TextView idTvLastPrice;
		@Bind(R.id.id_tv_this_price) TextView idTvThisPrice;
		@Bind(R.id.id_tv_this_counts) TextView idTvThisCounts;
		@Bind(R.id.id_tv_single_sum_price) TextView idTvSingleSumPrice;
		@Bind(R.id.id_tv_remark) TextView idTvRemark;
		@Bind(R.id.id_img_edit) ImageView idImgEdit;
		@Bind(R.id.id_ll_edit_counts_all) LinearLayout idLlEditCountsAll;
		
		ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
	
	public CSgmListAdapter(Context context, List<CSgmBean> beans, int mode){
		this.context = context;
		this.beans = beans;
		this.inflater = LayoutInflater.from(context);
		this.mode = mode;
		
		editCountsDialog = new CsgmListEditCountsDialog(context, R.style.CommonDialogStyle, new CsgmListEditCountsDialog.OnOkBtnClickListener() {
			@Override
			public void OnOkBtnClick(CSgmBean bean, String editCounts) {
				//使用DecimalFormat格式化保留一位小数
				bean.set数量(new DecimalFormat("#.0").format(Double.parseDouble(editCounts)));
				// The total is the already-rounded quantity times the current price, both parsed
				// from the bean's strings; for example 3.0 × 12.5 is stored as "37.5".
				bean.set金额(String.valueOf(Double.parseDouble(bean.get数量())*Double.parseDouble(bean.get本次报价())));
				//发布EventBus
				CtUtil.sendEventBusPost(56);
			}
		});
	}

	@Override
	public int getCount() {
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int position) {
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
			convertView = inflater.inflate(R.layout.ct_item_listview_csgm_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final CSgmBean bean = beans.get(position);
		
		if(bean != null){
			holder.idTvName.setText(bean.get商品名称());
			// Each label line puts a string resource prefix in front of the bean value; a null
			// value is joined as the text "null".
			holder.idTvModels.setText(context.getResources().getString(R.string.ct_docapprove_models_hint)+bean.get规格型号());
			holder.idTvUnit.setText(context.getResources().getString(R.string.ct_docapprove_unit_hint)+bean.get单位());
			holder.idTvLastPrice.setText(context.getResources().getString(R.string.ct_docapprove_last_price_hint)+bean.get上次购价());
			holder.idTvThisPrice.setText(context.getResources().getString(R.string.ct_docapprove_this_price_hint)+bean.get本次报价());
			
			holder.idTvSingleSumPrice.setText(context.getResources().getString(R.string.ct_docapprove_single_sum_price_hint)+bean.get金额());
			
			String rmark = bean.get备注();
			// A blank remark shows the remark prefix followed by a placeholder resource instead of
			// an empty value.
			if(StringUtils.isBlank(rmark)){
				holder.idTvRemark.setText(context.getResources().getString(R.string.ct_docapprove_remark_hint)
						+context.getResources().getString(R.string.ct_docapprove_rnothing_hint));
			}else{
				holder.idTvRemark.setText(context.getResources().getString(R.string.ct_docapprove_remark_hint)+rmark);
			}
			
			//根据不同模式显示数据
			switch (mode) {
				case 3:
					holder.idTvThisCounts.setText(bean.get数量());
					holder.idImgEdit.setVisibility(View.VISIBLE);
					holder.idLlEditCountsAll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// A tap while the dialog is already open neither replaces its bean nor
							// calls show again.
							if(editCountsDialog != null){
								if(!editCountsDialog.isShowing()){
									// The bean is passed by reference, so the OK callback changes
									// this same list element.
									editCountsDialog.setcSgmBean(bean);
									editCountsDialog.show();
								}
							}
						}
					});
					break;
					
				case 4:
					// GONE hides the edit icon without keeping its space; here the quantity gets a
					// label prefix, while mode 3 shows the bare number.
					holder.idImgEdit.setVisibility(View.GONE);
					holder.idTvThisCounts.setText(context.getResources().getString(R.string.ct_docapprove_this_counts_hint)+bean.get数量());
					break;

				default:
					break;
			}
		}
		
		return convertView;
	}
	
	

}
