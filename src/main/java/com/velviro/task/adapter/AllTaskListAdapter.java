/*
 * Binds a list of TaskBean rows into a recycled task item layout for an AdapterView, and opens
 * TaskDetailActivity when a row is tapped. getView inflates the layout once per recycled view and
 * caches its child views in an ItemViewHolder stored as the view's tag. It then fills in the
 * task's code, time and category label for that position. The numeric category is compared with
 * TicketCategories values to pick a string resource.
 */
package com.velviro.task.adapter;

import android.content.Context;
import android.content.Intent;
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

import java.util.List;

public class AllTaskListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TaskBean> tasks;
    /**
     * Passed unchanged to TaskDetailActivity under the "flag" extra; this adapter does not branch
     * on it.
     */
    private int flag;

    public AllTaskListAdapter(Context context, List<TaskBean> tasks, int flag) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tasks = tasks;
        this.flag = flag;
    }

    @Override
    public int getCount(){
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int i){
        // Like getView, this reads straight from the list, so an index outside 0..size-1 makes the
        // List throw IndexOutOfBoundsException.
        return tasks == null ? null : (TaskBean) tasks.get(i);
    }

    @Override
    public long getItemId(int i){
        // Row ids are just positions, so they change if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup){

        ItemViewHolder holder;

        // A null view means no recycled row is available. Otherwise the holder cached by setTag is
        // reused and the findViewById lookups are skipped.
        if (view == null) {
            view = inflater.inflate(R.layout.ct_item_listview_list_task, null);
            holder = new ItemViewHolder();
            holder.taskNumText = (TextView)view.findViewById(R.id.task_num_tv);
            holder.taskDateText = (TextView)view.findViewById(R.id.task_date_tv);
            holder.categoriesText = (TextView)view.findViewById(R.id.categories_tv);
            holder.rightIcon = (ImageView) view.findViewById(R.id.right_icon_img);
            holder.selectIcon = (ImageView) view.findViewById(R.id.select_task_item_img);

            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        if (position >= 0){
            final TaskBean task = tasks.get(position);
            if (task != null) {
                holder.taskNumText.setText(task.getCode());
                holder.taskDateText.setText(task.getGetTime());

                // The category string must parse as an int. For example, "1" becomes 1 and is then
                // compared with each TicketCategories value in turn, while a non-numeric string
                // makes parseInt throw NumberFormatException.
                int categoriesInt = Integer.parseInt(task.getCategories());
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
                }
            }
            // A new listener is set on every bind, so it captures the task at the current position
            // rather than the one the recycled view showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("task_obj", task);
                    intent.putExtra("flag", flag);
                    context.startActivity(intent);
                }
            });

        }

        return view;
    }

    // 条目的控件
    class ItemViewHolder {
        /**
         * Holds the cached child views of one row; rightIcon and selectIcon are looked up but not
         * changed by this adapter.
         */
        private TextView taskNumText;
        private TextView taskDateText;
        private TextView categoriesText;
        private ImageView rightIcon;
        private ImageView selectIcon;
    }

}
