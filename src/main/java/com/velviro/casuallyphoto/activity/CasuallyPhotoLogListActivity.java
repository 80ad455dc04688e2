/*
 * Shows a paged list of photo log entries with pull-to-refresh at both ends. onCreate binds the
 * list view, registers this activity as the refresh listener and starts a load. loadTotalCounts
 * fetches the total entry count, turns it into totalPages, then calls loadPhotoLogs for
 * currentPage. Results land in logList, which the adapter holds by reference, so each success
 * clears it on page one or appends to it otherwise, then notifies the adapter. Pulling down resets
 * to page one and reloads the count; pulling up moves to the next page while pages remain, and
 * failures step back so a retry asks for the same page.
 */
package com.velviro.casuallyphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.casuallyphoto.adapter.CasuallyPhotoLogListAdapter;
import com.velviro.casuallyphoto.bean.CasualllyPhotoTicketLogBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 随手拍日志列表界面
 */
public class CasuallyPhotoLogListActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<ListView> {

    private static final String LOG_TAG = CasuallyPhotoLogListActivity.class.getSimpleName();

    /**
     * Points at this activity so the anonymous listener and callback classes below can pass it as
     * a Context, where this would mean the listener itself.
     */
    private CasuallyPhotoLogListActivity activity;

    private UserBean userBean;
    @Bind(R.id.casuallyPhotoLog_refresh_listview)
    PullToRefreshListView casuallyPhotoLog_refresh_listview;
    private CasuallyPhotoLogListAdapter adapter;

    /**
     * Sent as the page parameter; starts at 1, rises in nextSearch and is set back to 1 on a pull
     * down.
     */
    private int currentPage = 1;//当前页数
    /**
     * Set from the count response; stays 0 until that response arrives, so nextSearch finds no
     * further page before then.
     */
    private int totalPages;//总页数
    /**
     * Backing list shared with the adapter; the shown code only changes it in place and never
     * reassigns it, so the adapter always sees the current data.
     */
    private List<CasualllyPhotoTicketLogBean> logList = new ArrayList<CasualllyPhotoTicketLogBean>();

    /**
     * Handles the message nextSearch posts when no page is left, ending the refresh spinner and
     * showing a no-result toast.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 34: // 没有更多数据
                    casuallyPhotoLog_refresh_listview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_no_result);
                    break;
                default:
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing by
            // default.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_casuallyphotolistlog_layout);
        activity = this;
        // Must follow setContentView so the bound view exists, and must come before setListener
        // and init, which both use the bound list field.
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
        casuallyPhotoLog_refresh_listview.setOnRefreshListener(this);
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_casually_photo_log_title_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        userBean = CtUtil.getBindUserBean(activity);

        //下拉刷新方式，既可加载新的数据，也可加载更多的数据
        casuallyPhotoLog_refresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter goes on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        ListView list = casuallyPhotoLog_refresh_listview.getRefreshableView();
        adapter = new CasuallyPhotoLogListAdapter(CasuallyPhotoLogListActivity.this, logList);
        list.setAdapter(adapter);
        //开始lodding效果
        loadProgressDialog("正在加载");
        // Starts the count-then-page chain; the progress dialog opened above is dismissed in the
        // count response or error handler.
        loadTotalCounts();
    }


    /**
     * @Description: 请求随手拍总条数
     */
    private void loadTotalCounts() {
        // A net_mode of 0 is treated as offline: no request is sent, and the dialog and spinner
        // are closed at once.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            casuallyPhotoLog_refresh_listview.onRefreshComplete();
        } else {
            String httpUrl = "http://203.0.113.10:8080/YGJ/getPhenomenonCounts.action?async=y&";
            JsonObjectDefaultGetRequest totalCountRequest = new JsonObjectDefaultGetRequest(httpUrl,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            handleResponse(response);
                        }


                        public void handleResponse(JSONObject response) {
                            dismissProgressDialog();
                            LogUtils.d(LOG_TAG, "获取随手拍总条数 response-------" + response.toString());
                            try {
                                if (response != null) {
                                    // The code is read as a string and parsed; a non-numeric value
                                    // throws, the catch below swallows it, and the list stays
                                    // unchanged.
                                    switch (Integer.parseInt(response.getString("code"))) {
                                        case 1:
                                            int totalCounts = CasualllyPhotoTicketLogBean.getTotalCounts(response);
                                            // The page total bounds nextSearch; on success the
                                            // page load follows directly for whatever currentPage
                                            // holds, which is 1 on the first load and after a pull
                                            // down.
                                            totalPages = CtUtil.getTotalpages(totalCounts, 0);
                                            loadPhotoLogs();
                                            break;
                                        case -1:
                                            // A code of -1 asks RequestManage to log in again,
                                            // then reruns this count request through beginRequest.
                                            RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                                @Override
                                                public void beginRequest() {
                                                    loadTotalCounts();
                                                }
                                            });
                                            break;
                                        case 0:
                                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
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
                    dismissProgressDialog();
                    casuallyPhotoLog_refresh_listview.onRefreshComplete();
                    LogUtils.d(LOG_TAG, "获取随手拍总条数 VolleyError------" + error.getMessage());
                    ToastUtils.showOnceLongToast(
                            activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(totalCountRequest, this);
        }
    }


    /**
     * @Description: 加载随手拍日志
     */
    private void loadPhotoLogs() {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            casuallyPhotoLog_refresh_listview.onRefreshComplete();
            // Undoes the increment made by nextSearch so the next pull-up asks for the same page;
            // page 1 is never decremented.
            if (currentPage > 1) {
                currentPage--;
            }
        } else {
            String httpUrl = "http://203.0.113.10:8080/YGJ/getPhenomenon.action?async=y&";
            Map<String, String> params = new HashMap<String, String>();
            // Only the page number is sent; after two successful pull-ups from the start, for
            // example, the request carries page=3.
            params.put("page", currentPage + "");
            JsonObjectDefaultGetRequest logsRequest = new JsonObjectDefaultGetRequest(httpUrl, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            handleResponse(response);
                        }


                        public void handleResponse(JSONObject response) {
                            dismissProgressDialog();
                            LogUtils.d(LOG_TAG, "获取随手拍列表response-------" + response.toString());
                            try {
                                if (response != null) {
                                    switch (Integer.parseInt(response.getString("code"))) {
                                        case 1:
                                            // Page 1 replaces the list, as on the first load or a
                                            // pull down; later pages append, so page 2 rows follow
                                            // page 1 rows.
                                            if (currentPage == 1) {
                                                logList.clear();
                                            }
                                            List<CasualllyPhotoTicketLogBean> casualllyPhotoLogList = CasualllyPhotoTicketLogBean
                                                    .formatCasualllyPhotoTicketLogData(response.toString());
                                            logList.addAll(casualllyPhotoLogList);
                                            LogUtils.d(LOG_TAG, "casualllyPhotoLogList.size()-------" + logList.size());
                                            adapter.notifyDataSetChanged();
                                            break;
                                        case -1:
                                            RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                                @Override
                                                public void beginRequest() {
                                                    loadPhotoLogs();
                                                }
                                            });
                                            break;
                                        case 0:
                                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached after any code branch or a caught exception, so the spinner
                            // stops whichever path ran.
                            casuallyPhotoLog_refresh_listview.onRefreshComplete();

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    casuallyPhotoLog_refresh_listview.onRefreshComplete();
                    // Same rollback as the offline branch: a failed page 3 leaves currentPage at
                    // 2, so the next pull-up tries page 3 again.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    LogUtils.d(LOG_TAG, "获取随手拍列表VolleyError------" + error.getMessage());
                    ToastUtils.showOnceLongToast(
                            activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(logsRequest, this);
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops any pending no-more-data message so it cannot touch the list view after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The mode of the current gesture picks the action: pulling from the end pages forward,
        // and pulling from the start reloads from scratch.
        switch (casuallyPhotoLog_refresh_listview.getCurrentMode()) {
            case PULL_FROM_END://上拉刷新
                nextSearch();
                break;
            case PULL_FROM_START://下拉刷新
                // Reset before the count reload so the page load that follows clears logList
                // instead of appending to it.
                currentPage = 1;
                loadTotalCounts();
                break;
            default:
                break;
        }
    }

    public void nextSearch() {
        // With totalPages 3, for example, pages 2 and 3 are fetched on successive pull-ups; a
        // pull-up on page 3 only posts the message handled above.
        if (totalPages > currentPage) {
            currentPage++;
            loadPhotoLogs();
            LogUtils.d(LOG_TAG, "currentPage---------" + currentPage);
        } else {
            handler.sendEmptyMessage(34);
        }
    }


}
