/*
 * Shows a RecyclerView of hour cells, each with an hour number and a marker that depends on the
 * integer stored at that position in hours. A value above zero gets a green marker, -1 gets a red
 * one, and any other value gets no marker. Only cells with a marker pass clicks on to the
 * OnItemClickListener; the others show a toast. The listener must be set before rows are bound,
 * because each bind attaches a click handler only when a listener is present.
 */
package com.velviro.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.common.util.ToastUtils;
import com.fenbevel.R;

import java.util.List;

//巡检管理-小时列表适配器
public class PatrolManagerHourRecyclerAdapterNew extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * One value per cell. The displayed hour comes from the position, not from the value.
     */
    private List<Integer> hours;
    private OnItemClickListener itemClickListener;

    public PatrolManagerHourRecyclerAdapterNew(Context context, List<Integer> hours) {
        this.context = context;
        this.hours = hours;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.ct_item_recycler_patrolhour_new, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // Uses the holder's adapter position instead of the position argument. The click handler
        // captures both this position and the value, so a click reports them as they were at bind
        // time.
        final int pos = viewHolder.getAdapterPosition();
        final int hour = hours.get(pos);
        // The position is shown modulo 24, so a list longer than a day wraps around; for example,
        // position 25 displays 1.
        viewHolder.idTvItemHour.setText(String.valueOf(pos % 24));

        // A value of 0, or any negative value other than -1, hides the marker. INVISIBLE keeps the
        // marker's space, so cells stay aligned.
        if (hour > 0) {
            viewHolder.idImgPatrolTag.setImageResource(R.drawable.ct_shape_bg_gree_circle_normal);
            viewHolder.idImgPatrolTag.setVisibility(View.VISIBLE);
        } else if (hour == -1) {
            viewHolder.idImgPatrolTag.setImageResource(R.drawable.ct_shape_bg_red_circle_normal);
            viewHolder.idImgPatrolTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.idImgPatrolTag.setVisibility(View.INVISIBLE);
        }

        if (null != itemClickListener) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Positive values and -1 both forward the click, so the listener only ever
                    // sees cells that show a marker.
                    if (hour > 0) {
                        itemClickListener.onItemclick(viewHolder.itemView, pos);
                    } else if (hour == -1) {
                        itemClickListener.onItemclick(viewHolder.itemView, pos);
                    } else {
                        ToastUtils.showOnceToast(context, R.string.ct_patrol_no_log_text);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters here, hours must not be null; the count is read straight from
        // the list.
        return hours.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_tv_item_hour)
        TextView idTvItemHour;
        @Bind(R.id.id_img_patrol_tag)
        ImageView idImgPatrolTag;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemclick(View view, int postion);
    }
}
