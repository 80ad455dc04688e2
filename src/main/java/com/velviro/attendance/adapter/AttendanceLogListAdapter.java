/*
 * Lists attendance logs in a ListView, one row per log, and groups consecutive rows from the same
 * day under a single date header. getView reuses recycled rows through a ViewHolder stored in the
 * view's tag. It then fills the header, the sign type with its background color, the time and the
 * sign point name. Tapping a row opens ImageViewPagerActivity with that log's single image URL.
 */
package com.velviro.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.attendance.bean.AttendanceLogBean;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤记录adapter
 *
 */

public class AttendanceLogListAdapter extends BaseAdapter {
    private Context context;
    private List<AttendanceLogBean> logs;
    private LayoutInflater inflater ;

    public AttendanceLogListAdapter(Context context, List<AttendanceLogBean> logs) {
        this.context = context;
        this.logs = logs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return logs == null ? 0 : logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs == null ? null : logs.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null ;
        // Only a fresh row is inflated and given a holder; a recycled row brings its holder back
        // through the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.ct_item_listview_attendancelog , null);
            viewHolder = new ViewHolder(convertView) ;
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag() ;
        }

        final AttendanceLogBean log = logs.get(position);
        if (log != null){
            // The date is the part of signTime before the first T; the time after it plays no part
            // in grouping.
            String currentDate = log.getSignTime().split("T")[0];
            // nextItem is the row before this one, or 0 for the first row; if rows 0 and 1 share
            // date D, row 1 hides its header and row 0 shows D.
            int nextItem = position>0?position-1:position ;
            String nextDate =  logs.get(nextItem).getSignTime().split("T")[0];
            if (currentDate.equals(nextDate) && position != 0){
                // Both branches set text and visibility because a recycled row may still carry the
                // other state.
                viewHolder.idTvDate.setVisibility(View.GONE);
                viewHolder.idTvDate.setText("");
                viewHolder.idViewLineOne.setVisibility(View.GONE);
                viewHolder.idViewLineTwo.setVisibility(View.GONE);
            }else {
                viewHolder.idTvDate.setText(currentDate);
                viewHolder.idTvDate.setVisibility(View.VISIBLE);
                viewHolder.idViewLineOne.setVisibility(View.VISIBLE);
                viewHolder.idViewLineTwo.setVisibility(View.VISIBLE);
            }

            // categories must parse as an integer; 0 marks a sign-in with its color and label, and
            // any other value marks a sign-out.
            int categories = Integer.parseInt(log.getCategories());
            if (categories == 0){
                viewHolder.idLlSignIn.setBackgroundColor(context.getResources().getColor(R.color.ct_3fd6ccf3_color));
                viewHolder.idTvSignIn.setText(R.string.ct_sign_in_text);
            }else {
                viewHolder.idLlSignIn.setBackgroundColor(context.getResources().getColor(R.color.ct_3fe3f5bf_color));
                viewHolder.idTvSignIn.setText(R.string.ct_sign_out_text);
            }

            // Every T in signTime becomes a space, so the date and time show together.
            viewHolder.idTvSignInTime.setText(log.getSignTime().replaceAll("T", " "));
            AttendanceLogBean.SignPoint signPoint = log.getSignPoint();
            if (signPoint != null){
                viewHolder.idTvSignInAddress.setText(signPoint.getName());
            }else {
                // A log without a sign point shows the no-info text instead of a name.
                viewHolder.idTvSignInAddress.setText(R.string.ct_no_info_text);
            }

            // A new listener is set on each call, so a recycled row opens the image of the log it
            // now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageViewPagerActivity.class);
                    intent.putExtra("isEdit", false);
                    // The viewer gets a one-element list and starts at index 0 with editing off.
                    intent.putExtra("position", 0);
                    ArrayList<String> patrolImageUrls = new ArrayList<>();
                    patrolImageUrls.add(log.getImagesUrl());
                    intent.putStringArrayListExtra("imageUrlList", patrolImageUrls);
                    context.startActivity(intent);
                }
            });

        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.id_view_line_one)
        View idViewLineOne;
        @Bind(R.id.id_view_line_two)
        View idViewLineTwo;
        @Bind(R.id.id_ll_sign_in)
        LinearLayout idLlSignIn;
        @Bind(R.id.id_tv_date)
        TextView idTvDate;
        @Bind(R.id.id_tv_sign_in)
        TextView idTvSignIn;
        @Bind(R.id.id_tv_sign_in_time)
        TextView idTvSignInTime;
        @Bind(R.id.id_tv_sign_in_address)
        TextView idTvSignInAddress;
        @Bind(R.id.id_tv_sign_out)
        TextView idTvSignOut;
        @Bind(R.id.id_tv_sign_out_time)
        TextView idTvSignOutTime;
        @Bind(R.id.id_tv_sign_out_address)
        TextView idTvSignOutAddress;

        ViewHolder(View view) {
            // Fills the annotated fields through the ViewBinder for this class.
            ButterKnife.bind(this, view);
        }
    }
}
