/*
 * Shows a month of attendance records for the compound bound to the current user in a four-column
 * grid, and lets the user pick another month. onCreate binds the views and then calls init. init
 * builds the grid and the month picker, resolves the compound and loads the current month. The
 * initial load and each picker selection both go through loadAttendanceRecords, which sends a GET
 * request. On success it refills the shared records list that the adapter displays. Tapping a cell
 * opens AttendanceLogActivity with that record.
 */
package com.velviro.attendance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.attendance.adapter.AttendanceRecordsAdapter;
import com.velviro.attendance.bean.AttendanceRecordsBean;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceManagerActivity extends BaseActivity {
    private AttendanceRecordsAdapter adapter;
    /**
     * The adapter is built over this list, and the response handler refills this same instance
     * before calling notifyDataSetChanged, so the list is updated in place rather than replaced.
     */
    private List<AttendanceRecordsBean> records = new ArrayList<>();
    private TimePickerView timePicker;
    private CompoundsBean compounds;
    /**
     * Holds this activity so the anonymous listeners below can pass it as a Context, since inside
     * them this refers to the listener.
     */
    private AttendanceManagerActivity activity ;

    @Bind(R.id.id_recycler)
    RecyclerView idRecycler ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_attendance_manage);
        activity = this ;
        // Binding must follow setContentView so that idRecycler resolves before init configures
        // it.
        ButterKnife.bind(activity);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_attendanceManage_title_text);

        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getResources().getString(R.string.ct_select_date_text));

        setupRecycler();
        setupDatePicker();

        // compounds must be set before any load, because both the initial load and the picker
        // callback read compounds.getId().
        compounds = CtUtil.getBindCompoundsBean(activity, CtUtil.getBindUserBean(activity));
        // Formats today as a four-digit year, a hyphen and a two-digit month, the same format the
        // picker callback sends.
        String currentDate = DateUtil.getFormatDateTime(new Date(), "yyyy-MM");
        loadAttendanceRecords(currentDate,compounds.getId());
    }

    /**
     * 设置recycler
     */
    private void setupRecycler() {
        adapter = new AttendanceRecordsAdapter(records);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is looked up by the clicked position in the shared list and passed to
                // the log screen together with a flag value of 1.
                AttendanceRecordsBean recordsBean = records.get(position);
                Intent intent = new Intent(activity,AttendanceLogActivity.class);
                intent.putExtra("AttendanceRecordsBean",recordsBean);
                intent.putExtra("flag",1);
                startActivity(intent);
            }
        });

        // Four records per row.
        idRecycler.setLayoutManager(new GridLayoutManager(activity,4));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.setAdapter(adapter);

    }

    /**
     * 日期选择器点击操作
     */
    @Override
    protected void HandleRightNavBtn() {
        // The picker is shown only when CtUtil.isFastDoubleClick returns false, so a tap it
        // reports as repeated is ignored.
        if (!CtUtil.isFastDoubleClick()) {
            timePicker.show();
        }
    }

    /**
     * 设置时间选择器
     */
    private void setupDatePicker() {
        // 选中时间
        Calendar selectedTime = Calendar.getInstance(Locale.CHINA);

        // 开始时间
        Calendar startTime = Calendar.getInstance(Locale.CHINA);
        // The range starts one year before now and ends at now, because endTime is the same
        // Calendar as selectedTime. If the picker is opened in a given month, the earliest choice
        // is that month of the previous year.
        startTime.set(Calendar.YEAR, startTime.get(Calendar.YEAR) - 1);

        // 结束时间
        final Calendar endTime = selectedTime;

        // The selected date is reduced to year and month, and records for that month are reloaded
        // for the bound compound.
        timePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtil.getFormatDateTime(date, "yyyy-MM");
                LogUtils.d("AttendanceManagerActivity","time="+time);
                loadAttendanceRecords(time,compounds.getId());
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedTime)
                .setRangDate(startTime, endTime)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();


        // Dismissing the picker does nothing extra.
        timePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        // Closing the picker by tapping outside it or pressing back makes no selection, so no
        // reload happens.
        timePicker.setDialogOutSideCancelable(true);
        timePicker.setKeyBackCancelable(true);
    }

    /**
     * 依据所选时间和小区id，获取考勤记录
     */
    private void loadAttendanceRecords(final String date,final String id) {
        // When net_mode is 0, only a toast is shown and no request is sent, so the grid keeps its
        // current contents.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
        } else {
            // The query carries the month string, the compound id and a fixed bid value.
            Map<String, String> parameters = new HashMap<>();
            parameters.put("bid", "9");
            parameters.put("queryTime", date);
            parameters.put("compoundsId", id);

            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/manageAttendanceRecord.action?async=y&", parameters,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object o) {
                            // The listener is untyped, so the response is cast to JSONObject
                            // before handling.
                            handleResponse((JSONObject) o);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d("AttendanceManagerActivity", "查询考勤记录response+" + response.toString());
                            try {
                                // The code field is read as a string and parsed as an int. Codes
                                // other than 0, 1 and -1 match no case, and nothing is done for
                                // them.
                                int errCode = Integer.valueOf(response.getString("code"));
                                switch (errCode) {
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string
                                                .ct_net_is_no_error);
                                        break;
                                    case 1:
                                        dismissProgressDialog();
                                        // The whole response text is parsed into beans.
                                        List<AttendanceRecordsBean> newRecords = AttendanceRecordsBean.formatAttendanceRecordsData(response
                                                .toString());
                                        // The list is cleared before adding, so an empty result
                                        // empties the grid instead of leaving the previous month
                                        // on screen.
                                        records.clear();
                                        if (newRecords.size() > 0) {
                                            records.addAll(newRecords);
                                        }
                                        adapter.notifyDataSetChanged();
                                        break;
                                    // date and id are final so this inner listener can repeat the
                                    // same query after the re-login completes.
                                    case -1:
                                        // 会话失效，重新登录后再次请求
                                        RequestManage.getInstance().requestLoginWhenSessionDead
                                                (activity, new RequestManage.DoNextRequestListener() {
                                                    @Override
                                                    public void beginRequest() {
                                                        loadAttendanceRecords(date,id);
                                                    }
                                                });
                                        break;
                                }
                            } catch (JSONException e) {
                                // On a JSON error the trace is only printed, and the list and grid
                                // stay as they were.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the message is logged, the dialog is dismissed and a
                    // toast is shown, while the records stay unchanged.
                    LogUtils.d("AttendanceManagerActivity", "查询考勤记录VolleyError------" + error
                            .getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            // The request is queued together with this activity.
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }
}
