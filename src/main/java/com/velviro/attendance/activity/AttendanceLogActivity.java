/*
 * Shows a list of attendance log entries, either fetched for a chosen month from the server or
 * passed in through the launching intent. onCreate binds the views and calls init, which branches
 * on the "flag" extra. Flag 0 builds year and month wheel options, preselects the current month
 * and requests it. Flag 1 shows the records carried by an AttendanceRecordsBean extra without any
 * request. When a month is picked in the WheelViewDialog, the dialog posts message 52 to handler,
 * which builds a year-month string and calls requestAttendanceLog again. Each successful response
 * replaces the contents of attendanceLogs and notifies the adapter built over that same list.
 */
package com.velviro.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.android.widget.wheell.ArrayWheelAdapter;
import com.velviro.attendance.adapter.AttendanceLogListAdapter;
import com.velviro.attendance.bean.AttendanceLogBean;
import com.velviro.attendance.bean.AttendanceRecordsBean;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.WheelViewDialog;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceLogActivity extends BaseActivity {
    private static final String logTag = AttendanceLogActivity.class.getSimpleName();
    /**
     * Holds this activity so the anonymous listeners below can pass it as a Context without
     * qualifying this.
     */
    private AttendanceLogActivity activity;
    private CompoundsBean compoundsBean;
    private WheelViewDialog wheelDialog;
    /**
     * Filled only in the flag 0 branch of init. The handler indexes this array and monthOptions by
     * the wheel positions the dialog reports.
     */
    private String[] yearOptions;// 年数组
    private String[] monthOptions = new String[12];// 月数组
    /**
     * The adapter holds this exact list instance. Updates must therefore clear it and addAll into
     * it rather than assign a new list, or the adapter would keep showing the old data.
     */
    private List<AttendanceLogBean> attendanceLogs = new ArrayList<AttendanceLogBean>();
    private AttendanceLogListAdapter attendanceLogAdapter;
    @Bind(R.id.id_ll_hint_all)
    LinearLayout idLlHintAll;
    @Bind(R.id.noinfo_tv)
    TextView noinfoTv;
    @Bind(R.id.id_rl_no_info_all)
    RelativeLayout id_rl_no_info_all;
    @Bind(R.id.id_lv_attendance_list)
    ListView idLvAttendanceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_attendance_log);

        // Must be set before init runs, because init and the request listeners use activity as
        // their context.
        activity = this;
        // Binding has to come before init, which uses idLvAttendanceList and id_rl_no_info_all.
        ButterKnife.bind(this);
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
        mTitleTextView.setText(R.string.ct_attendance_log_title_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // The id of this bean is the compoundsId sent with every month request, both here and from
        // the handler.
        compoundsBean = CtUtil.getBindCompoundsBean(activity, CtUtil.getBindUserBean(activity));
        attendanceLogAdapter = new AttendanceLogListAdapter(activity,attendanceLogs);
        idLvAttendanceList.setAdapter(attendanceLogAdapter);
        // While attendanceLogs is empty, the ListView hides itself and shows the no-info layout
        // instead. This covers an empty server result and a flag that matches no case.
        idLvAttendanceList.setEmptyView(id_rl_no_info_all);

        Intent intent = getIntent();
        // A missing extra yields -1, which matches neither case. The list then stays empty, and no
        // request is made.
        switch(intent.getIntExtra("flag", -1)){
            case 0:
                showRightTxtBtn(getResources().getString(R.string.ct_select_date_text));
                Calendar calendar = Calendar.getInstance(Locale.CHINA);// 创建一个Calendar
                List<String> yearList = new ArrayList<>();
                int year;
                int selectedYearIndex = -1;
                // Years 2010 through 2029 become twenty entries with the "年" suffix. The current
                // year's entry sits at index year minus 2010.
                for (int i = 2010; i < 2030; i++) {
                    year = i;
                    yearList.add(year + "年");
                    if (year == calendar.get(Calendar.YEAR))
                        selectedYearIndex = yearList.size() - 1;
                }
                yearOptions = yearList.toArray(new String[yearList.size()]);

                int selectedMonthIndex = -1;
                // Calendar.MONTH counts from zero, so one is added before comparing. For example,
                // a zero-based value of 2 matches month 3, giving selectedMonthIndex 2 and the
                // entry "3月".
                for (int i = 1, month; i < 13; i++) {
                    month = i;
                    monthOptions[i - 1] = month + "月";
                    if (month == calendar.get(Calendar.MONTH) + 1)
                        selectedMonthIndex = month - 1;
                }

                // 52 is the message code the dialog sends back to the handler
                wheelDialog = new WheelViewDialog(activity,R.style.CommonDialogStyle,52,handler,
                    new ArrayWheelAdapter(yearOptions), new ArrayWheelAdapter(monthOptions),
                    null,selectedYearIndex, selectedMonthIndex, -1);
                // The first query uses the preselected entries with their suffixes stripped and
                // joined by "-", with no zero padding. For example, a year entry "Y年" with "3月"
                // gives "Y-3".
                requestAttendanceLog(compoundsBean.getId(),yearOptions[selectedYearIndex].replaceAll("年", "")+"-"+monthOptions[selectedMonthIndex].replaceAll("月", ""));

                break;
            // These records come straight from the intent, so nothing is requested and no right
            // button or wheel dialog is created. The title becomes the employee's name followed by
            // the usual title text.
            case 1:
                AttendanceRecordsBean attendanceRecordsBean = intent.getParcelableExtra("AttendanceRecordsBean");
                String title = attendanceRecordsBean.getEmployeeName()+getResources().getString(R.string.ct_attendance_log_title_text);
                mTitleTextView.setText(title);
                attendanceLogs.clear();
                attendanceLogs.addAll(attendanceRecordsBean.getAttendanceRecords());
                attendanceLogAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void HandleRightNavBtn() {
        // The fast double-click check stops a quick second tap from reopening the dialog.
        if (!CtUtil.isFastDoubleClick()) {
            wheelDialog.showDialogNow(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the dialog so its window does not outlive the activity. Removing all callbacks
        // and messages drops any queued 52 message, so no request starts after destruction.
        if(wheelDialog!=null){
            wheelDialog.cancel();
            wheelDialog = null;
        }
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The dialog's msg.obj is a "yearIndex,monthIndex" string of wheel positions. For example,
     * "1,2" picks yearOptions[1] "2011年" and monthOptions[2] "3月", producing the query "2011-3".
     * Returning false leaves the message unconsumed, which is harmless because the Handler itself
     * does nothing more with it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case 52:
                    String[] selected = ((String)msg.obj).split(",");
                    StringBuffer sb = new StringBuffer();
                    sb.append(yearOptions[Integer.parseInt(selected[0])].replaceAll("年", ""));
                    sb.append("-");
                    sb.append(monthOptions[Integer.parseInt(selected[1])].replaceAll("月", ""));
                    LogUtils.d(logTag,"年-月"+sb.toString());
                    requestAttendanceLog(compoundsBean.getId(), sb.toString());
                    break;
            }

            return false;
        }

    });

    public void requestAttendanceLog(final String compoundsId,final String queryTime) {
        // With net_mode 0 the method only shows a no-connection toast and dismisses any progress
        // dialog, so nothing is sent.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            // The GET parameters are the fixed bid, the compounds id and the "year-month" string
            // built by the caller.
            Map<String, String> params = new HashMap<String, String>();
            params.put("bid","9");
            params.put("compoundsId",compoundsId);
            params.put("queryTime",queryTime);

            String url = "http://203.0.113.10:8080/YGJ/queryAttendanceRecordByMonth.action?async=y&";
            JsonObjectDefaultGetRequest attendanceLogRequest = new JsonObjectDefaultGetRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleAttendanceLogResponse(response);
                    }

                    public void handleAttendanceLogResponse(JSONObject response) {
                        LogUtils.d(logTag, "获取查询考勤记录response+" + response.toString());
                        try {
                            // The server returns code as a string, which is parsed here before the
                            // switch. Codes other than 0, 1 and -1 match no case and change
                            // nothing.
                            switch(Integer.valueOf(response.getString("code"))){
                                case 0:
                                    dismissProgressDialog();
                                    ToastUtils.showOnceLongToast(activity,R.string.ct_net_is_no_error);
                                    break;
                                case 1:
                                    dismissProgressDialog();
                                    // The list is cleared before the new rows are added, so a
                                    // month with no records empties the list and brings up the
                                    // empty view.
                                    List<AttendanceLogBean> templist =AttendanceLogBean.formatAttendanceLogData(response.toString());
                                    attendanceLogs.clear();
                                    if(templist.size()>0)
                                        attendanceLogs.addAll(templist);
                                    attendanceLogAdapter.notifyDataSetChanged();
                                    break;
                                case -1:
                                    // On an expired session, the login is repeated first, and then
                                    // the same compoundsId and queryTime are requested again
                                    // through beginRequest.
                                    RequestManage.getInstance().requestLoginWhenSessionDead(activity,new RequestManage.DoNextRequestListener() {
                                        @Override
                                        public void beginRequest() {
                                            requestAttendanceLog(compoundsId,queryTime);
                                        }
                                    });

                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.d(logTag,"获取查询考勤记录VolleyError------" + error.getMessage());
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        dismissProgressDialog();
                    }
                });
            BaseApplication.getInstance().addToRequestQueue(attendanceLogRequest, this);
        }
    }
}
