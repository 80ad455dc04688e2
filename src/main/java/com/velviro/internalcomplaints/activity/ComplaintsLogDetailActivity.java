/*
 * Displays one complaint ticket log taken from the launching Intent: header texts, a photo grid
 * and a progress list, and it lets the user submit a score. init loads the status array, the bound
 * user and the ticket, then bindData fills the views and builds both adapters. The progress
 * adapter's evaluation callback opens a progress dialog and calls requestEvaluation. On success
 * that stores the score on ticketLogBean, refreshes the list and posts the bean through CtUtil. A
 * header row toggles the list, and grid taps open an image pager over picUrlList.
 */
package com.velviro.internalcomplaints.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.internalcomplaints.adapter.ComplaintsProgressListAdapter;
import com.velviro.internalcomplaints.adapter.ComplaintslogdetailPhotoAdapter;
import com.velviro.internalcomplaints.bean.ComplaintsTicketLogBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 获取工单日志详情
 */
public class ComplaintsLogDetailActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    private static final String TAG = ComplaintsLogDetailActivity.class.getSimpleName();

    private ComplaintsLogDetailActivity activity;

    private ScrollView scrollView;

    private TextView codeTv;
    private TextView dateTv;
    private TextView personTv;
    private TextView phoneTv;
    private TextView contentTv;
    private TextView statusTv;


    private LinearLayout queryDetailLayout;
    private ImageView queryDetailImg;
    private ListView listView;

    private ComplaintsProgressListAdapter progressListAdapter;

    private GridView photoGridView;
    private ComplaintslogdetailPhotoAdapter photoAdapter;

    /**
     * Ticket being shown; it is also given to the progress adapter and updated in place after a
     * successful evaluation.
     */
    private ComplaintsTicketLogBean ticketLogBean;

    private UserBean userBean;
    private String[] progressStatusArray;

    /**
     * When true, the next header tap shows the list and sets this to false. When false, the tap
     * hides it again.
     */
    private boolean expanded = true;

    /**
     * The photo adapter and the image pager Intent both use this one list, so bindData clears and
     * refills it rather than replacing it.
     */
    private ArrayList<String> picUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_complaintslog_detail_layout);
        activity = this;
        // Must follow setContentView so the grid exists when ButterKnife attaches its item-click
        // listener.
        ButterKnife.bind(this);

        initTitleNavBar();

        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {

        scrollView = (ScrollView) findViewById(R.id.complaints_detail_log_scrollView);
        codeTv = (TextView) findViewById(R.id.complaints_code_tv);
        dateTv = (TextView) findViewById(R.id.complaints_date_tv);
        personTv = (TextView) findViewById(R.id.complaints_person_tv);
        phoneTv = (TextView) findViewById(R.id.complaints_phone_tv);
        contentTv = (TextView) findViewById(R.id.complaints_content_tv);
        statusTv = (TextView) findViewById(R.id.complaintslog_status_tv);

        queryDetailLayout = (LinearLayout) findViewById(R.id.complaints_query_detail_ll);
        queryDetailImg = (ImageView) findViewById(R.id.complaints_query_detail_img);
        listView = (ListView) findViewById(R.id.complaintslog_list_listview);
        photoGridView = (GridView) findViewById(R.id.complaints_photo_gridview);
    }

    @Override
    protected void setListener() {
        queryDetailLayout.setOnClickListener(this);
    }

    @Override
    protected void init() {

        mTitleTextView.setText(R.string.ct_complaints_list_log_detail_title);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        scrollView.smoothScrollTo(0,0);

        progressStatusArray = getResources().getStringArray(R.array.ct_repair_status_array);

        userBean = CtUtil.getBindUserBean(activity);
        Intent intent = getIntent();
        // bindData runs only when an Intent exists, reading the ticket from the
        // "complaintsLog_obj" parcelable extra.
        if (intent != null) {
            ticketLogBean = intent.getParcelableExtra("complaintsLog_obj");
            bindData();
        }
    }

    /**
     * Needs ticketLogBean and userBean from init. The name and phone come from the bound user, not
     * from the ticket.
     */
    private void bindData(){
        codeTv.setText(ticketLogBean.getCode());
        dateTv.setText(ticketLogBean.getGetTime());
        personTv.setText(userBean.getName());
        phoneTv.setText(userBean.getPhone());
        contentTv.setText(ticketLogBean.getContext());
        // Must run before the progress adapter is built, because that adapter receives the text
        // read back from statusTv.
        statusTv.setText(CtUtil.getStatus(activity, ticketLogBean.getStatus()));

        String picUrls = ticketLogBean.getPicUrls();
        // A blank value hides the grid and leaves picUrlList untouched, so it stays empty on the
        // first bind. Otherwise the list is refilled from the parsed URLs.
        if (StringUtils.isBlank(picUrls)) {
            photoGridView.setVisibility(View.GONE);
        } else {
            photoGridView.setVisibility(View.VISIBLE);
            picUrlList.clear();
            picUrlList.addAll(CtUtil.getPicUrlsList(picUrls));
        }
        // The adapter is set in both branches, so a hidden grid still has an adapter, possibly
        // over an empty list.
        photoAdapter = new ComplaintslogdetailPhotoAdapter(activity, picUrlList);
        photoGridView.setAdapter(photoAdapter);

        progressListAdapter = new ComplaintsProgressListAdapter(activity, Arrays.asList(progressStatusArray), statusTv.getText().toString(), ticketLogBean);
        listView.setAdapter(progressListAdapter);

        progressListAdapter.setOnEvaluationListener(new ComplaintsProgressListAdapter.OnEvaluationListener() {
            @Override
            public void OnEvaluationClick(String ticketIds, String score) {
                // requestEvaluation closes this dialog when offline, on code 1 or 0, and on a
                // network error. The -1 path leaves it open while it logs in again and retries.
                loadProgressDialog("正在提交");

                requestEvaluation(ticketIds, score);
            }
        });

        // Runs after setAdapter so the helper can work from the adapter's rows.
        CtUtil.setListViewHeightBasedOnChildren(listView);
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped, so one quick double tap cannot show and then hide the
        // list.
        if (CtUtil.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.complaints_query_detail_ll:
                toggleDetailList(queryDetailImg);
                break;
            default:
                break;
        }
    }

    // listVIEW 隐藏/显示
    private void toggleDetailList(ImageView detailImg) {
        // Trace: expanded starts true, so the first tap shows the list with the up arrow and sets
        // false. The second tap hides it with the down arrow and sets true.
        if (expanded) {
            detailImg.setImageResource(R.drawable.ct_window_arrow_up);
            listView.setVisibility(View.VISIBLE);
            expanded = false;
        } else {
            detailImg.setImageResource(R.drawable.ct_window_arrow_down);
            listView.setVisibility(View.GONE);
            expanded = true;
        }
    }

    /**
     * 请求提交诉求评价
     *
     * @param ticketIds   诉求编号(String 类型)
     * @param score 评价分数
     */
    protected void requestEvaluation(final String ticketIds, final String score) {

        // net_mode 0 counts as offline. Nothing is sent, and the caller's dialog is closed with a
        // toast.
        if (GlobalVariables.net_mode == 0) {
            dismissProgressDialog();
            ToastUtils.showOnceLongToast(this.activity, R.string.ct_net_is_no_connect);
        } else {
            final String url = "http://203.0.113.10:8080/YGJ/ticketCommonAction!evaluateTicket.action?async=y&";

            // The server expects the keys ticketIds and ticketScore.
            Map<String, String> params = new HashMap<>();
            params.put("ticketIds", ticketIds);
            params.put("ticketScore", score);

            JsonObjectDefaultGetRequest myDataRequest = new JsonObjectDefaultGetRequest(url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.d(TAG, "response+" + response.toString());
                            if (response != null) {
                                try {
                                    String status = response.getString("code");
                                    // The string code is parsed to an int. -1 logs in again and
                                    // then repeats this call with the same arguments, 1 is
                                    // success, and 0 shows an error toast. Any other value does
                                    // nothing, and the dialog stays open.
                                    switch (Integer.valueOf(status)) {
                                        case -1:
                                            // session expired: log in again, then retry
                                            RequestManage.getInstance().requestLoginWhenSessionDead(activity,
                                                    new RequestManage.DoNextRequestListener() {
                                                        @Override
                                                        public void beginRequest() {
                                                            requestEvaluation(ticketIds, score);
                                                        }
                                                    });
                                            break;
                                        case 1:
                                            dismissProgressDialog();
                                            // The score is stored on the same bean the adapter was
                                            // built with before the redraw, and that bean is then
                                            // posted through CtUtil.sendEventBusPost.
                                            ticketLogBean.setTicketScore(score);
                                            progressListAdapter.notifyDataSetChanged();

                                            CtUtil.sendEventBusPost(ticketLogBean);
                                            break;
                                        case 0:
                                            dismissProgressDialog();
                                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LogUtils.d(TAG, "VolleyError------" + volleyError.getMessage());
                            // Every Volley failure closes the dialog and shows the busy-service
                            // toast, and no retry is made.
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    });

            BaseApplication.getInstance().addToRequestQueue(myDataRequest, activity);
        }
    }

    /**
     * <span style="color:red;font-size:20px"><strong>"GridView监听"</strong></span>
     */
    @OnItemClick(R.id.complaints_photo_gridview)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the photo grid is handled, and taps from any other parent id are ignored.
        switch (parent.getId()) {
            case R.id.complaints_photo_gridview:
                // The pager receives the whole picUrlList, the tapped position as its start, and
                // isEdit set to false.
                Intent intent = new Intent(activity, ImageViewPagerActivity.class);
                intent.putExtra("isEdit",false);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imageUrlList", picUrlList);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
