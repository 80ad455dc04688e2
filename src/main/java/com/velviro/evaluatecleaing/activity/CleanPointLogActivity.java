/*
 * Screen showing monthly evaluation totals and detail entries for one cleaning point, which the
 * list screen passes in. init reads the point from the intent and loads the current month in
 * yyyy-MM form. The title bar's right button opens a year-month picker limited to the past year,
 * and each pick reloads for that month. A successful load sets the subtitle to the loaded month,
 * writes the three totals into TextViews, and refills the details list behind the adapter.
 * cleanPointBean must be set before setSubHint or any load runs, because both read it.
 */
package com.velviro.evaluatecleaing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.velviro.base.BaseActivity;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.evaluatecleaing.adapter.CleanPointLogAdapter;
import com.velviro.evaluatecleaing.bean.CleanPointBean;
import com.velviro.evaluatecleaing.bean.CleanPointLogBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CleanPointLogActivity extends BaseActivity {


    /**
     * Read from the "CleanPointBean" extra in init. The intent must carry it, because setSubHint
     * and every load dereference it.
     */
    private CleanPointBean cleanPointBean;
    private CleanPointLogActivity activity;
    @Bind(R.id.id_tvSatisfactionNum)
    TextView idTvSatisfactionNum;
    @Bind(R.id.id_tvNormalNum)
    TextView idTvNormalNum;
    @Bind(R.id.id_tvDissatisfactionNum)
    TextView idTvDissatisfactionNum;
    @Bind(R.id.id_recycler)
    RecyclerView idRecycler;
    @Bind(R.id.id_subHint)
    TextView idSubHint;
    private TimePickerView timePicker;
    private CleanPointLogAdapter adapter;
    /**
     * Backing list shared with the adapter. showStatistics clears and refills it in place, so the
     * adapter's reference stays valid.
     */
    private List<CleanPointLogBean.DetailsBean> details=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_cleanpoint_log);
        activity=this;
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
        mTitleTextView.setText(R.string.ct_EvaStat);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getResources().getString(R.string.ct_select_date_text));
        cleanPointBean = getIntent().getParcelableExtra("CleanPointBean");
        // Year and month only, with a two-digit month. The query and the subtitle both use this
        // format.
        String  date=DateUtil.getFormatDateTime(new Date(),"yyyy-MM");
        // The subtitle shows the month before any data arrives. handleSuccess sets it again once
        // that month has loaded.
        setSubHint(date);
        // The picker and the adapter are built before the first load, so the right button and
        // showStatistics both have something to act on.
        initTimePicker();
        initAdapter();
        // Appending an empty string turns the id into the String that the query takes.
        String point_id = cleanPointBean.getId() + "";
        loadLogs(point_id,date);
    }
    private void setSubHint(String date){
        // The subtitle text is the month, then " * ", then the point name.
        StringBuilder sb=new StringBuilder(date);
        sb.append(" * ")
                .append(cleanPointBean.getName());
        idSubHint.setText(sb.toString());
    }
    private void initAdapter(){
        adapter=new CleanPointLogAdapter(details);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.setAdapter(adapter);
    }
    /**
     * Handles the right title-bar button that init labels with showRightTxtBtn. timePicker must
     * already be built by initTimePicker.
     */
    @Override
    protected void HandleRightNavBtn() {
        if (!CtUtil.isFastDoubleClick()) {
            // 阻止二次点击
            timePicker.show();
        }
    }
    private void initTimePicker() {
        // This value is both the initial selection and the upper end of the range, so months after
        // the current one cannot be picked.
        Calendar selectedFilterDate = Calendar.getInstance(Locale.CHINA);
        Calendar minDate = Calendar.getInstance(Locale.CHINA);
        // The lower end is the same moment one year earlier.
        minDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR) - 1);
        // Only the year and month columns are enabled, labelled 年 and 月. The picked Date is cut
        // down to yyyy-MM before reloading.
        timePicker = new TimePickerView.Builder(activity,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        String time= DateUtil.getFormatDateTime(date,"yyyy-MM");
                        LogUtils.d("CleanPointLogActivity","time="+time);
                        String point_id = cleanPointBean.getId() + "";
                        // The picked month is not stored here. The subtitle changes only when this
                        // month's data loads, so a failed load keeps the old subtitle.
                        loadLogs(point_id,time);

                    }
                }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedFilterDate)
                .setRangDate(minDate, selectedFilterDate)
                .setBackgroundId(0xFFFFFF)
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setDividerColor(ContextCompat.getColor(activity, R.color.gray))
                .setDecorView(null)
                .build();
        timePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        // Tapping outside the picker or pressing back closes it without calling onTimeSelect, so
        // no reload happens.
        timePicker.setDialogOutSideCancelable(true);
        timePicker.setKeyBackCancelable(true);
    }
    private void showStatistics(CleanPointLogBean bean){
        // The counts map in order: perfect goes to the satisfaction view, great to normal, and
        // good to dissatisfaction.
        idTvSatisfactionNum.setText(bean.getTotalPerfectNum()+"");
        idTvNormalNum.setText(bean.getTotalGreatNum()+"");
        idTvDissatisfactionNum.setText(bean.getTotalGoodNum()+"");
        List<CleanPointLogBean.DetailsBean> list=bean.getDetails();
        // The list is cleared even when the new details are null or empty. A month without entries
        // then shows an empty list rather than the previous month's rows.
        details.clear();
        if(list!=null&&list.size()>0){
            details.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //查询打分记录
    private void loadLogs(String point_id,final String date) {
        // The dialog opens before the network check, so each path below has to dismiss it.
        loadProgressDialog(getResources().getString(R.string.loading));
        // When GlobalVariables.net_mode is 0 no request is sent; the no-connect toast is shown and
        // the dialog is closed.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(this.activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
              // date is final so the observer can pass it to setSubHint. The subscription is tied
              // to ActivityEvent.DESTROY through RxUtil.
              RetrofitTools.getApiService().queryEvaPonitsLog("9", point_id,date)
                .compose(RxUtil.applySchedulers(this.activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<CleanPointLogBean>() {
                    @Override
                    public void onCodeError(CleanPointLogBean data) {
                        handleCodeError(data);
                    }

                    @Override
                    public void onSuccess(CleanPointLogBean data) {
                        handleSuccess(data);
                    }
                    public void handleSuccess(CleanPointLogBean data){
                        dismissProgressDialog();
                        setSubHint(date);
                        showStatistics(data);
                    }
                    // Server code errors leave the totals, list and subtitle as they were.
                    public void handleCodeError(CleanPointLogBean data){
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
        }
    }
}
