/*
 * Shows a grid of photos from a list of image URL strings, one cell per URL. Each cell loads its
 * image through CtUtil.displayImage, using display options built once in the constructor. The cell
 * layout has a delete icon, which this adapter always hides, so the grid is view-only. Cells are
 * recycled through a ViewHolder stored in the view tag.
 */
package com.velviro.internalcomplaints.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velviro.common.util.CtUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenbevel.R;

import java.util.List;

/**
* @Description: 问题图片
*/
public class ComplaintslogdetailPhotoAdapter extends BaseAdapter {

	private Context context;
	private List<String> photoUrls;
	private LayoutInflater inflater;

	private DisplayImageOptions imageOptions;

	public ComplaintslogdetailPhotoAdapter(Context context, List<String> photoUrls) {
		super();
		this.context = context;
		this.photoUrls = photoUrls;
		this.inflater = LayoutInflater.from(context);
		// Built once and reused for every cell instead of being rebuilt on each getView call.
		this.imageOptions = CtUtil.setOptions(R.drawable.ct_chatting_defult_logo, false);
	}

	@Override
	public int getCount() {
		// A null URL list yields an empty grid.
		return photoUrls==null ? 0:photoUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return photoUrls==null ? null:photoUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ct_item_gridview_repair_photo_display, null);
			holder = new ViewHolder();

			holder.photoImage = (ImageView) convertView.findViewById(R.id.ct_repair_photo_image);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.delete_grid_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		// Both views are reset on every bind because recycled cells keep their earlier visibility;
		// the delete icon stays hidden.
		holder.deleteImage.setVisibility(View.GONE);
		holder.photoImage.setVisibility(View.GONE);
		if (position >= 0) {
			holder.photoImage.setVisibility(View.VISIBLE);
			// The image loader fills the ImageView asynchronously from the URL at this position.
			CtUtil.displayImage(photoUrls.get(position), holder.photoImage, imageOptions, null);
		} 
			
		return convertView;
	}


	private class ViewHolder {
        private ImageView deleteImage;//报修图片右上目的删除
		private ImageView photoImage;// 条目图片
	}

}
