/*
 * Lists handcar inspection areas with their devices for the compound returned by
 * CtUtil.getBindCompoundsBean at a chosen minute, and opens a per-area device screen when an area
 * is tapped. onCreate binds the views; init then sets the date label to now, loads the compound,
 * builds the time picker, the list and the refresh layout, and starts a first refresh. Refresh and
 * load-more both go through onRefreshOrLoadmore, which adjusts page and queries the server with
 * the compound id and the label's time. The callbacks refill the list and close the refresh state
 * in finishRefreshOrLoadmore, where page and lastPage together decide when load-more is switched
 * off.
 */
package com.velviro.handcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.CjySmartRefreshLayout;
import com.velviro.handcar.adapter.AreaHandcarInspectionsAdapter;
import com.velviro.handcar.bean.AreaHandCarInspectionsBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AreaHandCarInspectionsActivity extends BaseActivity {

    private AreaHandCarInspectionsActivity activity;
    /**
     * Given to the adapter and read on item clicks; the request callbacks clear and refill it,
     * then notify the adapter.
     */
    private List<AreaHandCarInspectionsBean> inspections = new ArrayList<>();
    private AreaHandcarInspectionsAdapter adapter;
    private CompoundsBean compoundsBean;
    private TimePickerView timePicker;
    /**
     * Current page: set to 1 by a refresh, increased by load-more, and decreased again if that
     * load-more fails.
     */
    private int page = 1;
    /**
     * 0 until a request first succeeds, then 1; whenever it equals page, finishRefreshOrLoadmore
     * switches load-more off.
     */
    private int lastPage;
    @Bind(R.id.id_recycler)
    RecyclerView idRecycler;
    @Bind(R.id.id_refreshLayout)
    CjySmartRefreshLayout idRefreshLayout;
    @Bind(R.id.idTv_date)
    TextView idTvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_handcar_inspections);
        activity = this;
        // Must come after setContentView so the bound views exist, and before init, which touches
        // them.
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
        mTitleTextView.setText(R.string.ct_handCarInspectionText);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getString(R.string.ct_handCarInspectionsSelectDateText));
        // The first request, sent by the auto refresh in initRefreshLayout, needs the date label,
        // compoundsBean and the adapter, so those are prepared first.
        initDateAndUser();
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void HandleRightNavBtn() {
        // 防止双击
        if (CtUtil.isFastDoubleClick()) return;
        // The picker only exists once init has run; the null check covers an earlier tap.
        if (timePicker != null) {
            timePicker.show();
        }
    }

    /***
     * @Description:初始化当前时间和绑定小区
     */
    private void initDateAndUser() {
        idTvDate.setText(DateUtil.getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm"));
        compoundsBean = CtUtil.getBindCompoundsBean(activity, CtUtil.getBindUserBean(activity));
        initTimePicker();
    }

    /***
     * @Description: 时间选择器
     */
    private void initTimePicker() {
        Calendar currentDate = Calendar.getInstance(Locale.CHINA);
        Calendar startDate = Calendar.getInstance(Locale.CHINA);
        // Pulls the start bound back one calendar year; both calendars and the minute-precision
        // pattern are handed to CtUtil.getTimePickerView.
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 1);
        timePicker = CtUtil.getTimePickerView(activity, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                idTvDate.setText(DateUtil.getFormatDateTime(date, "yyyy-MM-dd HH:mm"));
                // Refreshing routes through the listener to onRefreshOrLoadmore, so page returns
                // to 1 and the new time is queried.
                idRefreshLayout.autoRefreshCjy();
            }
        }, currentDate, startDate, currentDate, "yyyy-MM-dd HH:mm", null, true, true);
    }

    /***
     * @Description: 初始化列表
     */
    private void initRecyclerView(){
        adapter = new AreaHandcarInspectionsAdapter(inspections);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaHandCarInspectionsBean inspectionsBean = inspections.get(position);
                // An area with no devices has nothing to list, so a toast is shown rather than
                // opening the device screen.
                if(inspectionsBean.getDevices().size() == 0){
                    ToastUtils.showOnceToast(activity,R.string.ct_noInspectionDevicesText);
                }else{
                    Intent intent = new Intent(AreaHandCarInspectionsActivity.this, InspectionsDevicesActivity.class);
                    intent.putExtra("AreaHandCarInspectionsBean",inspectionsBean);
                    // Sends the label text at minute precision; the ':00' seconds are only added
                    // to query times.
                    intent.putExtra("dateTime",idTvDate.getText().toString().trim());
                    startActivity(intent);
                }
            }
        });
    }

    /***
     * @Description:初始化刷新布局
     */
    private void initRefreshLayout() {
        idRefreshLayout.setOnRefreshLoadmoreListener(new CjySmartRefreshLayout.RefreshListenerCjy() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                AreaHandCarInspectionsActivity.this.onRefreshOrLoadmore(refreshLayout);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                AreaHandCarInspectionsActivity.this.onRefreshOrLoadmore(refreshLayout);
            }
        });
        // Fires the first load once the list and listener are in place.
        idRefreshLayout.autoRefreshCjy();
    }

    private void onRefreshOrLoadmore(RefreshLayout refreshLayout) {
        // The layout state separates refresh from load-more; if it is in neither, no request is
        // sent.
        if (refreshLayout.isRefreshing()) {
            page = 1;
        } else if (refreshLayout.isLoading()) {
            page++;
        } else {
            return;
        }
        // The label's HH:mm becomes HH:mm:00 for the query; the request carries the compound id
        // and time but not page.
        loadHandcarInspections(compoundsBean.getId(),idTvDate.getText().toString().trim() + ":00");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 请求手推车巡检区域数据
     *
     * @param estateId
     * @param inspectTime
     */
    private void loadHandcarInspections(String estateId, String inspectTime) {
        // With no network the request is skipped, yet the refresh state is closed as failed so the
        // spinner stops and a failed load-more rolls page back.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            finishRefreshOrLoadmore(false);
            return;
        }
        RetrofitTools.getApiService().queryHandcarInspections("9", estateId, inspectTime)
                .compose(RxUtil.<List<AreaHandCarInspectionsBean>>applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<AreaHandCarInspectionsBean>>() {

                    @Override
                    public void onCodeError(List<AreaHandCarInspectionsBean> data) {
                        handleCodeError(data);
                    }

                    @Override
                    public void onSuccess(List<AreaHandCarInspectionsBean> data) {
                        handleSuccess(data);
                    }

                    // Because finishRefreshOrLoadmore runs before lastPage is set to 1, the first
                    // success still sees lastPage 0 and keeps load-more on; later refreshes see 1
                    // equal to page 1 and mark it finished.
                    public void handleSuccess(List<AreaHandCarInspectionsBean> data) {
                        dismissProgressDialog();
                        finishRefreshOrLoadmore(true);
                        lastPage = 1;
                        // The response replaces the list entirely; a null response leaves it
                        // empty.
                        inspections.clear();
                        if (data != null) {
                            inspections.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // The payload is unused; the dialog is closed, the refresh state marked failed
                    // and a toast shown.
                    public void handleCodeError(List<AreaHandCarInspectionsBean> data) {
                        dismissProgressDialog();
                        finishRefreshOrLoadmore(false);
                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        finishRefreshOrLoadmore(false);
                        LogUtils.d("AreaHandCarInspectionsActivity", "获取手推车记录Throwable------" + e.getMessage());
                        // 服务器内部错误
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
    }

    /**
     * 完成刷新或加载更多
     *
     * @param success
     */
    private void finishRefreshOrLoadmore(boolean success) {
        if (idRefreshLayout.isRefreshingCjy()) {
            // Refresh ends here and load-more is enabled again, since a new first page may be
            // followed by more.
            idRefreshLayout.finishRefreshCjy(success);
            idRefreshLayout.setLoadmoreFinishedCjy(false);
        } else {
            idRefreshLayout.finishLoadmoreCjy(success);
            if (!success) {
                // Rolls back the page++ made for this load-more, e.g. a failed page 3 returns to
                // 2.
                page--;
            }
        }
        // Example: after any earlier success lastPage is 1, so a successful refresh (page 1) marks
        // load-more finished.
        if (lastPage == page) {
            idRefreshLayout.setLoadmoreFinishedCjy(true);
        }
    }
}
