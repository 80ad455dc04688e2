/*
 * Shows the to-do list: each row has an icon, a title and a count badge styled by the row's
 * position and the count's value. Rows after index 5 show the count on green. Rows 0 to 5 with a
 * positive count animate it up from 0 on red, or on orange for index 5. Rows 0 to 5 with a count
 * of zero or less show it on green. A blank count clears the badge.
 */
package com.velviro.base.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velviro.base.ui.bean.TaskViewBean;
import com.velviro.common.util.StringUtils;
import com.fenbevel.R;

import java.util.List;

/**
 * 待办事项数据源
 *
 */

public class TaskAdapter extends BaseAdapter{

    private Context context;

    private LayoutInflater inflater;

    /**
     * Each bean's count is a string; for rows 0 to 5 it must parse as an integer.
     */
    private List<TaskViewBean> taskList;

    public TaskAdapter(Context context, List<TaskViewBean> taskList){
        this.context = context;
        this.taskList = taskList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return taskList == null ? 0 :taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return  taskList == null ? null :taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TaskViewHolder holder;

        if(null == convertView){
            convertView = inflater.inflate(R.layout.ct_item_listview_task,null);
            holder = new TaskViewHolder();
            holder.iconImage = (ImageView) convertView.findViewById(R.id.task_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.taskitem_tv);
            holder.numText = (TextView) convertView.findViewById(R.id.tasknum_tv);
            convertView.setTag(holder);
        }else{
            holder = (TaskViewHolder) convertView.getTag();
        }

        if(position >= 0){

            TaskViewBean bean = taskList.get(position);

            if(null != bean){

                holder.iconImage.setImageResource(bean.getFunctionPics());

                holder.titleText.setText(bean.getFunctionName());

                // The else branch clears both the text and the background, so a recycled view does
                // not keep an old badge.
                if(!StringUtils.isBlank(bean.getNum())){

                    // Example: a count of "3" at position 6 shows "3" on green with no animation.
                    if(position > 5){
                        holder.numText.setText(bean.getNum());
                        holder.numText.setBackgroundResource(R.drawable.ct_img_green_task);
                    }else{
                        // A count that does not parse as an integer throws NumberFormatException
                        // here.
                        if(Integer.valueOf(bean.getNum()) > 0){

                            // Red is set first, and only position 5 then replaces it with orange;
                            // for example, "2" at position 5 counts up on orange.
                            holder.numText.setBackgroundResource(R.drawable.ct_img_red_task);
                            if(position == 5){
                                holder.numText.setBackgroundResource(R.drawable.ct_img_orange_task);
                            }

                            // The holder's TextView is copied into a final local so the anonymous
                            // listener can capture it.
                            final TextView numView = holder.numText;

                            // Counts from 0 to the parsed value over 300 ms, and each update
                            // writes the current value as text; for "4" the badge steps through 0
                            // to 4 and ends at "4".
                            final ValueAnimator animator = ValueAnimator.ofInt(0,Integer.valueOf(bean.getNum()));

                            animator.setDuration(300);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator updateAnimator) {
                                    numView.setText("" + updateAnimator.getAnimatedValue());
                                }
                            });
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    animator.cancel();
                                }
                            });
                            // A new animation starts on every getView call for such a row, so the
                            // number counts up again each time the row is redrawn.
                            animator.start();

                        }else{
                            // A count of zero or less, such as "0", is shown as is on green
                            // without animation.
                            holder.numText.setText(bean.getNum());
                            holder.numText.setBackgroundResource(R.drawable.ct_img_green_task);
                        }
                    }

                }else{
                    holder.numText.setText("");
                    // Resource id 0 removes the background.
                    holder.numText.setBackgroundResource(0);
                }

            }

        }

        return convertView;
    }

    /**
     * Holds the row's three views and is stored as the row view's tag so recycled rows skip the
     * lookups.
     */
    private class TaskViewHolder {

        private TextView titleText;

        private TextView numText;

        private ImageView iconImage;
    }


}
