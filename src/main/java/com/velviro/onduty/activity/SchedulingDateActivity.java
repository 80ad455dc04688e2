/*
 * Shows the PlanDateBean entries the server returns for the bound user's id in a four-column grid
 * and hands the tapped entry back as this activity's result. init sets the title, builds the
 * adapter over dateList and starts loadSchedulingDates. A successful reply refills dateList in
 * place and redraws the grid. A tap puts the chosen entry into a result intent, sets RESULT_OK and
 * closes the screen. An expired session triggers a new login and then repeats the same request.
 */
package com.velviro.onduty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.onduty.adapter.SchedulingDateAdapter;
import com.velviro.onduty.bean.PlanDateBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换班排版-选择已排版日期
 */
public class SchedulingDateActivity extends BaseActivity {

    @Bind(R.id.id_recycler)
    RecyclerView idRecycler;

    private SchedulingDateActivity activity;
    /**
     * The adapter is built over this list object, so the list is only cleared and refilled, never
     * replaced.
     */
    private List<PlanDateBean> dateList = new ArrayList<PlanDateBean>();
    private SchedulingDateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_schedulingdate);
        // Assigned before init so the listeners and the request below can use it as their Context.
        activity = this;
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
        mTitleTextView.setText(R.string.ct_onSchedulingDateHas);//标题
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);//返回按钮

        initAdapter();
        // The bound user bean is used directly, so a bound user must exist when this screen opens.
        loadSchedulingDates(CtUtil.getBindUserBean(activity).getId());
    }

    private void initAdapter() {
        adapter = new SchedulingDateAdapter(dateList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //回传数据-->换班
                Intent intent  = new Intent(activity, ChangeShiftActivity.class);
                // The cast needs PlanDateBean to be Parcelable, and the receiving screen must read
                // the entry under the key "PlanDateBean".
                intent.putExtra("PlanDateBean", (Parcelable) dateList.get(position));
                // The result must be set before the activity finishes, or the screen that started
                // this one gets no data.
                setResult(Activity.RESULT_OK, intent);
                ActivityCollector.newInStance().finishActivity();//返回到换班界面
            }
        });
        idRecycler.setAdapter(adapter);
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        // Four columns, so positions fill rows left to right: position 5 is in the second row,
        // second column.
        idRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取已排版的日期
     */
    private void loadSchedulingDates(final String employeeId) {
        // The dialog is shown before the network check, so the offline branch has to dismiss it
        // itself.
        loadProgressDialog(getResources().getString(R.string.loading));
        // When offline, the method returns without queuing anything and leaves dateList as it was.
        if (GlobalVariables.net_mode == 0) {//判断网络状态
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", "9");
        map.put("employeeId", employeeId);

        final JsonObjectDefaultGetRequest jsonObj = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/dutyAction!queryDutyPlan.action?async=y&", map,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.d("SchedulingDateActivity", "获取已排版的日期response+" + response.toString());
                        try {
                            // code is parsed from a string; only -1, 0 and 1 are handled, and
                            // other values take no action.
                            switch (Integer.valueOf(response.getString("code"))) {
                                case -1://登陆会话超时，重新登录
                                    // The dialog is not dismissed here because the retry calls
                                    // loadSchedulingDates again, which shows it anew.
                                    RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                        @Override
                                        public void beginRequest() {
                                            loadSchedulingDates(employeeId);
                                        }
                                    });
                                    break;
                                case 0://服务器、网络异常
                                    dismissProgressDialog();
                                    ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                    break;
                                case 1:
                                    dismissProgressDialog();
                                    // An empty result clears the grid, because the list is emptied
                                    // before the parsed entries are added.
                                    List<PlanDateBean> list = PlanDateBean.formatPlanDateBeanDataList(response.toString());
                                    dateList.clear();
                                    dateList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only printed to the log.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.d("SchedulingDateActivity", "获取已排版的日期VolleyError------" + error.getMessage());
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                }
        );
        BaseApplication.getInstance().addToRequestQueue(jsonObj, this);
    }
}
