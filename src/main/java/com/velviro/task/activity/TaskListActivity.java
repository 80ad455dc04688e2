/*
 * Lists tickets for one function described by a TaskViewBean extra, loading them page by page from
 * a server into a pull-to-refresh list. The page count is computed once in init from the bean's
 * count. onResume and pull-from-start reset currentPage to 1 and reload, while pull-from-end
 * advances currentPage as long as pages remain. Each successful response appends the parsed tasks
 * to taskList, clearing it first for page 1, and a session-expired reply triggers a re-login
 * followed by the same request. When the bean's flag allows it, the right button sends the
 * comma-joined ids of the checked rows to DistributionActivity.
 */
package com.velviro.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.TaskViewBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.task.adapter.TaskListAdapter;
import com.velviro.task.bean.TaskBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaskListActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    private static final String logTag = TaskListActivity.class.getSimpleName();

    private TaskListActivity activity;

    private PullToRefreshListView refreshListView;
    private TaskListAdapter taskAdapter;

    private ImageView noInfoImage;
    private TextView noInfoText;
    private TextView distributionText;

    private UserBean user;
    private TaskViewBean taskView;
    /**
     * The adapter shares this same list instance; it is changed only in the response handler,
     * which then calls notifyDataSetChanged.
     */
    private List<TaskBean> taskList = new ArrayList<TaskBean>();

    /**
     * A 1-based page number sent as the "page" parameter; it is reset to 1 on resume and on
     * pull-from-start, and increased only in nextSearch.
     */
    private int currentPage = 1;
    /**
     * Set once in init by CtUtil.getTotalpages from the bean's count; a value of 0 shows the
     * empty-state views instead of the list.
     */
    private int totalPages = 0;

    /**
     * Created on the main thread, so it handles nextSearch's no-more-pages message there, ending
     * the refresh spinner and showing a no-result toast.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0x22:
                    refreshListView.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_no_result);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_task_list);
        activity = TaskListActivity.this;
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
        noInfoImage = (ImageView) findViewById(R.id.noinfo_img);
        noInfoText = (TextView) findViewById(R.id.noinfo_tv);
        distributionText = (TextView) findViewById(R.id.distribution_tv);
    }

    @Override
    protected void setListener() {
        refreshListView.setOnRefreshListener(this);
    }

    @Override
    protected void init() {
        user = CtUtil.getBindUserBean(activity);
        Intent intent = getIntent();
        if (intent != null) {
            taskView = intent.getParcelableExtra("taskView_obj");
            if (taskView != null) {
                mTitleTextView.setText(taskView.getFunctionName());
                showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
                // The count arrives as a string, and Integer.valueOf throws NumberFormatException
                // if it is not numeric.
                totalPages = CtUtil
                        .getTotalpages(Integer.valueOf(taskView.getNum()), 0);
                if (totalPages != 0) {
                    // An isCanShowView value of 0 shows the next button and the distribution text;
                    // any other value hides both.
                    if (taskView.getIsCanShowView() == 0) {
                        showRightTxtBtn(getResources().getString(
                                R.string.ct_next_text));
                        distributionText.setVisibility(View.VISIBLE);
                    } else {
                        hideRightNavaBtn();
                        distributionText.setVisibility(View.GONE);
                    }
                } else {
                    noInfoImage.setVisibility(View.VISIBLE);
                    noInfoText.setVisibility(View.VISIBLE);
                    noInfoText
                            .setText("您没有" + taskView.getFunctionName());
                    refreshListView.setVisibility(View.GONE);
                }
            }
        }

        // BOTH lets the user pull from the top to reload page 1 or from the bottom to fetch the
        // next page; onRefresh tells the two apart.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ListView realListView = refreshListView.getRefreshableView();

        // The adapter receives the same taskList instance and the view flag, so rows added later
        // appear after notifyDataSetChanged.
        taskAdapter = new TaskListAdapter(this, taskList, taskView.getIsCanShowView());
        realListView.setAdapter(taskAdapter);

    }

    /**
     * 加载工单信息
     */
    private void loadTasks(String categories,String status) {
        // When GlobalVariables.net_mode is 0, the code sends nothing and closes the progress
        // dialog and the refresh indicator so neither stays open.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            refreshListView.onRefreshComplete();
        } else {
            Map<String, String> contentParamMap = new HashMap<String, String>();

            contentParamMap.put("reportCategories",categories);//工单类别
            contentParamMap.put("status", status);//工单状态
            // The page is sent as text; for example, after two bottom pulls on a three-page result
            // it is "3".
            contentParamMap.put("page", String.valueOf(currentPage));
            contentParamMap.put("employeeId", user.getId());

            // Both the success and the error listener end the pull-to-refresh state, so the list
            // can be pulled again after any outcome.
            JsonObjectDefaultGetRequest taskRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/getTicketsByCategoriesAndStatus.action?async=y&",contentParamMap,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject arg0) {
                            handleResponse(arg0);
                        }

                        private void handleResponse(JSONObject response) {
                            LogUtils.d(logTag, "response=============" + response.toString());
                            try {
                                // "code" arrives as a string; a non-numeric value throws, is
                                // caught below and only printed, so the list is left unchanged.
                                int errorCode = Integer.valueOf(response
                                        .getString("code"));
                                switch (errorCode) {
                                    case -1: // 用户未登录或session过期
                                        // After re-login, the listener repeats the request with
                                        // the same categories and status and the unchanged
                                        // currentPage.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                loadTasks(taskView.getFunctionCategories(),taskView.getFunctionStatus());
                                            }
                                        });
                                        break;
                                    case 0: // 操作失败
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    case 1: // 成功

                                        dismissProgressDialog();
                                        // Page 1 replaces the list and later pages append to it,
                                        // so reloading from the top does not duplicate rows.
                                        if (currentPage == 1) {
                                            taskList.clear();
                                        }
                                        List<TaskBean> tempList = TaskBean.formatTaskData(response.toString());
                                        taskList.addAll(tempList);
                                        LogUtils.d(logTag, "taskList.size()-------" + taskList.size());
                                        taskAdapter.notifyDataSetChanged();
                                        taskAdapter.initSelected();
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This line follows the try block, so it runs for every code,
                            // including -1, 0, unknown codes and responses that fail to parse.
                            refreshListView.onRefreshComplete();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError arg0) {
                    LogUtils.d(logTag, "VolleyError------" + arg0.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    refreshListView.onRefreshComplete();
                }
            });

            // Volley delivers the response or error to the listeners above on the main thread once
            // the request on the application's shared queue finishes.
            BaseApplication.getInstance().addToRequestQueue(taskRequest, activity);

        }
    }

    @Override
    protected void HandleRightNavBtn() {
        // The values from getCheckTaskIdList are used as indexes into taskList, and each one is
        // mapped to that task's id.
        List<Integer> checkTaskIdList = taskAdapter.getCheckTaskIdList();
        if(checkTaskIdList.size()<=0){
            ToastUtils.showShortToast(activity, "您还未选择未分配的工单");
        }else{
            StringBuffer selectIDS = new StringBuffer();
            for(Integer pos:checkTaskIdList){
                selectIDS.append(taskList.get(pos).getId());
                selectIDS.append(",");
            }
            // Removes the trailing comma; for example, indexes 0 and 2 with ids 15 and 42 give
            // "15,42". The else branch ensures at least one id was appended, so the buffer is
            // never empty here.
            selectIDS.setLength(selectIDS.length() - 1);
            LogUtils.d(logTag, "当前ID为:"+ selectIDS.toString());
            Intent intent = new Intent(activity, DistributionActivity.class);
            intent.putExtra("selectIDS", selectIDS.toString());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending message, so the no-result message is not handled
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (!CtUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The mode set in init is BOTH, so getCurrentMode is needed to tell which edge the user
        // pulled.
        switch (refreshListView.getCurrentMode()) {
            case PULL_FROM_START:
                currentPage = 1;
                loadTasks(taskView.getFunctionCategories(),taskView.getFunctionStatus());
                break;
            case PULL_FROM_END:
                nextSearch();
                break;

            default:
                break;
        }
    }

    /**
     * 加载下一页数据
     */
    public void nextSearch() {
        // For example, with totalPages 3 and currentPage 3 no request is made, and message 0x22
        // ends the refresh with a toast instead.
        if (totalPages > currentPage) {
            currentPage++;
            loadTasks(taskView.getFunctionCategories(),taskView.getFunctionStatus());
            LogUtils.d(logTag, "currentPage---------" + currentPage);
        } else {
                handler.sendEmptyMessage(0x22);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after onCreate, so the first load happens here; each return to the screen
        // reloads from page 1 behind a progress dialog that the response or error path dismisses.
        if(taskView != null){
            currentPage = 1;
            loadProgressDialog("正在刷新");
            loadTasks(taskView.getFunctionCategories(),taskView.getFunctionStatus());
        }
    }


}
