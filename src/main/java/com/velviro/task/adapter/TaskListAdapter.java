/*
 * Lists TaskBean rows and adds a per-row check icon when flag is 0. getView fills in the code,
 * time and category label, including a duty category, and tapping a row opens TaskDetailActivity
 * with the task and the flag. Check state lives in selectedMap, keyed by position rather than by
 * task; the select icon toggles it and getCheckTaskIdList reads it back. initSelected needs to run
 * once the list is filled, so that every position has an entry before selections are counted.
 */
package com.velviro.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velviro.task.activity.TaskDetailActivity;
import com.velviro.task.bean.TaskBean;
import com.velviro.task.bean.TicketCategories;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TaskBean> tasks;
    /**
     * A value of 0 turns on the selection icons in getView. Any value is also forwarded to
     * TaskDetailActivity as the "flag" extra.
     */
    private int flag;
    // <position, select>
    private SparseBooleanArray selectedMap;


    public TaskListAdapter(Context context, List<TaskBean> tasks, int flag) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tasks = tasks;
        this.flag = flag;
        this.selectedMap = new SparseBooleanArray();
    }

    /**
     * Puts an explicit false for each index 0..size-1, so selectedMap.size() equals the task count
     * and any earlier ticks are cleared. It throws NullPointerException if tasks is null.
     */
    public void initSelected(){
        for (int i = 0; i < tasks.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    @Override
    public int getCount(){
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int i){
        return tasks == null ? null : (TaskBean) tasks.get(i);
    }

    @Override
    public long getItemId(int i){
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup){

        TaskItemViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.ct_item_listview_list_task, null);
            holder = new TaskItemViewHolder();
            holder.taskNumText = (TextView)view.findViewById(R.id.task_num_tv);
            holder.taskDateText = (TextView)view.findViewById(R.id.task_date_tv);
            holder.categoriesText = (TextView)view.findViewById(R.id.categories_tv);
            holder.rightIcon = (ImageView) view.findViewById(R.id.right_icon_img);
            holder.selectIcon = (ImageView) view.findViewById(R.id.select_task_item_img);
            view.setTag(holder);
        } else {
            holder = (TaskItemViewHolder) view.getTag();
        }

        if (position >= 0){
            final TaskBean bean = tasks.get(position);
            if (bean != null) {
                holder.taskNumText.setText(bean.getCode());
                holder.taskDateText.setText(bean.getGetTime());

                // Parsed as an int and compared with each TicketCategories value in order. A
                // non-numeric string makes parseInt throw NumberFormatException.
                int categoriesInt = Integer.parseInt(bean.getCategories());
                if(TicketCategories.REPAIR.getValue() == categoriesInt){
                    holder.categoriesText.setText(R.string.ct_task_repair);
                }else if(TicketCategories.COMPLAINT.getValue() == categoriesInt){
                    holder.categoriesText.setText(R.string.ct_task_complaints);
                }else if(TicketCategories.EMPLOYEECOMLAINT.getValue() == categoriesInt){
                    holder.categoriesText.setText(R.string.ct_task_internalcomplaints);
                }else if(TicketCategories.PHENOMENON.getValue() == categoriesInt){
                    holder.categoriesText.setText(R.string.ct_task_casuallyphoto);
                }else if(TicketCategories.DISPATCHCENTER.getValue() == categoriesInt){
                    holder.categoriesText.setText(R.string.ct_dispatchCenter);
                }else if(TicketCategories.TRANSPORTATION.getValue() == categoriesInt){
                    holder.categoriesText.setText(R.string.ct_transportation);
                }else if(TicketCategories.DUTY.getValue() == categoriesInt){
                    holder.categoriesText.setText(R.string.ct_dutyTask);
                }
            }

            // Only in selection mode is the right icon hidden and the check icon shown. For other
            // flags, these views keep whatever visibility they already have.
            if(flag == 0){
                holder.rightIcon.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.VISIBLE);

                final ImageView icon = holder.selectIcon;
                // The listener captures this position and this icon, so a tap flips that
                // position's entry and swaps its drawable without rebinding the list.
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedMap.get(position)){
                            icon.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
                            selectedMap.put(position, false);
                        }else{
                            icon.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
                            selectedMap.put(position, true);
                        }
                    }
                });
                // Recycled rows are redrawn from selectedMap, so a reused view does not show the
                // tick of the row it held before. A position that was never put reads as false.
                if(selectedMap.get(position)){
                    holder.selectIcon.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
                }else{
                    holder.selectIcon.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
                }
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("task_obj", bean);
                    intent.putExtra("flag", flag);
                    context.startActivity(intent);
                }
            });

        }

        return view;
    }

    /**
     * 获取列表中被选中条目的位置
     */
    public List<Integer> getCheckTaskIdList(){
        // Uses each i from 0 to selectedMap.size()-1 as a key, so every row is seen only when the
        // keys are 0..n-1, as initSelected makes them. For example, with three tasks after
        // initSelected and a tap on row 1, the map is {0:false, 1:true, 2:false} and the result is
        // [1]. The values returned are list positions.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < selectedMap.size(); i++) {
            if(selectedMap.get(i, false)){
                ids.add(i);
            }
        }
        return ids;
    }

    // 条目的控件
    class TaskItemViewHolder {
        private TextView taskNumText;
        private TextView taskDateText;
        private TextView categoriesText;
        private ImageView rightIcon;
        private ImageView selectIcon;
    }
}
