/*
 * Shows the movement track of one employee for a chosen time as a vertical step list. onCreate
 * sets the layout and binds the views, then init sets the title and calls loadData. loadData reads
 * the employee and the time from the Intent, fills the name and phone header and calls queryTrack.
 * queryTrack shows a progress dialog, stops at a toast when offline, and otherwise requests type
 * "2" records. Each returned record becomes one step, plus a closing marker, which showSteps
 * renders with person icons.
 */
package com.velviro.handcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyachi.stepview.VerticalStepView;
import com.velviro.base.BaseActivity;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.handcar.bean.ActionTrackBean;
import com.velviro.handcar.bean.AreaEmployeeInspectionsBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员轨迹
 */
public class EmployeeTimeLineActivity extends BaseActivity {
    @Bind(R.id.idTv_name)TextView idTvName;
    @Bind(R.id.idTv_phone)TextView idTvPhone;
    @Bind(R.id.step_view)VerticalStepView stepView;
    /**
     * Holds this activity as the Context for the observer callbacks and the ContextCompat lookups;
     * it is assigned in onCreate before init, which needs it.
     */
    private EmployeeTimeLineActivity activity;
    private static final String TAG = EmployeeTimeLineActivity.class.getSimpleName();
    private AreaEmployeeInspectionsBean.EmployeesBean employeeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_handcar_inspectionsemployees_timeline);
        // setContentView has to come first so the bound ids exist, and the binding has to happen
        // before init fills the text views.
        ButterKnife.bind(this);
        activity = this;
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
        mTitleTextView.setText(R.string.ct_employeeInspectionDevicesTimeLineText);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        loadData();
	}

    /**
     * 加载数据
     */
    private void loadData() {
        Intent intent = getIntent();
        // The caller must supply the employee under this key; a missing extra leaves employeeBean
        // null and the header lines fail on it.
        employeeBean = (AreaEmployeeInspectionsBean.EmployeesBean) intent.getParcelableExtra("AreaEmployeeInspectionsBean.EmployeesBean");
        // Only the value goes through getEmptyStrIsNull here; the label prefix is added outside
        // it.
        idTvName.setText("姓名:" + CtUtil.getEmptyStrIsNull(employeeBean.getName()));
        idTvPhone.setText("电话:"+ CtUtil.getEmptyStrIsNull(employeeBean.getPhone()));

        String dateTime = intent.getStringExtra("dateTime");
        // dateTime stays local because nothing else reads it; ":00" is appended for the query, and
        // the employee id is turned into a String by concatenation.
        queryTrack(CtUtil.getBindCompoundsBean(activity, CtUtil.getBindUserBean(activity)).getId(), dateTime + ":00", employeeBean.getId() + "");
    }

    /**
     * 人员轨迹步骤条信息
     * @param data
     */
    private void showSteps(List<String> data) {
        // The completing position equals the number of steps, for example 4 for three records and
        // the marker. Complete and attention icons are person images, unlike the cart icon on the
        // device screen.
        stepView.setStepsViewIndicatorComplectingPosition(data.size()).reverseDraw(false)
                .setStepViewTexts(data).setTextSize(12).setLinePaddingProportion(0.85f)
                .setStepsViewIndicatorCompletedLineColor(
                        ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setStepsViewIndicatorUnCompletedLineColor(
                        ContextCompat.getColor(activity, R.color.ct_white))
                .setStepViewComplectedTextColor(
                        ContextCompat.getColor(activity, R.color.ct_gray_deep))
                .setStepViewUnComplectedTextColor(
                        ContextCompat.getColor(activity, R.color.ct_gray_deep))
                .setStepsViewIndicatorCompleteIcon(
                        ContextCompat.getDrawable(activity, R.drawable.nct_stepperson))
                .setStepsViewIndicatorDefaultIcon(
                        ContextCompat.getDrawable(activity, R.drawable.default_icon))
                .setStepsViewIndicatorAttentionIcon(
                        ContextCompat.getDrawable(activity, R.drawable.attention));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 人员轨迹
     * @param compoundsId
     * @param time
     * @param employeeId
     */
    @SuppressWarnings("unchecked")
    private void queryTrack(String compoundsId, String time, String employeeId) {
        // The dialog opens before the connectivity check, so the offline branch and every callback
        // close it.
        loadProgressDialog(getString(R.string.loading));
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            RetrofitTools.getApiService()
                    .queryActionTrack("2", compoundsId, time, employeeId)
                    .compose(RxUtil.<List<ActionTrackBean>>applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<List<ActionTrackBean>>() {

                        @Override
                        public void onCodeError(List<ActionTrackBean> body) {
                            // An error-code response goes to onTrackError, which closes the dialog
                            // and shows a generic error toast without reading the body.
                            onTrackError(body);
                        }

                        @Override
                        public void onSuccess(List<ActionTrackBean> body) {
                            showTrack(body);
                        }

                        public void showTrack(List<ActionTrackBean> data) {
                            dismissProgressDialog();
                            List<String> lists = new ArrayList<String>();
                            for (ActionTrackBean actionTrackBean : data) {
                                // Every record yields one step text of area name, a CRLF line
                                // break, and time, keeping the server order.
                                lists.add(actionTrackBean.getAreaName() + "\r\n" + actionTrackBean.getTime());
                            }
                            // The marker is appended unconditionally, so even an empty track shows
                            // a single step.
                            lists.add("人员轨迹信息结束");
                            showSteps(lists);
                        }

                        public void onTrackError(List<ActionTrackBean> errorMsg) {
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            dismissProgressDialog();
                            // Only the throwable's message is logged under TAG; the user gets a
                            // busy-service toast.
                            LogUtils.d(TAG, "运动轨迹Throwable------" + t.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }

                    });
        }
    }
}
