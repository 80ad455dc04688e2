/*
 * Draws a vertical progress timeline for one work order, one row per status label, with the row
 * whose label equals the current status drawn in blue and the rest in gray. When a row view is
 * first inflated, the task's ticket reports are sorted by category string and bound to a nested
 * EmployeeListAdapter. Row index 1 shows that nested employee list, and row index 2 shows the
 * customer rating for repair or complaint orders. Nested rows open the report detail screen only
 * for processed reports, and their call button offers to dial the employee. Both adapters share
 * the enclosing inflater and context.
 */
package com.velviro.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.view.MyScrollListView;
import com.velviro.task.activity.TaskDisposeDisplayActivity;
import com.velviro.task.bean.TaskBean;
import com.velviro.task.bean.TaskEmployeeBean;
import com.velviro.task.bean.TicketCategories;
import com.velviro.task.bean.TicketReportStatus;
import com.velviro.task.bean.TicketReportsBean;
import com.fenbevel.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 工单 处理进度 列表 数据适配器
 *
 */
public class TaskProgressListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * One status label per timeline row; the order matters because rows 1 and 2 get extra content.
     */
    private List<String> statusList;
    /**
     * The label to highlight, matched with equals against each row's label, so a null value
     * highlights nothing.
     */
    private String currentStatus;
    /**
     * Supplies the ticket reports, the numeric category string and the score read in getView; must
     * be non-null once rows are drawn.
     */
    private TaskBean task;
    /**
     * Holds the nested adapter created by the most recent inflation in getView; row 1 refreshes
     * this one.
     */
    private EmployeeListAdapter employeeAdapter;
    private Context context;

    /**
     * Stores the list and task references as given, so later changes to them show after
     * notifyDataSetChanged.
     */
    public TaskProgressListAdapter(Context context, List<String> list, String status, TaskBean task) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        statusList = list;
        currentStatus = status;
        this.task = task;
    }

    @Override
    public int getCount() {
        // A null status list is treated as empty, so no rows are drawn.
        return statusList == null ? 0 : statusList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the status label of the row; the position must be within the list.
        return statusList == null ? null : statusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
             convertView = inflater.inflate(R.layout.ct_item_listview_repair_detailprogress, null);
            viewHolder = new ViewHolder();
            viewHolder.lineTop = convertView.findViewById(R.id.line_top);
            viewHolder.lineBottom = convertView.findViewById(R.id.line_bottom);
            viewHolder.horizontalLine = convertView.findViewById(R.id.horizontal_line);
            viewHolder.ovalImg = (ImageView) convertView.findViewById(R.id.oval_img);
            viewHolder.statusHintTv = (TextView) convertView.findViewById(R.id.status_hint_tv);
            viewHolder.statusTv = (TextView) convertView.findViewById(R.id.status_tv);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.evaluationTv = (TextView) convertView.findViewById(R.id.evaluation_tv);
            viewHolder.starsRb = (RatingBar) convertView.findViewById(R.id.stars_rb);
            viewHolder.employeeListView = (MyScrollListView) convertView.findViewById(R.id.employee_list_listview);

            // The task's own list is sorted in place, so the task sees the new order too; the list
            // must be non-null for Collections.sort.
            List<TicketReportsBean> reportsBeanList = task.getTicketReports();
            //按照报修 、维修排序
            Collections.sort(reportsBeanList,new Comparator(){

                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareCategories((TicketReportsBean) lhs, (TicketReportsBean) rhs);
                }

                // Plain String.compareTo on the category codes, so "1" sorts before "2" but "10"
                // also sorts before "2"; a null category throws NullPointerException.
                public int compareCategories(TicketReportsBean employee1,TicketReportsBean employee2) {
                    String one = employee1.getCategories();
                    String two = employee2.getCategories();
                    return one.compareTo(two);
                }
            });
            // The nested adapter gets the same list object that was just sorted.
            employeeAdapter = new EmployeeListAdapter(viewHolder ,reportsBeanList);
            viewHolder.employeeListView.setAdapter(employeeAdapter);
            // Tagging the holder lets the else branch recover the child views without
            // findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(position>=0){
            String statusTv = statusList.get(position);//当前行的状态
            // A score of "0" means no evaluation; any other value is parsed as the star rating,
            // e.g. "4" gives 4.0 stars, and a non-numeric value throws NumberFormatException.
            String taskCurrentStatus = task.getTicketScore();//获取工单是否有评价
            // Only the third row carries the evaluation; every other row hides it, which also
            // clears leftovers on recycled views.
            if(position==2){
                // The category must be a numeric string, otherwise parseInt throws.
                int category =Integer.parseInt(task.getCategories());
                if(TicketCategories.REPAIR.getValue()==category || TicketCategories.COMPLAINT.getValue()==category ){
                    if("0".equals(taskCurrentStatus)){
                        viewHolder.evaluationTv.setText(R.string.ct_no_custom_evaluation);
                    }else{
                        viewHolder.evaluationTv.setText(R.string.ct_y_evaluation);
                        viewHolder.starsRb.setRating(Float.valueOf(taskCurrentStatus));
                    }
                    // Shown as a read-only hint: not clickable, gray background, and the rating
                    // bar set as an indicator so the user cannot change it.
                    viewHolder.evaluationTv.setClickable(false);//不能点击只能为提示
                    viewHolder.evaluationTv.setVisibility(View.VISIBLE);//成功显示
                    viewHolder.evaluationTv.setBackgroundResource(R.color.ct_gray);
                    viewHolder.starsRb.setVisibility(View.VISIBLE);//成功显示
                    viewHolder.starsRb.setIsIndicator(true);
                }else{
                    viewHolder.evaluationTv.setVisibility(View.INVISIBLE);
                    viewHolder.starsRb.setVisibility(View.INVISIBLE);
                }
            }else{
                viewHolder.evaluationTv.setVisibility(View.INVISIBLE);
                viewHolder.starsRb.setVisibility(View.INVISIBLE);
            }

            // Every branch sets both colors and text, so a recycled row never keeps the highlight
            // of the row it showed before.
            if (statusTv.equals(currentStatus)) {
                viewHolder.ovalImg.setBackgroundResource(R.drawable.ct_bg_oval_blue_shape);
                viewHolder.statusHintTv.setTextColor(context.getResources().getColor(R.color.blue_title_bar_color));
                viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.blue_title_bar_color));
                viewHolder.statusTv.setText(statusTv);
                viewHolder.horizontalLine.setBackgroundResource(R.color.blue_title_bar_color);
            } else {
                viewHolder.ovalImg.setBackgroundResource(R.drawable.ct_bg_oval_gray_shape);
                viewHolder.statusHintTv.setTextColor(context.getResources().getColor(R.color.ct_gray_deep));
                viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.ct_gray_deep));
                viewHolder.statusTv.setText(statusTv);
                viewHolder.horizontalLine.setBackgroundResource(R.color.ct_line_color);
            }
            // Only the second row shows the employee list; it refreshes the adapter from the
            // latest inflation, and all other rows hide the list with GONE so it takes no space.
            if(position==1){//第二行显示维修人列表
                viewHolder.employeeListView.setVisibility(View.VISIBLE);
                employeeAdapter.notifyDataSetChanged();
            }else{
                viewHolder.employeeListView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * viewHolder
     */
    private class ViewHolder {
        /**
         * The same holder type serves both adapters: timeline rows fill the fields up to
         * employeeListView, nested employee rows fill the fields after it.
         */
        private View lineTop;//没用
        private View lineBottom;//没用
        private View horizontalLine;//水平线条
        private ImageView ovalImg;//椭圆
        private TextView statusHintTv;//状态提示
        private TextView statusTv;//状态 第一个为报修 ...
        private TextView timeTv;//没用
        private TextView evaluationTv;
        private RatingBar starsRb;
        private MyScrollListView employeeListView;
        // ------------------------------
        private TextView employeeNameHint;//提示名称(维修 投诉 咨询)
        private TextView employeeName;//名字
        private TextView ticketStatus;//工单状态
        private TextView ticketStatusHint;//不需要
        private TextView employeePhoneHint;//不需要
        private TextView employeePhone;//手机号
        private TextView employeePhoneCall;//拨打电话
    }

    /**
     * 员工信息列表 适配器
     */
    class EmployeeListAdapter extends BaseAdapter {

        /**
         * Starts as the timeline row's holder passed in, then is replaced on each getView call, so
         * it only refers to the most recently bound employee row.
         */
        ViewHolder viewHolder;
        /**
         * The same list object the outer adapter sorted, so rows follow category order.
         */
        private List<TicketReportsBean> reports;

        public EmployeeListAdapter(ViewHolder viewHolder,List<TicketReportsBean> reports) {
            this.viewHolder = viewHolder;
            this.reports = reports;
        }

        @Override
        public int getCount() {
            return reports==null ? 0:reports.size();
        }

        @Override
        public Object getItem(int position) {
            return  reports==null ? null:reports.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ct_item_listview_disposing_employee, null);
                viewHolder = new ViewHolder();
                viewHolder.employeeName = (TextView) convertView.findViewById(R.id.id_tv_employee_name);
                viewHolder.employeeNameHint = (TextView) convertView.findViewById(R.id.id_tv_employee_name_hint);
                viewHolder.employeePhone = (TextView) convertView.findViewById(R.id.id_tv_employee_phone);
                viewHolder.employeePhoneHint = (TextView) convertView.findViewById(R.id.id_tv_employee_phone_hint);
                viewHolder.employeePhoneCall = (TextView) convertView.findViewById(R.id.id_tv_employee_phone_call);
                viewHolder.ticketStatus = (TextView) convertView.findViewById(R.id.id_tv_ticketreports_satatus);
                viewHolder.ticketStatusHint = (TextView) convertView.findViewById(R.id.id_tv_ticketreports_satatus_hint);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A null report leaves the recycled row's texts unchanged.
            TicketReportsBean ticketReport = reports.get(position);
            if(ticketReport!=null) {
                TaskEmployeeBean employee = ticketReport.getEmployee();
                // The category and status codes are handed to CtUtil helpers, which produce the
                // hint and status texts.
                String hintname = CtUtil.getTickerReportsNameByCategories(context,ticketReport.getCategories());
                viewHolder.employeeNameHint.setText(hintname);

                String stu = CtUtil.getTickerReportsNameByStatus(context,ticketReport.getStatus());
                viewHolder.ticketStatus.setText(stu);
                // With no employee, the name and phone keep whatever a recycled row showed before.
                if(employee!=null) {
                    viewHolder.employeeName.setText(employee.getName());//名字
                    viewHolder.employeePhone.setText(employee.getPhone());//号码
                }
            }
            // Listeners are created on every bind so they capture the report of this position;
            // action 1 is the call button, action 0 the whole row.
            viewHolder.employeePhoneCall.setOnClickListener(new ClickActionListener(1, ticketReport));
            convertView.setOnClickListener(new ClickActionListener(0, ticketReport));
            return convertView;
        }
        /**
         * 点击事件统一监听
         */
        private class ClickActionListener implements View.OnClickListener {
            /**
             * 0 opens the report detail, 1 offers a phone call; other values do nothing in
             * onClick.
             */
            private int action;
            private TicketReportsBean bean;
            /**
             * @param action 0 查看处理详情 1 点击打电话
             */
            private ClickActionListener(int action, TicketReportsBean bean) {
                this.action = action;
                this.bean = bean;
            }

            @Override
            public void onClick(View view) {
                switch (action) {
                    case 0:
                        // Calling equals on the constant means a null status falls to the else
                        // branch instead of throwing.
                        if(TicketReportStatus.PROCESSED.getValue().equals(bean.getStatus())){//已处理才能查看详情
                            Intent intent = new Intent(context, TaskDisposeDisplayActivity.class);//跳转到展示页面
                            // The report travels as a Parcelable extra under the key
                            // "ticketReportsBean", which the detail screen must read with the same
                            // key.
                            intent.putExtra("ticketReportsBean",bean);
                            context.startActivity(intent);
                        }else{
                            // Otherwise a dialog with one confirm button tells the user the report
                            // is not finished; the button only closes it.
                            CtUtil.showYesNoDialog(context, null,
                                    context.getResources().getString(R.string.ct_hint_taskisnot_end_text),
                                    null, context.getResources().getString(R.string.ct_ok_two),
                                    null, new DialogInterface.OnClickListener(){

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            dialog.cancel();
                                        }
                                    });

                        }

                        break;
                    case 1:
                        // Final so the confirm listener below can capture it.
                        final TaskEmployeeBean employee = bean.getEmployee();
                        // With no employee or a blank phone the click does nothing.
                        if (employee != null && !StringUtils.isBlank(employee.getPhone())) {
                            CtUtil.showYesNoDialog(context, null,
                                    "手机号码:"+employee.getPhone(),
                                    context.getResources().getString(R.string.ct_employee_phone_call_text),
                                    context.getResources().getString(R.string.ct_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The context is cast to Activity, so this adapter
                                            // must be built with an Activity context or the call
                                            // throws ClassCastException.
                                            CtUtil.callPhone((Activity) context, employee.getPhone());//手机拨打界面

                                            dialog.dismiss();
                                            dialog.cancel();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            dialog.cancel();
                                        }
                                    });
                        }
                        break;
                }
            }

        }
    }
}
