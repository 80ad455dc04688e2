/*
 * Adapts the photo log list into rows of content and time text, reusing recycled row views through
 * a ViewHolder stored as the view tag. Tapping a row opens CasuallyPhotoLogDetailActivity with
 * that row's log bean as an extra.
 */
package com.velviro.casuallyphoto.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velviro.casuallyphoto.activity.CasuallyPhotoLogDetailActivity;
import com.velviro.casuallyphoto.bean.CasualllyPhotoTicketLogBean;
import com.fenbevel.R;

import java.util.List;

public class CasuallyPhotoLogListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<CasualllyPhotoTicketLogBean> items;

    public CasuallyPhotoLogListAdapter(Context context,
                                       List<CasualllyPhotoTicketLogBean> logsList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list reference rather than a copy, so changes the activity makes show
        // up after notifyDataSetChanged.
        items = logsList;
    }

    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        return (items == null ? null : items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and looks up its two text views only when no recycled row is given; a
        // recycled row reuses the holder kept in its tag.
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.ct_item_listview_casuallylistlog, null);
            holder = new ViewHolder();

            holder.contentTv = (TextView) convertView.findViewById(R.id.complaints_log_item_content_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.complaints_log_item_time_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position >= 0) {
            final CasualllyPhotoTicketLogBean log = items.get(position);
            //设置内容
            holder.contentTv.setText(log.getContext());
            // 设置时间
            holder.timeTv.setText(log.getGetTime());

            // A fresh listener is set on each bind, so a recycled row opens the log it now shows,
            // not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(context, CasuallyPhotoLogDetailActivity.class);
                    // The bean is passed whole under the casualllyPhotoLog_obj key.
                    detailIntent.putExtra("casualllyPhotoLog_obj", log);
                    context.startActivity(detailIntent);

                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView contentTv, timeTv;
    }
}
