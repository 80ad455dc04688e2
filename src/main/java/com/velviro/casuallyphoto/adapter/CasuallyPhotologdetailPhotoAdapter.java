/*
 * Feeds a grid of photos from a list of path strings, loading each path into its cell's image view
 * through CtUtil.displayImage with one shared set of display options.
 */
package com.velviro.casuallyphoto.adapter;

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

public class CasuallyPhotologdetailPhotoAdapter extends BaseAdapter {

    private Context context;
    private List<String> photoPaths;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    public CasuallyPhotologdetailPhotoAdapter(Context context,
                                              List<String> photoPaths) {
        this.context = context;
        // Held by reference; the count and the cells follow the list's current contents.
        this.photoPaths = photoPaths;
        inflater = LayoutInflater.from(context);
        // Built once in the constructor and shared by every cell rather than rebuilt on each bind.
        displayOptions = CtUtil.setOptions(
                R.drawable.ct_chatting_defult_logo, false);

    }

    @Override
    public int getCount() {
        return (photoPaths == null ? 0 : photoPaths.size());
    }

    @Override
    public Object getItem(int position) {
        return (photoPaths == null ? null : photoPaths.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        final ViewGroup parentViewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.ct_item_gridview_repair_photo_display, null);
            holder = new ViewHolder();

            holder.photoImage = (ImageView) convertView
                    .findViewById(R.id.ct_repair_photo_image);
            holder.deleteImage = (ImageView) convertView
                    .findViewById(R.id.delete_grid_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The delete icon from the cell layout stays hidden on every bind, so this grid only
        // displays photos.
        holder.deleteImage.setVisibility(View.GONE);
        // The photo view is hidden first and shown again below, so a recycled cell does not keep
        // the visibility it had in its last use.
        holder.photoImage.setVisibility(View.GONE);
        if (position >= 0) {
            holder.photoImage.setVisibility(View.VISIBLE);
            // Each bind loads the path at this position; the third cell, for example, loads
            // photoPaths.get(2).
            CtUtil.displayImage(photoPaths.get(position), holder.photoImage,
                    displayOptions, null);
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView photoImage;
        private ImageView deleteImage;
    }
}
