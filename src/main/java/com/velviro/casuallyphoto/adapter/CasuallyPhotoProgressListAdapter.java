/*
 * Renders a vertical list of ticket status steps, marking the step equal to currentStatus in blue
 * and every other step in gray. Each row shows its status text, and the evaluation text and rating
 * bar are hidden on every bind. Row views are recycled through a ViewHolder kept in the view tag.
 */
package com.velviro.casuallyphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velviro.casuallyphoto.bean.CasualllyPhotoTicketLogBean;
import com.fenbevel.R;

import java.util.List;

/**
 * @Description:【随手拍进度】
 */
public class CasuallyPhotoProgressListAdapter extends BaseAdapter {
    private static final String TAG = CasuallyPhotoProgressListAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private List<String> statuses;
    /**
     * Status to highlight, compared with equals against each entry, so it must match the list text
     * exactly; a null value highlights no row, and a status listed twice highlights both rows.
     */
    private String currentStatus;
    private CasualllyPhotoTicketLogBean ticketLog;

    public CasuallyPhotoProgressListAdapter(Context context,
                                            List<String> statuses, String currentStatus, CasualllyPhotoTicketLogBean ticketLog) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Held by reference; getCount and getView read the list's current size and entries.
        this.statuses = statuses;
        this.currentStatus = currentStatus;
        this.ticketLog = ticketLog;
    }

    @Override
    public int getCount() {
        return statuses == null ? 0 : statuses.size();
    }

    @Override
    public Object getItem(int position) {
        return statuses == null ? null : statuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.ct_item_listview_repair_detailprogress, null);
            holder = new ViewHolder();
            // The holder caches every row view once per inflation so later binds avoid repeated
            // findViewById calls.
            holder.topLine = convertView.findViewById(R.id.line_top);
            holder.bottomLine = convertView.findViewById(R.id.line_bottom);
            holder.horizontalLine = convertView.findViewById(R.id.horizontal_line);
            holder.ovalImage = (ImageView) convertView
                    .findViewById(R.id.oval_img);
            holder.statusHintTv = (TextView) convertView.findViewById(R.id.status_hint_tv);
            holder.statusTv = (TextView) convertView.findViewById(R.id.status_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.evaluationTv = (TextView) convertView.findViewById(R.id.evaluation_tv);
            holder.starsRatingBar = (RatingBar) convertView.findViewById(R.id.stars_rb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position >= 0) {
            String status = statuses.get(position);
            // Hidden on every bind, recycled rows included, so no row shows the evaluation text or
            // the stars.
            holder.evaluationTv.setVisibility(View.INVISIBLE);
            holder.starsRatingBar.setVisibility(View.INVISIBLE);
            // With statuses A, B and C and currentStatus B, for example, only the middle row gets
            // the blue oval, blue text and blue horizontal line.
            if (status.equals(currentStatus)) {
                //选中状态
                holder.ovalImage.setBackgroundResource(R.drawable.ct_bg_oval_blue_shape);
                holder.statusHintTv.setTextColor(context.getResources().getColor(R.color.blue_title_bar_color));
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.blue_title_bar_color));
                holder.statusTv.setText(status);
                holder.horizontalLine.setBackgroundResource(R.color.blue_title_bar_color);
            } else {
                //灰色
                holder.ovalImage.setBackgroundResource(R.drawable.ct_bg_oval_gray_shape);
                // The gray branch resets every color a recycled blue row may carry, so the
                // highlight never leaks onto another position.
                holder.statusHintTv.setTextColor(context.getResources().getColor(R.color.ct_gray_deep));
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.ct_gray_deep));
                holder.statusTv.setText(status);
                holder.horizontalLine.setBackgroundResource(R.color.ct_line_color);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private View topLine;
        private View bottomLine;
        private View horizontalLine;
        private ImageView ovalImage;
        private TextView statusHintTv;
        private TextView statusTv;
        private TextView timeTv;
        private TextView evaluationTv;
        private RatingBar starsRatingBar;
    }
}
