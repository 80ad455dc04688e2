/*
 * Shows a paged, pull-to-refresh list of meetings for the user's bound compound, which can be
 * filtered by sign point, status and start/end time. init builds the shared query parameters,
 * requests the sign points that later create the address picker, sets up the pickers and the list,
 * then starts an automatic refresh. Every refresh or load-more goes through loadMeetingPage, which
 * sets pageIndex and calls queryMeetings; for page 1 that call also fetches the total count to set
 * totalPages. One shared observer fills meetings and ends the refresh or load in
 * finishRefreshOrLoad, which rolls pageIndex back after a failed load.
 */
package com.velviro.meetsign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.attendance.bean.SignPointBean;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.OtherParamsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.meetsign.adapter.MeetingListAdapter;
import com.velviro.meetsign.bean.MeetingStatusBean;
import com.velviro.meetsign.bean.QueryMeetingBean;
import com.velviro.meetsign.bean.ServerQueryMeetingParamsBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 类名：MeetingManageraActivity
 * 功能：会议管理者
 */
public class MeetingManageraActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_recycler)
    RecyclerView idRecycler;
    @Bind(R.id.id_refreshLayout)
    SmartRefreshLayout idRefreshLayout;
    @Bind(R.id.id_tv_filter_address)
    TextView idTvFilterAddress;
    @Bind(R.id.id_tv_filterStatus)
    TextView idTvFilterStatus;
    @Bind(R.id.id_tv_filter_starttime)
    TextView idTvFilterStarttime;
    @Bind(R.id.id_tv_filter_endtime)
    TextView idTvFilterEndtime;
    @Bind(R.id.id_ll_filter_option_detail)
    LinearLayout idLlFilterOptionDetail;

    private final static String TAG = MeetingManageraActivity.class.getSimpleName();

    /**
     * Set in onCreate before init runs, so the anonymous listeners can pass the activity wherever
     * a Context is needed.
     */
    private MeetingManageraActivity self;

    /**
     * True while the filter panel is shown and the list is hidden; HandleRightNavBtn flips it.
     */
    private boolean isFiltering;//是否正在筛选

    private UserBean userBean;
    private CompoundsBean compoundsBean;

    private List<QueryMeetingBean> meetings = new ArrayList<>();
    private MeetingListAdapter meetingListAdapter;

    /**
     * Holds the filter values chosen in the pickers; loadMeetingPage reads them on every refresh,
     * so a choice takes effect only on the next query.
     */
    private ServerQueryMeetingParamsBean queryParams;
    /**
     * addressPicker stays null until the sign-point request succeeds, which is why onClick checks
     * it before showing it.
     */
    private OptionsPickerView addressPicker, statusPicker;
    /**
     * Picker rows map to this array by index, so options1 in the status listener selects an entry
     * here; the key is the status value sent to the server and the text is shown in the filter
     * view.
     */
    private MeetingStatusBean[] statusOptions = {
            new MeetingStatusBean("-1", "所有"),
            new MeetingStatusBean("1", "进行中"),
            new MeetingStatusBean("0", "未开始"),
            new MeetingStatusBean("2", "已结束"),
    };
    private TimePickerView timePicker;

    /**
     * The 1-based page to request next; it is reset to 1 on refresh, bumped on load-more and
     * decremented again if that load fails.
     */
    private int pageIndex = 1;
    /**
     * Set only from the count query that runs for page 1.
     */
    private int totalPages;//总页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and self before init, because init and
        // the listeners it creates use both the bound views and self.
        setContentView(R.layout.ct_activity_meetingmanagera);
        ButterKnife.bind(this);
        self = this;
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
        //设置Title的内容
        mTitleTextView.setText(R.string.ct_meeting_manager_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getString(R.string.ct_alltask_begin_screening_text));

        // initBindData has to run first because it creates queryParams, which the pickers and the
        // refresh started in initRefreshLayout both read. initRecyclerView must come before
        // initRefreshLayout, because autoRefresh leads to handleMeetings, which uses
        // meetingListAdapter.
        initBindData();

        initTimePicker();
        initStatusPicker();
        initRecyclerView();
        initRefreshLayout();
    }

    /**
     * 初始化绑定数据
     */
    private void initBindData() {
        userBean = CtUtil.getBindUserBean(self);
        compoundsBean = CtUtil.getBindCompoundsBean(self, userBean);

        queryParams = new ServerQueryMeetingParamsBean();
        // This call is asynchronous; the address picker is created only when the request succeeds.
        requestGetSignPointByCompounds(compoundsBean.getId());
    }

    private void initTimePicker() {
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        timePicker = CtUtil.getTimePickerView(self,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // One picker serves both time fields: the view passed to timePicker.show
                        // in onClick comes back here as v and decides which field and which query
                        // value to set.
                        switch (v.getId()) {
                            case R.id.id_tv_filter_endtime:
                                idTvFilterEndtime.setText(DateUtil.getFormatDateTime(date, "yyyy-MM-dd HH:mm"));
                                // The picker shows only hours and minutes, so ":00" is appended to
                                // add seconds; for example, a displayed 14:30 is sent as 14:30:00.
                                queryParams.setEndTime(idTvFilterEndtime.getText().toString() + ":00");
                                break;
                            case R.id.id_tv_filter_starttime:
                                idTvFilterStarttime.setText(DateUtil.getFormatDateTime(date, "yyyy-MM-dd HH:mm"));
                                queryParams.setStartTime(idTvFilterStarttime.getText().toString() + ":00");
                                break;
                        }
                    }
                }, instance, instance.get(Calendar.YEAR), instance.get(Calendar.YEAR), "yyyy-MM-dd HH:mm", null, true, true);
    }

    private void initStatusPicker() {
        statusPicker = CtUtil.getOptionsPickerViewUnLinkage(self, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen row, because the picker was built from this same array in
                // order; for example, row 2 gives key "0" and the text 未开始.
                MeetingStatusBean bean = statusOptions[options1];
                idTvFilterStatus.setText(bean.getValueStatus());
                queryParams.setStatus(bean.getKeyStatus());
            }
        }, Arrays.asList(statusOptions), null, null);
    }

    private void initRecyclerView() {
        meetingListAdapter = new MeetingListAdapter(meetings);
        // Reads the tapped meeting from meetings at the clicked position, so meetings must stay in
        // the order the adapter displays.
        meetingListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(self, MeetingDetailActivity.class);
                // The cast makes Java choose the putExtra(String, Parcelable) overload.
                intent.putExtra("QueryMeetingBean", (Parcelable) meetings.get(position));
                self.startActivity(intent);
            }
        });

        idRecycler.setLayoutManager(new LinearLayoutManager(self));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(self));
        idRecycler.setAdapter(meetingListAdapter);
    }

    private void initRefreshLayout() {
        // Refresh and load-more share one handler; loadMeetingPage tells them apart by the
        // layout's current state.
        idRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMeetingPage(refreshlayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadMeetingPage(refreshlayout);
            }
        });
        // Triggers onRefresh, so page 1 loads as soon as the screen opens.
        idRefreshLayout.autoRefresh();
    }

    private void loadMeetingPage(RefreshLayout refreshlayout) {
        // A refresh restarts at page 1, and a load asks for the next page, for example 2 after 1;
        // if neither state is active, no request is made.
        if (refreshlayout.isRefreshing()) {
            pageIndex = 1;
        } else if (refreshlayout.isLoading()) {
            pageIndex++;
        } else {
            return;
        }
        // Passes the currently stored filter values, so a filter also applies to every later page.
        queryMeetings(queryParams.getName(), queryParams.getSignPointId(), queryParams.getStartTime(), queryParams.getEndTime(), queryParams.getStatus(), compoundsBean.getId());
    }

    @Override
    protected void HandleRightNavBtn() {
        // Ignores a second tap that CtUtil.isFastDoubleClick judges too soon, so the mode is not
        // toggled twice by one gesture.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        // Leaving filter mode hides the panel, shows the list again and refreshes it with the
        // chosen filters. Entering filter mode only swaps the panel in and does not query.
        if (isFiltering) {
            mBtnNavRightTv.setText(R.string.ct_alltask_begin_screening_text);
            idLlFilterOptionDetail.setVisibility(View.GONE);
            idRefreshLayout.setVisibility(View.VISIBLE);
            isFiltering = false;
            //重新查询会议信息
            idRefreshLayout.autoRefresh();
        } else {
            mBtnNavRightTv.setText(R.string.ct_alltask_end_screening_text);
            idLlFilterOptionDetail.setVisibility(View.VISIBLE);
            idRefreshLayout.setVisibility(View.GONE);
            isFiltering = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.id_tv_filterStatus, R.id.id_tv_filter_endtime, R.id.id_tv_filter_starttime, R.id.id_tv_filter_address})
    public void onClick(View v) {
        // The same double-tap guard as the nav button, applied before any picker opens.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.id_tv_filter_address://地址筛选
                // The address list arrives asynchronously, so a tap before it loads, or after that
                // request failed, does nothing.
                if (addressPicker != null) {
                    addressPicker.show();
                }
                break;
            case R.id.id_tv_filterStatus://状态筛选
                statusPicker.show();
                break;
            case R.id.id_tv_filter_starttime://开始时间筛选
                timePicker.show(idTvFilterStarttime);
                break;
            case R.id.id_tv_filter_endtime://结束时间筛选
                timePicker.show(idTvFilterEndtime);
                break;
        }
    }

    /**
     * 从网络获取签到地址列表
     */
    public void requestGetSignPointByCompounds(String compounds_id) {

        // A net_mode of 0 is treated as no network: the user is told, no request is sent and
        // addressPicker remains null.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            //发送网络请求
            RetrofitTools.getApiService().querySignPoint("9", compounds_id)
                    .compose(RxUtil.<JsonResultModel<List<SignPointBean>>>applySchedulers(self, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<List<SignPointBean>>() {
                        @Override
                        public void onSuccess(List<SignPointBean> data) {
                            handleSignPoints(data);
                        }

                        @Override
                        public void onCodeError(List<SignPointBean> data) {
                            handleSignPointError(data);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dismissProgressDialog();
                            LogUtils.d(TAG, "获取签到点列表Throwable: " + e.getMessage());
                            ToastUtils.showOnceLongToast(self, R.string.ct_service_is_busy);
                        }

                        // The listener captures signPoints, and the picker shows that same list,
                        // so options1 indexes straight into it.
                        public void handleSignPoints(final List<SignPointBean> signPoints) {
                            dismissProgressDialog();
                            //用服务器返回的签到点创建地址选择器
                            addressPicker = CtUtil.getOptionsPickerViewUnLinkage(self, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    SignPointBean bean = signPoints.get(options1);
                                    queryParams.setSignPointId(bean.getId());

                                    idTvFilterAddress.setText(signPoints.get(options1).getName());
                                }
                            }, signPoints, null, null);
                        }

                        // After an error code the address filter simply stays unavailable, and no
                        // retry is made.
                        public void handleSignPointError(List<SignPointBean> signPoints) {
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_error);
                        }
                    });
        }
    }

    /**
     * A single observer instance receives both the page-1 count-then-list chain and later page
     * requests. Its handling relies on pageIndex still holding the page that was requested.
     */
    private BaseObserver<List<QueryMeetingBean>> meetingObserver = new BaseObserver<List<QueryMeetingBean>>() {

        @Override
        public void onSuccess(List<QueryMeetingBean> data) {
            handleMeetings(data);
        }

        @Override
        public void onCodeError(List<QueryMeetingBean> data) {
            handleMeetingError(data);
        }

        @Override
        public void onFailure(Throwable e) {
            dismissProgressDialog();
            finishRefreshOrLoad(false);
            LogUtils.d(TAG, "获取会议列表Throwable: " + e.getMessage());
            ToastUtils.showOnceLongToast(self, R.string.ct_service_is_busy);
        }

        public void handleMeetings(List<QueryMeetingBean> result) {
            dismissProgressDialog();
            // Page 1 replaces the list and later pages append to it. For example, a refresh that
            // returns 10 meetings leaves 10, and a following page with 10 more leaves 20.
            if (pageIndex == 1) {
                meetings.clear();
            }
            meetings.addAll(result);
            meetingListAdapter.notifyDataSetChanged();

            finishRefreshOrLoad(true);
        }

        public void handleMeetingError(List<QueryMeetingBean> result) {
            dismissProgressDialog();
            finishRefreshOrLoad(false);
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_error);
        }
    };

    /**
     * 获取会议列表
     *
     * @param name           会议名称模糊查询
     * @param signPointId    签到地址ID
     * @param start_time     起始签到时间
     * @param end_time       结束签到时间
     * @param status         查询的会议状态（-1表示查询所有，0表示未开始，1表示进行中，2表示已结束）
     * @param compounds_id
     */
    private void queryMeetings(final String name, final String signPointId, final String start_time, final String end_time, final String status, final String compounds_id) {
        // With no network, the pending refresh or load is ended as failed, so the spinner stops
        // and a load-more rolls pageIndex back.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            finishRefreshOrLoad(false);
        } else {
            // The count is needed only once per query, so later pages reuse the totalPages set by
            // the page-1 request.
            if (pageIndex == 1) {
                //第一页时才去查询页数
                RetrofitTools.getApiService().queryMeetingCount("9",
                        name, signPointId, start_time, end_time, status, compounds_id)
                        .compose(RxUtil.<JsonResultModel<OtherParamsBean>>applySchedulers(self, ActivityEvent.DESTROY))
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<JsonResultModel<OtherParamsBean>, Observable<JsonResultModel<List<QueryMeetingBean>>>>() {
                            @Override
                            public Observable<JsonResultModel<List<QueryMeetingBean>>> apply(@NonNull JsonResultModel<OtherParamsBean> otherParamsBeanJsonResultModel) throws Exception {
                                OtherParamsBean data = otherParamsBeanJsonResultModel.getResult();
                                // totalPages is written here on the io thread and read on the main
                                // thread in finishRefreshOrLoad after the list arrives.
                                totalPages = CtUtil.getTotalpages(data.getTotalCounts(), 0);
                                //查询会议列表
                                return RetrofitTools.getApiService().queryMeetingList(
                                        "9", name, signPointId, start_time, end_time, status, compounds_id, "" + pageIndex);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(meetingObserver);
            } else {
                //查询会议列表
                RetrofitTools.getApiService().queryMeetingList(
                        "9", name, signPointId, start_time, end_time, status, compounds_id, "" + pageIndex)
                        .compose(RxUtil.<JsonResultModel<List<QueryMeetingBean>>>applySchedulers(self, ActivityEvent.DESTROY))
                        .subscribe(meetingObserver);
            }
        }
    }

    /**
     * 完成刷新和加载
     *
     * @param success 刷新或加载是否成功
     */
    private void finishRefreshOrLoad(boolean success) {
        // A refresh also clears any earlier "no more data" state, so load-more works again for a
        // new query.
        if (idRefreshLayout.isRefreshing()) {
            idRefreshLayout.finishRefresh(success);
            idRefreshLayout.setLoadmoreFinished(false);//重置setLoadmoreFinished的值
        } else {
            idRefreshLayout.finishLoadmore(success);
            // A failed load-more steps pageIndex back; for example, a failed page 3 returns it to
            // 2, so the next load asks for page 3 again.
            if (!success) {
                pageIndex--;
            }
        }

        // Once the last page is reached, for example pageIndex 3 with totalPages 3, load-more is
        // switched off.
        if (totalPages == pageIndex) {
            idRefreshLayout.setLoadmoreFinished(true);
        }
    }
}
