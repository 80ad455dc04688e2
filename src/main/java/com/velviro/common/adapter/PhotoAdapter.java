/*
 * Grid adapter over a list of photo paths in which the entry "add" draws the add-picture icon and
 * its label instead of a photo. Bitmaps come from the shared ImageUtils.bmp cache, keyed by path.
 * On a cache miss the cell is blanked, and a background thread builds the bitmap with
 * revitionImageSize, stores it in the cache and sends what 20 to the given handler so its owner
 * can redraw the grid.
 */
package com.velviro.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenbevel.R;
import com.velviro.common.util.ImageUtils;

import java.util.List;

/**
 * 待上传图片的网格: 路径为 "add" 时显示添加按钮; 图片取 ImageUtils.bmp, 未压缩的在后台压缩后发 20 刷新
 */
public class PhotoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> photoPaths;
    private Handler handler;

    public PhotoAdapter(Context context, List<String> photoPaths, Handler handler) {
        this.inflater = LayoutInflater.from(context);
        this.photoPaths = photoPaths;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView is never asked for a position.
        return photoPaths == null ? 0 : photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView photoImage;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ct_item_gridview_repair_photo_display, parent, false);
            // The delete badge is hidden once, when the cell is inflated; recycled cells keep that
            // state.
            convertView.findViewById(R.id.delete_grid_image).setVisibility(View.GONE);
            photoImage = (ImageView) convertView.findViewById(R.id.ct_repair_photo_image);
            // The ImageView is kept as the tag so recycled cells skip the lookup.
            convertView.setTag(photoImage);
        } else {
            photoImage = (ImageView) convertView.getTag();
        }
        final String path = photoPaths.get(position);
        // The label is set on every bind because a recycled cell may last have shown the add
        // button.
        convertView.findViewById(R.id.add_photo_tv).setVisibility("add".equals(path) ? View.VISIBLE : View.GONE);
        if ("add".equals(path)) {
            photoImage.setImageResource(R.drawable.ct_icon_addpic);
        } else {
            Bitmap bitmap = ImageUtils.bmp.get(path);
            // Passing null clears any image left in a recycled cell while the bitmap is built.
            photoImage.setImageBitmap(bitmap);
            if (bitmap == null) {
                loadBitmap(path);
            }
        }
        return convertView;
    }

    private void loadBitmap(final String path) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.getImageUtilsInstance().revitionImageSize(path);
                if (bitmap != null) {
                    ImageUtils.bmp.put(path, bitmap);
                    // Sent only when decoding produced a bitmap; on failure the cache stays empty,
                    // so the next bind tries again.
                    handler.sendEmptyMessage(20);
                }
            }
        }.start();
    }
}
