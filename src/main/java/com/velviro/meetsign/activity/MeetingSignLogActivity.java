/*
 * Shows the sign-in records of one meeting, which is passed in through the launching Intent.
 * onCreate binds the views and wires the refresh listener, then init builds the adapter over the
 * signRecords list and calls loadSignRecords with the meeting id behind a progress dialog. The
 * network reply is parsed into SignRecordBean objects, which are appended to that shared list
 * before the adapter is told to redraw. While the list is empty, the no-info layout shows instead.
 * A session-expired reply triggers a re-login and then repeats the same request.
 */
package com.velviro.meetsign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.meetsign.adapter.SignRecordListAdapter;
import com.velviro.meetsign.bean.QueryMeetingBean;
import com.velviro.meetsign.bean.SignRecordBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看会议签到记录
 */
public class MeetingSignLogActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private static final String TAG=MeetingSignLogActivity.class.getSimpleName();
    @Bind(R.id.id_refresh_listview)
    PullToRefreshListView idRefreshListview;
    @Bind(R.id.noinfo_tv)
    TextView noinfoTv;
    @Bind(R.id.id_ll_no_info_all)
    LinearLayout idLlNoInfoAll;
    private MeetingSignLogActivity activity;
    //会议实体
    private QueryMeetingBean meetingBean;
    //签到记录实体
    private List<SignRecordBean> signRecords =new ArrayList<>();
    //签到记录显示适配器
    private SignRecordListAdapter signRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_meetingquery_detail);
        activity=this;
        // Binding must come before setListener and init, because both of them dereference the
        // bound views.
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
        //listview设置刷新的事件监听器
        idRefreshListview.setOnRefreshListener(this);
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_meeting_record_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        //获取数据
        Intent intent=getIntent();
        if(intent!=null){
            // The meeting arrives as a Parcelable under the key "QueryMeetingBean". Its address
            // goes to the adapter and its id is used for the request.
            meetingBean=intent.getParcelableExtra("QueryMeetingBean");
        }
        //设置下拉刷新模式
        idRefreshListview.setMode(PullToRefreshBase.Mode.DISABLED);
        ListView listView=idRefreshListview.getRefreshableView();
        // The adapter keeps a reference to signRecords itself, so later addAll calls on this list
        // are what the adapter displays.
        signRecordAdapter=new SignRecordListAdapter(activity, signRecords, meetingBean.getAddress());
        listView.setAdapter(signRecordAdapter);
        // While signRecords is empty, including during the first load, the list shows
        // idLlNoInfoAll with the no-record text.
        listView.setEmptyView(idLlNoInfoAll);
        noinfoTv.setText(R.string.ct_no_any_record_text);
        //请求当前会议的签到记录
        loadProgressDialog("正在加载");
        loadSignRecords(meetingBean.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (idRefreshListview.getCurrentMode()) {
            //当刷新时
            case PULL_FROM_START:
                break;
            //当上拉加载更多时
            case PULL_FROM_END:
                break;
            default:
                break;
        }
    }

    /**
     * 加载签到记录
     */
    private void loadSignRecords(final String meetingId) {
        //没有网络
        if (GlobalVariables.net_mode==0) {
            // With no network (net_mode 0) no request is sent. The dialog opened in init is closed
            // here so it does not stay on screen.
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        }else{
            String bid="9";
            // The query parameters are a fixed bid and the meeting id.
            Map<String, String> mMap = new HashMap<String, String>();
            mMap.put("bid",bid);
            mMap.put("meetingId", meetingId);
            JsonObjectDefaultGetRequest getRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/meetingAction!getMeetingSignRecordByMeetingId.action?async=y&",
                    mMap,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            handleSignRecordResponse(response);
                        }
                        public void handleSignRecordResponse(JSONObject jsonObject) {
                            // code=-1，是session过期，需重新登录；0为请求异常
                            LogUtils.d(TAG, "获取签到记录response+" + jsonObject.toString());
                            try {
                                // The code field is read as a string and turned into an int before
                                // branching; case 1 is the successful reply.
                                switch (Integer.valueOf(jsonObject.getString("code"))) {
                                    case 1:
                                        dismissProgressDialog();
                                        // The whole reply text is handed to
                                        // formatSignRecordBeanData. The results are appended
                                        // rather than swapped in, so records already in the list
                                        // stay.
                                        List<SignRecordBean> signRecordBeans = SignRecordBean.formatSignRecordBeanData(jsonObject.toString());
                                        signRecords.addAll(signRecordBeans);
                                        signRecordAdapter.notifyDataSetChanged();
                                        break;
                                    case -1:
                                        // The progress dialog is left open here. After the
                                        // re-login, the listener calls loadSignRecords again with
                                        // the same meetingId, so this path repeats each time the
                                        // reply is -1.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity,
                                                new RequestManage.DoNextRequestListener() {
                                                    @Override
                                                    public void beginRequest() {
                                                        loadSignRecords(meetingId);
                                                    }
                                                });

                                        break;
                                    //其他返回异常
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, and execution still reaches
                                // onRefreshComplete below.
                                e.printStackTrace();
                            }
                            //结束刷新状态
                            idRefreshListview.onRefreshComplete();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a transport or server failure the dialog is closed, the refresh
                            // state is ended and a busy message is shown.
                            LogUtils.d(TAG, " 获取获取签到记录VolleyError------" + error.getMessage());
                            dismissProgressDialog();
                            idRefreshListview.onRefreshComplete();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    });
            // Queuing the request through the application starts it; the callbacks above run when
            // it finishes.
            BaseApplication.getInstance().
                    addToRequestQueue(getRequest, this);
        }
    }
}
