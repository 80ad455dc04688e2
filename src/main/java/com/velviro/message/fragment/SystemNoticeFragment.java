/*
 * Shows the notice center's system-notice list in a pull-to-refresh list, pages it from the
 * server, and lets the user mark notices read or select and delete them. initData reads the device
 * code from preferences, falling back to the device IMEI, and sends two requests: a count request
 * that stores the page total in preferences, and a list request for page 1. A later pull-up reads
 * that stored total to decide whether to fetch another page. Each request is queued through the
 * application's Volley queue, and its listener switches on the response's "code" field, logging in
 * again and repeating the same call on -1. Selection mode is state shared with NoticeListAdapter:
 * the adapter's getSba() map holds the checked rows, and integer events 35 and 36 arriving at
 * onEventMainThread turn the mode on or refresh the selected-count title.
 */
package com.velviro.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseApplication;
import com.velviro.base.BaseFragment;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DeviceInfoUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.message.activity.NoticeCenterActivity;
import com.velviro.message.activity.SendMessToOthreActivity;
import com.velviro.message.adapter.NoticeListAdapter;
import com.velviro.message.bean.NoticeBean;
import com.velviro.message.bean.NoticeSmsReportsBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心的系统通知列表fragment
 */
public class SystemNoticeFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    private static final String LOG_TAG = SystemNoticeFragment.class.getSimpleName();

     /*
     *===================================统一控制部分基本变量=====================================
     */

    //主界面Activity
    private NoticeCenterActivity activity;
    //用户基本信息
    private UserBean userBean;
    private CompoundsBean compoundsBean;

    // 系统Listview数据适配器
    private NoticeListAdapter noticeListAdapter;
    /**
     * Both pull directions are enabled in initData. setSelectMode changes this view's
     * RelativeLayout BELOW rule to move it under or away from the select-all block.
     */
    @Bind(R.id.pull_to_refresh_listview)
    PullToRefreshListView pull_to_refresh_listview;

    //listview没有信息显示块
    @Bind(R.id.id_ll_no_info_all)
    LinearLayout id_ll_no_info_all;

    // 存放系统消息对象的ArrayList
    private List<NoticeBean> noticeList = new ArrayList<NoticeBean>();
    /**
     * One-based page number sent as the "page" parameter. Pull-up increments it before the
     * request, and every failure path decrements it again so the same page is requested next time.
     * Pull-down resets it to 1, and a page-1 success clears the list before appending.
     */
    private int currentPage = 1;

    //主体根View
    private View rootView;

    @Bind(R.id.noinfo_img)
    ImageView noinfo_img;//没有消息显示图标
    @Bind(R.id.noinfo_tv)
    TextView noinfo_tv;//没有消息显示文字

    /**
     * The inner block that the show and hide animations run on. Its parent frame
     * idNoticeSelectedFl is the view whose visibility isOpenSelected tracks.
     */
    @Bind(R.id.id_mess_selected_all_ll)
    LinearLayout id_mess_selected_all_ll;//全选标题块
    @Bind(R.id.id_tv_selected_all)
    TextView id_tv_selected_all;//全选文字列表

    @Bind(R.id.id_sendmess_tv)
    TextView idSendmessTv;//发布消息按钮
    @Bind(R.id.id_delete_tv)
    TextView idDeleteTv;//删除消息按钮
    @Bind(R.id.id_selected_allread_tv)
    TextView idSelectedAllreadTv;//全部已读按钮

    /**
     * Tracks whether idNoticeSelectedFl is currently shown. showSelectedBar reads this flag and
     * flips it on each call, so the bar acts as a toggle rather than taking an explicit show or
     * hide argument.
     */
    public boolean isOpenSelected;//记录当前选择模式

    /**
     * Both animations are loaded in initData and cancelled and nulled in onDestroy. The hide
     * animation's end listener is what actually sets the frame to GONE when hiding with animation.
     */
    private Animation showSelectedBarAnim;
    private Animation hideSelectedBarAnim;

    @Bind(R.id.id_img_back)
    ImageView id_img_back;// 返回键
    @Bind(R.id.id_notice_selected_fl)
    FrameLayout idNoticeSelectedFl;//消息选择操作栏
    @Bind(R.id.id_rl_selected_all)
    RelativeLayout id_rl_selected_all;//消息全选块

    @Bind(R.id.id_line_selected_botttom)
    View id_line_selected_botttom;//消息底部分隔线

    @Bind(R.id.id_ll_selected_botttom_all)
    LinearLayout id_ll_selected_botttom_all;//底部操作块
    @Bind(R.id.id_tv_selected_title)
    TextView id_tv_selected_title;//选择标题

    @Bind(R.id.id_tv_selected_title_nums)
    TextView id_tv_selected_title_nums;//已选条数

    @Bind(R.id.id_tv_selected_delete)
    TextView id_tv_selected_delete;//删除

    /**
     * Flipped by the select-all text and reset to false when setSelectMode(false) leaves selection
     * mode. It decides whether the next select-all tap checks every row or unchecks every row.
     */
    private boolean isAllChecked = false;//记录全选操作状态

     /*
    *===================================统一控制部分================================================
    */


    /**
     * UI控制Handler
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        // Only code 34 is handled; nextSearch sends it when no further page exists. Returning
        // false lets the Handler's own handleMessage run as well.
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                //没有更多查询结果
                case 34:
                    // Completing the refresh stops the pull-up indicator, which would otherwise
                    // keep spinning because no request was sent.
                    pull_to_refresh_listview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_no_result);
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.ct_fragment_systemnotice_list, container, false);
        // Binds every @Bind field and @OnClick handler to this fragment. This must happen before
        // any bound view is touched, and it is undone in onDestroyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be NoticeCenterActivity or this cast throws. setSelectMode later uses its
        // small_title_2 view.
        activity = (NoticeCenterActivity) getActivity();
        // Registers this fragment so onEventMainThread receives integer events. It is paired with
        // the unregister call in onDestroy.
        CtUtil.registerEventBus(this);

        findViewById();
        setListener();
        initData();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        // Both pull directions land in onRefresh, which tells them apart by the list's current
        // mode.
        pull_to_refresh_listview.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        userBean = CtUtil.getBindUserBean(activity);
        compoundsBean = CtUtil.getBindCompoundsBean(activity, userBean);

        // BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        pull_to_refresh_listview.setMode(PullToRefreshBase.Mode.BOTH);

        ListView actualListView = pull_to_refresh_listview.getRefreshableView();
        // The adapter is built over noticeList. Later code changes that same list and calls
        // notifyDataSetChanged rather than giving the adapter a new list.
        noticeListAdapter = new NoticeListAdapter(activity, noticeList, false);
        actualListView.setAdapter(noticeListAdapter);
        // Requests from the adapter to mark notices read are forwarded as-is, with the adapter
        // supplying the id string and the checkAll flag.
        noticeListAdapter.setOnCategoriesZeroClickLister(new NoticeListAdapter.OnCategoriesZeroClickLister() {
            @Override
            public void OnCategoriesZero(String reportIds, boolean checkAll) {
                requestUpdateCategories(reportIds, checkAll);
            }
        });

        // loadNotices dismisses this dialog on success, on server code 0, on a network error and
        // when offline. On code -1 the dialog stays up until the retried request answers.
        loadProgressDialog("正在加载");
        // The device code comes from the "jkey_phone_imei" preference, and the device IMEI is only
        // the default. Note that DeviceInfoUtil is still called every time, because it is
        // evaluated as the default argument.
        String code = PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil.getAndroidDeviceInfo(activity).getImei());
        // The count and list requests run concurrently with categories "0". Only the count
        // response writes the page total that nextSearch reads, so a pull-up before it arrives
        // sees a total of 0.
        loadNoticeCounts(code, "0");
        loadNotices(code, "0");

        showSelectedBarAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_enter);
        hideSelectedBarAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_out);
        // Hiding is deferred to the animation's end so the bar stays visible while it animates
        // out. The other two callbacks are intentionally empty.
        hideSelectedBarAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                idNoticeSelectedFl.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in onCreateView once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        if (uiHandler != null) {
            // Drops any queued code-34 message so the handler does not reach the list or toast
            // after the fragment is destroyed.
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (hideSelectedBarAnim != null) {
            hideSelectedBarAnim.cancel();
            hideSelectedBarAnim = null;
        }

        if (showSelectedBarAnim != null) {
            showSelectedBarAnim.cancel();
            showSelectedBarAnim = null;
        }
        // Matches the registration in onActivityCreated; without it the bus would keep delivering
        // events to a destroyed fragment.
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on each resume so any changes to the list objects made while the fragment
        // was paused show up. The null check covers a resume before initData has created the
        // adapter.
        if (this.noticeListAdapter != null){
            noticeListAdapter.notifyDataSetChanged();
            LogUtils.d(LOG_TAG, "onResume-----------------");
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up moves to the next page, and pull-down reloads from page 1. The count request is
        // not repeated here, so the stored page total stays as it was from initData.
        switch (pull_to_refresh_listview.getCurrentMode()) {
            case PULL_FROM_END:
                nextSearch();
                break;
            case PULL_FROM_START:
                currentPage = 1;
                String code = PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil.getAndroidDeviceInfo(activity).getImei());
                loadNotices(code, "0");
                break;
        }

    }

    /**
     * 搜索下一页数据
     */
    public void nextSearch() {
        // Page total stored by loadNoticeCounts, defaulting to 0 when it has not arrived. For
        // example, with 3 pages stored and currentPage 2, page 3 is requested; with currentPage 3,
        // code 34 is sent instead.
        int pages = PreferencesUtils.getInt(activity, "jkey_current_notices_pages", 0);
        if (pages > currentPage){
            // Incremented before sending. loadNotices undoes this on an offline state, server code
            // 0 or a network error.
            currentPage++;
            String code = PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil.getAndroidDeviceInfo(activity).getImei());
            loadNotices(code, "0");
            LogUtils.d(LOG_TAG, "currentPage---------" + currentPage);
        } else {
            uiHandler.sendEmptyMessage(34);
        }
    }


    @Override
    @OnClick({R.id.id_sendmess_tv, R.id.id_delete_tv, R.id.id_selected_allread_tv,
            R.id.id_tv_selected_all, R.id.id_img_back, R.id.id_notice_selected_fl,R.id.id_tv_selected_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            //消息删除
            case R.id.id_delete_tv:
                // showSelectedBar toggles, so this closes the bar without animation only while it
                // is open. The adapter then switches to checkbox rows and the title shows the
                // selected count.
                showSelectedBar(false);
                setSelectMode(true);
                updateSelectedTitle();
                break;
            //退出消息选择模式
            case R.id.id_img_back:
                // Leaving selection mode also clears every checked row and resets the select-all
                // label.
                setSelectMode(false);
                break;
            //消息显示拦（透明）
            case R.id.id_notice_selected_fl:
                // Tapping the transparent frame toggles the bar with animation.
                showSelectedBar(true);
                break;
            //消息全部已读
            case R.id.id_selected_allread_tv:
                showSelectedBar(true);//隐藏选择栏目
                // Builds a comma-joined list of every report id in every loaded notice. Pages not
                // yet loaded are not included.
                StringBuffer buffer = new StringBuffer();
                if (noticeList != null && noticeList.size() > 0){
                    for (NoticeBean noticeBean : noticeList){
                        List<NoticeSmsReportsBean> smsReportses = noticeBean.getSmsReports();
                        if (smsReportses != null && smsReportses.size() > 0){
                            for (NoticeSmsReportsBean smsReportsBean : smsReportses){
                                buffer.append(smsReportsBean.getId());
                                buffer.append(",");
                            }
                        }
                    }
                    if (buffer.length() > 0) {
                        // Drops the trailing comma. For example, ids a and b give "a,b," and are
                        // sent as "a,b". When no notice has reports, the buffer is empty and no
                        // request is made.
                        requestUpdateCategories(buffer.substring(0, buffer.length() - 1), true);
                    }

                }
                break;
            //消息全选操作
            case R.id.id_tv_selected_all:
                // The label and flag flip first. Every row index from 0 to size-1 is then set to
                // the new flag, so the same button both checks all rows and unchecks all rows.
                if(isAllChecked){
                    id_tv_selected_all.setText(R.string.ct_notice_checkall_text);
                    isAllChecked = false;
                } else {
                    id_tv_selected_all.setText(R.string.ct_notice_nocheckall_text);
                    isAllChecked = true;
                }

                noticeListAdapter.getSba().clear();
                for (int i = 0; i < noticeList.size(); i++) {
                    noticeListAdapter.getSba().put(i, isAllChecked);
                }
                noticeListAdapter.notifyDataSetChanged();
                // Posts event 36, which comes back to onEventMainThread and refreshes the
                // selected-count title.
                CtUtil.sendEventBusPost(36);
                break;
            //发送消息
            case R.id.id_sendmess_tv:
                showSelectedBar(false);
                startActivity(new Intent(activity, SendMessToOthreActivity.class));
                break;
            case R.id.id_tv_selected_delete:
                // Positions are indexes into noticeList, and getSmsReportBean picks one report id
                // per selected notice. The empty check returns early, so setLength below always
                // has at least one "id," to trim.
                List<Integer> indexList = noticeListAdapter.getSelectedNoticeIndexList(true);
                if (indexList.size() <= 0){
                    ToastUtils.showShortToast(activity, "您还未选择需要删除的消息");
                    return;
                }
                StringBuffer buffer1 = new StringBuffer();
                for (Integer index : indexList){
                    NoticeSmsReportsBean smsReportsBean = noticeListAdapter.getSmsReportBean(noticeList.get(index));
                    buffer1.append(smsReportsBean.getId());
                    buffer1.append(",");
                }
                buffer1.setLength(buffer1.length() - 1);
                LogUtils.d(LOG_TAG, "当前需要删除的SmsReportID为----->>>>>" + buffer1.toString());
                // deleteNotices dismisses this dialog on every outcome except code -1, where the
                // retried call handles it.
                loadProgressDialog("正在删除");
                deleteNotices(indexList, buffer1.toString());
                break;
        }
    }

    /**
     * 设置消息选择模式
     * @param isSelected 是否选择操作模式
     */
    private void setSelectMode(boolean isSelected){
        if (isSelected){
            // In selection mode, the activity's subtitle is hidden and the list is anchored below
            // the select-all block. The bottom action bar and its divider are shown.
            activity.small_title_2.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pull_to_refresh_listview.getLayoutParams();
            // addRule with the same verb replaces the earlier BELOW anchor. That is why switching
            // between the two anchors works without removing the old rule first.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.id_rl_selected_all);
            pull_to_refresh_listview.setLayoutParams(layoutParams);

            id_rl_selected_all.setVisibility(View.VISIBLE);
            id_ll_selected_botttom_all.setVisibility(View.VISIBLE);
            id_line_selected_botttom.setVisibility(View.VISIBLE);
        } else {
            id_rl_selected_all.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pull_to_refresh_listview.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.title);
            pull_to_refresh_listview.setLayoutParams(layoutParams);

            activity.small_title_2.setVisibility(View.VISIBLE);
            // Clearing the checked map here means the next entry into selection mode starts with
            // nothing selected.
            noticeListAdapter.getSba().clear();
            isAllChecked = false;
            id_tv_selected_all.setText(R.string.ct_notice_checkall_text);
            id_ll_selected_botttom_all.setVisibility(View.GONE);
            id_line_selected_botttom.setVisibility(View.GONE);
        }
        // Tells the adapter whether to draw selection state, then redraws the rows so the change
        // shows at once.
        noticeListAdapter.setShowSelect(isSelected);
        noticeListAdapter.notifyDataSetChanged();
    }


    /**
     * 消息选择标题状态更新
     */
    private void updateSelectedTitle(){
        // The number of checked rows sets the title. For example, 3 checked gives the "has
        // checked" text plus "3条"; 0 shows the hint text and hides the count.
        int maxNums = noticeListAdapter.getSelectedNoticeIndexList(false).size();
        if (maxNums > 0){
            id_tv_selected_title.setText(R.string.ct_notice_hascheck_text);
            id_tv_selected_title_nums.setText(String.valueOf(maxNums) + "条");
            id_tv_selected_title_nums.setVisibility(View.VISIBLE);
        } else {
            id_tv_selected_title.setText(R.string.ct_notice_check_hint_text);
            id_tv_selected_title_nums.setVisibility(View.GONE);
        }

    }

    /**
     * 显示隐藏消息选择条
     * @param isAnim 是否有过渡画面
     */
    public void showSelectedBar(boolean isAnim) {
        if (this.isOpenSelected) {
            if (isAnim){
                // With animation, the frame is hidden by the hide animation's end listener.
                // Without animation, it is hidden immediately.
                id_mess_selected_all_ll.startAnimation(hideSelectedBarAnim);
            }else {
                idNoticeSelectedFl.setVisibility(View.GONE);
            }
            this.isOpenSelected = false;
        } else {
            if (isAnim){
                // The frame is made visible right after the animation starts on the inner block,
                // so the block animates in on a visible parent.
                id_mess_selected_all_ll.startAnimation(showSelectedBarAnim);
            }
            idNoticeSelectedFl.setVisibility(View.VISIBLE);
            this.isOpenSelected = true;
        }
    }


    /**
     * EventBus消息处理
     */
    public void onEventMainThread(Integer event){
        // Event 35 enters selection mode and updates the title; event 36 only recomputes the title
        // after the checked rows change.
        switch (event){
            //启动消息选择模式
            case 35:
                setSelectMode(true);
                updateSelectedTitle();
                break;
            //消息选择索引发生变化
            case 36:
                updateSelectedTitle();
                break;
        }
    }


    /**
     * 加载信息列表
     */
    private void loadNotices(final String code, final String categories) {
        // Offline: rolls back the page, closes the dialog and stops the pull indicator, so the UI
        // is left as if no request had been made.
        if (GlobalVariables.net_mode == 0) {
            if (currentPage > 1) currentPage--;
            dismissProgressDialog();
            pull_to_refresh_listview.onRefreshComplete();
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            return;
        }

        // "categories" is forwarded unchanged; every call in this fragment passes "0".
        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", "9");
        map.put("page", String.valueOf(currentPage));
        map.put("code", code);
        map.put("categories", categories);
        JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest("http://203.0.113.1:8080/YGJ/smsAction!getSmsByFuzzyCondition.action?async=y&", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    public void handleResponse(JSONObject response) {
                        LogUtils.d(LOG_TAG, " 获取消息列表response+" + response.toString());
                        if (response != null) {
                            try {
                                // The status arrives as a string and is parsed to an int before
                                // the switch.
                                int errorCode = Integer.valueOf(response.getString("code"));
                                switch (errorCode) {
                                    // 请求失败
                                    case 0:
                                        // Failure: the page is rolled back so the next pull-up
                                        // asks for the same page again.
                                        if (currentPage > 1) currentPage--;
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    // Session过期
                                    case -1:
                                        // After logging in again, the same call repeats with the
                                        // same code, categories and currentPage.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                loadNotices(code, categories);
                                            }
                                        });
                                        break;
                                    // 请求成功
                                    case 1:

                                        dismissProgressDialog();
                                        // A page-1 response replaces the list, while later pages
                                        // append to it.
                                        if (currentPage == 1){
                                            noticeList.clear();
                                        }

                                        // The whole response text is parsed into beans and
                                        // appended after any earlier pages.
                                        List<NoticeBean> resultList = NoticeBean.formatTaskData(response.toString());
                                        noticeList.addAll(resultList);
                                        // The list is empty only when page 1 returned nothing,
                                        // since later pages only append. The list view is then
                                        // swapped for the no-info block.
                                        if (noticeList.size() == 0){
                                            pull_to_refresh_listview.setVisibility(View.GONE);
                                            id_ll_no_info_all.setVisibility(View.VISIBLE);
                                            noinfo_img.setVisibility(View.VISIBLE);
                                            noinfo_tv.setVisibility(View.VISIBLE);
                                            noinfo_tv.setText(R.string.ct_no_new_notice_text);
                                        } else {
                                            noticeListAdapter.notifyDataSetChanged();
                                            noticeListAdapter.initSelected();
                                        }

                                        LogUtils.d(LOG_TAG, "notiveList.size()-------" + noticeList.size());
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Runs after every response, including parse failures and the -1 retry, so
                        // the pull indicator always stops.
                        pull_to_refresh_listview.onRefreshComplete();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                LogUtils.d(LOG_TAG, " 获取消息列表VolleyError------" + error.getMessage());
                // Network error: rolls back the page, closes the dialog and stops the pull
                // indicator, as on the offline path.
                if (currentPage > 1) currentPage--;
                dismissProgressDialog();
                pull_to_refresh_listview.onRefreshComplete();
                ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);

            }
        });

        // The request is queued together with this fragment.
        BaseApplication.getInstance().addToRequestQueue(request, this);

    }



    /**
     * 加载信息条目信息
     * @param code 手机imei号
     * @param categories 类别参数
     */
    private void loadNoticeCounts(final String code, final String categories) {
        //判断网络状况
        if (GlobalVariables.net_mode == 0) {
            // Offline only shows a toast, because this request owns no dialog or refresh
            // indicator.
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", "9");
        map.put("code", code);
        map.put("categories", categories);
        JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest("http://203.0.113.1:8080/YGJ/smsAction!getSmsCountsByFuzzyCondition.action?async=y&", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    public void handleResponse(JSONObject response) {
                        LogUtils.d(LOG_TAG, "消息个数response+" + response.toString());
                        if (response != null) {
                            try {
                                int errorCode = Integer.valueOf(response.getString("code"));
                                switch (errorCode) {
                                    // 请求失败
                                    case 0:

                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    // Session过期
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // After logging in again, the count request repeats
                                                // with the same arguments.
                                                loadNoticeCounts(code, categories);
                                            }
                                        });
                                        break;
                                    // 请求成功
                                    case 1:
                                        JSONObject counts =response.getJSONObject("result");
                                        if (counts !=null){
                                            int totalcounts = Integer.parseInt(counts.getString("totalCounts"));
                                            // The page total derived from totalCounts is saved
                                            // under the key that nextSearch reads.
                                            int pages =  CtUtil.getTotalpages(totalcounts, 0);
                                            PreferencesUtils.putInt(activity, "jkey_current_notices_pages", pages);

                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                LogUtils.d(LOG_TAG, "消息个数VolleyError------" + error.getMessage());
                ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);

            }
        });

        BaseApplication.getInstance().addToRequestQueue(request, this);

    }



    /**
     * 适用用于消息全部已读和单条已读
     * @param reportIds 返回当前需要修改的SmsReportIds， 用逗号隔开
     *@param checkAll 是否全部已读
     */
    protected void requestUpdateCategories(final String reportIds, final boolean checkAll){
        // Offline shows a toast and marks nothing read locally.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        // Holds either one report id from the adapter or the comma-joined list built by the
        // read-all click.
        map.put("smsReportIds", reportIds);
        JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest("http://203.0.113.1:8080/YGJ/smsAction!updateSmsToReadReportStatus.action?async=y&", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    public void handleResponse(JSONObject response) {
                        LogUtils.d(LOG_TAG, "已读请求response+" + response.toString());
                        try {
                            if (response != null) {
                                int errorCode = Integer.valueOf(response.getString("code"));
                                switch (errorCode) {
                                    // 请求失败
                                    case 0:
                                        LogUtils.d(LOG_TAG, "提交已读失败");
                                        break;
                                    // Session过期
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // After logging in again, the same ids and checkAll
                                                // flag are sent again.
                                                requestUpdateCategories(reportIds, checkAll);
                                            }
                                        });
                                        break;
                                    // 请求成功
                                    case 1:
                                        // Local status is changed only after the server reports
                                        // success. With checkAll, every loaded report is marked
                                        // "1".
                                        if (checkAll){
                                            for (NoticeBean noticeBean : noticeList){
                                                List<NoticeSmsReportsBean> smsReportses = noticeBean.getSmsReports();
                                                if (smsReportses != null && smsReportses.size() > 0){
                                                    for (NoticeSmsReportsBean smsReportsBean:smsReportses){
                                                        smsReportsBean.setStatus("1");
                                                    }
                                                }
                                            }
                                            noticeListAdapter.notifyDataSetChanged();
                                        } else {
                                            for (NoticeBean noticeBean : noticeList){
                                                boolean isHasTrue = false;
                                                List<NoticeSmsReportsBean> smsReportses = noticeBean.getSmsReports();
                                                if (smsReportses != null && smsReportses.size() > 0){
                                                    for (NoticeSmsReportsBean smsReportsBean: smsReportses){
                                                        String id = smsReportsBean.getId();
                                                        // In the single case, the whole reportIds string is
                                                        // compared to each id, so only a one-id string can
                                                        // match. isHasTrue stops both loops at the first
                                                        // match.
                                                        if (id.equals(reportIds)){
                                                            smsReportsBean.setStatus("1");
                                                            isHasTrue = true;
                                                            break;
                                                        }
                                                    }
                                                    if (isHasTrue) break;
                                                }

                                            }
                                        }

                                        // 判断是否有未读消息标识
                                        String code = PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil.getAndroidDeviceInfo(activity).getImei());
                                        // After a successful read update, the unread indicator is
                                        // queried again with the same device code.
                                        RequestManage.getInstance().requestIsHaveUnReadSms(activity, code);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                LogUtils.d(LOG_TAG, "已读请求VolleyError------" + error.getMessage());
                ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);

            }
        });

        BaseApplication.getInstance().addToRequestQueue(request, this);
    }


    /**
     * 删除消息
     */
    private void deleteNotices(final List<Integer> selectedIndexes, final  String reportIds) {
        // Offline closes the dialog opened by the delete click.
        if (GlobalVariables.net_mode == 0) {
            dismissProgressDialog();
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", "9");
        map.put("smsReportIds", reportIds);
        JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest("http://203.0.113.1:8080/YGJ/smsAction!deleteSms.action?async=y&", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    public void handleResponse(JSONObject response) {
                        LogUtils.d(LOG_TAG, "删除response+" + response.toString());
                        if (response != null) {
                            try {
                                int errorCode = Integer.valueOf(response.getString("code"));
                                switch (errorCode) {
                                    // 请求失败
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    // Session过期
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // After logging in again, the same indexes and ids
                                                // are sent again.
                                                deleteNotices(selectedIndexes, reportIds);
                                            }
                                        });
                                        break;
                                    // 请求成功
                                    case 1:
                                        dismissProgressDialog();
                                        LogUtils.d(LOG_TAG, "删除前notiveList.size()-------" + noticeList.size());
                                        // The beans are collected first and removed afterwards, so
                                        // the indexes do not shift mid-loop. For example, indexes
                                        // [0, 2] on [A, B, C] collect A and C, and removeAll
                                        // leaves [B], whereas removing index 0 and then index 2
                                        // would run past the end.
                                        List<NoticeBean> deleteList = new ArrayList<NoticeBean>();
                                        for (int i = 0; i < selectedIndexes.size(); i++) {
                                            LogUtils.d(LOG_TAG, "当前需要删除的下标为----->>>>>" + selectedIndexes.get(i));
                                            deleteList.add(noticeList.get(selectedIndexes.get(i)));
                                        }
                                        noticeList.removeAll(deleteList);
                                        LogUtils.d(LOG_TAG, "删除后notiveList.size()-------" + noticeList.size());
                                        // Leaves selection mode and clears the checked map, which
                                        // still refers to the old row positions.
                                        setSelectMode(false);
                                        noticeListAdapter.notifyDataSetChanged();
                                        // 判断是否有未读消息标识
                                        String code = PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil.getAndroidDeviceInfo(activity).getImei());
                                        // After a delete, the unread indicator is queried again,
                                        // the same as after marking notices read.
                                        RequestManage.getInstance().requestIsHaveUnReadSms(activity, code);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                LogUtils.d(LOG_TAG, "删除VolleyError------" + error.getMessage());
                dismissProgressDialog();
                ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);

            }
        });

        BaseApplication.getInstance().addToRequestQueue(request, this);

    }

}
