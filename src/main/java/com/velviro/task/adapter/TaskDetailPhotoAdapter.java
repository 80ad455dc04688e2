/*
 * Feeds a list of photo path strings into a grid of image cells that only display photos. Each
 * cell reuses a cached PhotoViewHolder and hides its delete button. It loads the image at its
 * position through CtUtil.displayImage, using options built once in the constructor around a
 * default drawable.
 */
package com.velviro.task.adapter;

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

public class TaskDetailPhotoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> photoPaths;
    /**
     * Created once per adapter and shared by every cell, so all images load with the same default
     * drawable.
     */
    private DisplayImageOptions displayOptions;

    public TaskDetailPhotoAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
        this.inflater = LayoutInflater.from(context);
        this.displayOptions = CtUtil.setOptions(R.drawable.ct_chatting_defult_logo, false);
    }

    @Override
    public int getCount() {
        return photoPaths == null ? 0 : photoPaths.size();
    }

    @Override
    public Object getItem(int i) {
        return photoPaths == null ? null : (String) photoPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PhotoViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.ct_item_gridview_repair_photo_display, null);

            holder = new PhotoViewHolder();

            holder.photoImage = (ImageView) view.findViewById(R.id.ct_repair_photo_image);

            // 删除按钮
            holder.deleteImage = (ImageView) view.findViewById(R.id.delete_grid_image);

            view.setTag(holder);
        } else {
            holder = (PhotoViewHolder) view.getTag();
        }
        // Both images are reset to GONE on every bind because views are recycled; the delete
        // button stays hidden because this grid has no removal.
        holder.deleteImage.setVisibility(View.GONE);
        holder.photoImage.setVisibility(View.GONE);

        // The photo is shown again only for a non-negative position, and that position must also
        // be below photoPaths.size().
        if (position >= 0){
            holder.photoImage.setVisibility(View.VISIBLE);
            // 显示图片
            CtUtil.displayImage(photoPaths.get(position), holder.photoImage, displayOptions, null);
        }

        return view;
    }

    private class PhotoViewHolder {
        private ImageView photoImage;
        private ImageView deleteImage;
    }

}
