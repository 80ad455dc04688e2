/*
 * Shows one of five document or purchase-order lists, chosen by the tag type in the bean passed
 * through the intent, and fills it from the server with Volley GET requests through one shared
 * adapter. init reads that bean, sets the pull-to-refresh mode for the type and starts the first
 * load; onRestart reloads, and onRefresh and nextSearch page through tag types 0, 3 and 4 using
 * the shared currentPage and totalPages. Document types fill docApproveList and purchase-order
 * types fill csgList. Each loader reacts to the response code: -1 logs in again and repeats the
 * same call, 1 merges the rows, and 0 shows an error toast. For the signing type, the right nav
 * button signs every document at once.
 */
package com.velviro.docapprove.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.docapprove.adapter.DocApproveListAdapter;
import com.velviro.docapprove.bean.CSgBean;
import com.velviro.docapprove.bean.DocApproveListBean;
import com.velviro.docapprove.bean.DocApproveViewListBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公文审批
 */
public class DocApproveListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{

    /**
     * Log tag for the lifecycle and response messages written below.
     */
    private static final String TAG = DocApproveListActivity.class.getSimpleName();

    /**
     * Pull-to-refresh wrapper around the ListView; the mode that init sets for the tag type
     * decides whether onRefresh can fire at all.
     */
    @Bind(R.id.id_refresh_type_one_listview)
    PullToRefreshListView idRefreshTypeOneListview;

    /**
     * Registered in init as the ListView's empty view, so it shows whenever the adapter reports no
     * rows.
     */
    @Bind(R.id.id_ll_no_info_all)
    LinearLayout idLlNoInfoAll;

    /**
     * Text inside the empty view; init sets a hint, and the unpaged loaders replace it with the
     * no-connection message when offline.
     */
    @Bind(R.id.noinfo_tv)
    TextView noinfoTv;

    /**
     * Self reference so the anonymous listeners and request callbacks can pass the activity as the
     * Context.
     */
    private DocApproveListActivity activity;

    /**
     * Read in init; its name is sent as the username parameter by every loader except the
     * announcement one.
     */
    private UserBean userBean;                          //用户登录信息
    /**
     * Read in init; its id is sent as compoundsId on every request.
     */
    private CompoundsBean compoundsBean;                //小区信息
    /**
     * Rows for tag types 0, 1 and 2; passed to the adapter at construction and only changed in
     * place, never reassigned, which is why each loader calls notifyDataSetChanged after changing
     * it.
     */
    private List<DocApproveListBean> docApproveList = new ArrayList<>();
    /**
     * Rows for tag types 3 and 4, handled the same way as docApproveList but filled only by the
     * purchase-order loaders.
     */
    private List<CSgBean> csgList =  new ArrayList<>();

    /**
     * Set only in init; onRestart, onRefresh and nextSearch all switch on its tag type, so they
     * depend on init having read it from the intent.
     */
    private DocApproveViewListBean viewListBean;        //从上一个页面传过来的元素
    /**
     * Built once in init with both lists and the tag type; every loader refreshes it after merging
     * rows.
     */
    private DocApproveListAdapter listAdapter;

    //分页相关的
    private int currentPage=1;//当前页码
    /**
     * Upper bound for nextSearch; computed once in init from the count in the intent and never
     * updated from server responses.
     */
    private int totalPages=0;//总的页数

    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * may touch views directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only one message code is handled; any other what value falls through and does
            // nothing.
            switch (msg.what) {
                // Sent by nextSearch when no further page exists; it stops the spinner that the
                // pull-up started and shows a toast instead of issuing a request.
                case 34:        //没有更多数据
                    idRefreshTypeOneListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_no_result);
                    break;

            }
            // Returning false lets the Handler's own handleMessage also run, which does nothing by
            // default.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind below, because binding looks the
        // annotated views up in the inflated content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_docapprove_list);
        //绑定ButterKnife
        ButterKnife.bind(this);

        // Assigned before init, which passes it to the utilities, the adapter and the loaders.
        activity = this;
        initTitleNavBar();
        findViewById();
        // The refresh listener is registered before init sets the mode and starts the first load.
        setListener();
        init();
        LogUtils.d(TAG, "onCreate-------------------------------------");
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
        idRefreshTypeOneListview.setOnRefreshListener(this);
    }

    @Override
    protected void init() {
        // Back button in the title bar; the right text button is added later, and only for the
        // signing type.
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        noinfoTv.setText(R.string.ct_type_announce_hint);

        // Both beans are loaded before any request goes out, since every loader reads userBean and
        // compoundsBean without checking for null.
        userBean = CtUtil.getBindUserBean(activity);
        compoundsBean = CtUtil.getBindCompoundsBean(activity, userBean);

        Intent intent = getIntent();
        // Without an intent nothing below runs: no adapter is set and no load starts.
        if(intent!=null) {
            // The key must match the one the calling screen used when it put the parcelable extra.
            viewListBean = intent.getParcelableExtra("docApproveViewListBean");
            mTitleTextView.setText(viewListBean.getTitle());

            // The count arrives as a string and is parsed with Integer.parseInt; a non-numeric
            // value throws NumberFormatException here.
            totalPages= CtUtil.getTotalpages(Integer.parseInt(viewListBean.getCounts()), 0);
            ListView listView = idRefreshTypeOneListview.getRefreshableView();
            //给listview添加上没有数据的提醒界面
            listView.setEmptyView(idLlNoInfoAll);
            //自定义adpter
            listAdapter = new DocApproveListAdapter(activity, docApproveList, viewListBean.getTagType(), csgList);
            listView.setAdapter(listAdapter);

            // The dialog opened here is closed by each loader branch except the session-expired
            // one, which keeps it open while it logs in and repeats the request.
            loadProgressDialog("正在加载");

            // Tag types 1 and 2 load their whole list in one request, so pulling is disabled.
            // Types 0, 3 and 4 are paged, and BOTH enables pull-down to refresh and pull-up for
            // the next page. Any other tag type keeps the default mode and loads nothing.
            switch (viewListBean.getTagType()) {        //0:公文公告 1:公文审批 2:公文签收, 3采购单审批， 4采购单签收
                case 0:     //公文公告
                    idRefreshTypeOneListview.setMode(PullToRefreshBase.Mode.BOTH);
                    loadAnnouncementPage(currentPage + "");
                    break;
                case 1:     //公文审批
                    idRefreshTypeOneListview.setMode(PullToRefreshBase.Mode.DISABLED);
                    loadDocProcessingList(userBean.getName());
                    break;
                case 2:     //公文签收
                    idRefreshTypeOneListview.setMode(PullToRefreshBase.Mode.DISABLED);
                    // The right button is shown only for the signing list; tapping it calls
                    // HandleRightNavBtn.
                    showRightTxtBtn("全部签收");
                    loadOfficialDocSignList(userBean.getName());
                    break;
                case 3:     //采购单审批
                    idRefreshTypeOneListview.setMode(PullToRefreshBase.Mode.BOTH);
                    loadPurchaseOrderApprovalList(userBean.getName(), currentPage+"");
                    break;
                case 4:     //采购单签收
                    idRefreshTypeOneListview.setMode(PullToRefreshBase.Mode.BOTH);
                    loadPurchaseOrderReceiptList(userBean.getName(), currentPage+"");
                    break;
            }
        }
    }

    /**
     * The double-click check keeps quick repeated taps from opening several confirmation dialogs.
     * On confirm, all documents are signed only when the list has rows; with an empty list the
     * dialog just closes and no request is sent.
     */
    @Override
    protected void HandleRightNavBtn() {
        //全部签收
        if (!CtUtil.isFastDoubleClick()) {
            CtUtil.showYesNoDialog(activity, null, getResources().getString(R.string.ct_docapprove_sign_all_y_n),
                    getResources().getString(R.string.ct_ok), getResources().getString(R.string.ct_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both listeners dismiss and then cancel the dialog before acting.
                            dialog.dismiss();
                            dialog.cancel();

                            if (docApproveList.size() > 0) {
                                // The dialog opened here is closed by signAllOfficialDocs on
                                // success, on a server error, on a network failure, or when
                                // offline.
                                loadProgressDialog("正在提交");
                                signAllOfficialDocs(userBean.getName());
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });
        }
    }

    /**
     * Runs when the activity comes back after being stopped, for example on return from a detail
     * screen, so the list is reloaded from the start.
     */
    @Override
    protected void onRestart() {
        LogUtils.d(TAG, "onRestart--------------------------------------");
        super.onRestart();
        loadProgressDialog("正在刷新");
        switch (viewListBean.getTagType()) {        //0:公文公告 1:公文审批 2:公文签收, 3采购单审批， 4采购单签收
            case 0:     //公文公告
                currentPage = 1;
                loadAnnouncementPage(currentPage + "");
                break;
            case 1:     //公文审批
                // Types 1 and 2 are cleared here because their loaders append without clearing.
                docApproveList.clear();
                loadDocProcessingList(userBean.getName());
                break;
            case 2:     //公文签收
                docApproveList.clear();
                loadOfficialDocSignList(userBean.getName());
                break;
            case 3:     //审核采购单
                // Paged types only reset currentPage to 1; their response handler clears the list
                // when page 1 arrives, so the old rows stay visible until then.
                currentPage = 1;
                loadPurchaseOrderApprovalList(userBean.getName(), currentPage+"");
                break;
            case 4:     //采购单签收
                currentPage = 1;
                loadPurchaseOrderReceiptList(userBean.getName(), currentPage+"");
                break;
        }
    }

    /**
     * Pending handler messages are dropped so a queued no-more-data message cannot reach the list
     * view after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        LogUtils.d(TAG, "onDestroy-------------------------------------");
        if (null != handler)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The current mode tells which edge the user pulled. Types 1 and 2 never reach this method
     * because their mode is DISABLED.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (idRefreshTypeOneListview.getCurrentMode()) {
            case PULL_FROM_START:       //下拉刷新
                // Resetting to page 1 makes the response handler clear the list, so pull-down
                // replaces the rows instead of appending to them.
                currentPage = 1;
                switch (viewListBean.getTagType()) {        //0:公文公告 1:公文审批 2:公文签收, 3采购单审批， 4采购单签收
                    case 0:     //公文公告
                        loadAnnouncementPage(currentPage + "");
                        break;
                    case 3:     //审核采购单
                        loadPurchaseOrderApprovalList(userBean.getName(), currentPage+"");
                        break;
                    case 4:     //采购单签收
                        loadPurchaseOrderReceiptList(userBean.getName(), currentPage+"");
                        break;
                }
                break;
           case PULL_FROM_END:          //上拉加载更多
               nextSearch();
               break;
        }
    }

    /**
     * 分页实现
     */
    public void nextSearch() {
        // Example: with totalPages 3 and currentPage 2, the page becomes 3 and page 3 is
        // requested. With currentPage already 3, the else branch sends the no-more-data message.
        if (totalPages > currentPage) {//还有多的页数才进这个if
            // The page is advanced before the request is sent; the loaders roll it back only when
            // the device is offline.
            currentPage++;
            LogUtils.d(TAG, "currentPage---------" + currentPage);
            switch (viewListBean.getTagType()) {        //0:公文公告 1:公文审批 2:公文签收, 3采购单审批， 4采购单签收
                case 0:     //公文公告
                    loadAnnouncementPage(currentPage + "");
                    break;
                case 3:     //审核采购单
                    loadPurchaseOrderApprovalList(userBean.getName(), currentPage+"");
                    break;
                case 4:     //采购单签收
                    loadPurchaseOrderReceiptList(userBean.getName(), currentPage+"");
                    break;
            }
        } else {
            // Goes through the handler instead of calling onRefreshComplete directly, so the
            // spinner stops in a later main-thread pass.
            handler.sendEmptyMessage(34);//发送数据为空提醒
        }
    }

    /**
     * 获取公告列表
     */
    private void loadAnnouncementPage(final String page) {
        // When offline, the page advanced by nextSearch is rolled back so the next pull-up asks
        // for the same page again. Example: 3 goes back to 2. The value never drops below 1.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            idRefreshTypeOneListview.onRefreshComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("page", page);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            // The page number is sent as a string parameter along with the OA flag and the
            // compound id; the announcement query sends no username.
            JsonObjectDefaultGetRequest jsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/announcement/queryAll.action?async=y&", params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.d(TAG, " 获取公告列表response+" + response.toString());
                    try {
                        // A missing code key throws JSONException, which is caught below. The
                        // spinner is stopped after the switch either way.
                        switch (Integer.valueOf(response.getString("code"))) {
                            // Session expired: log in again, then repeat this call with the same
                            // page string. The progress dialog stays open through the retry.
                            case -1://登录会话已过期
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {

                                    @Override
                                    public void beginRequest() {
                                        loadAnnouncementPage(page);
                                    }
                                });
                                break;
                            case 1:
                                dismissProgressDialog();
                                //把获取到的公告信息动态加载到页面中去显示
                                if(currentPage == 1)
                                    docApproveList.clear();
                                // A null or empty result leaves the list unchanged, but the
                                // adapter is still notified.
                                List<DocApproveListBean> infoList = DocApproveListBean.formatDocApproveBeanData(response.toString());
                                if (null != infoList && infoList.size() > 0)
                                    docApproveList.addAll(infoList);
                                listAdapter.notifyDataSetChanged();
                                break;
                            case 0:
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after every parsed code, including -1 and unknown codes, so the pull
                    // spinner stops even when nothing was loaded.
                    idRefreshTypeOneListview.onRefreshComplete();
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, " 获取公告列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    idRefreshTypeOneListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            // The activity is passed as the second argument when the request is queued.
            BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultGetRequest, this);
        }
    }

    /**
     * 公文签收 列表
     * @param username
     */
    private void loadOfficialDocSignList(final String username) {
        // Unpaged, so the offline branch has no page to roll back; it also shows the no-connection
        // text in the empty view.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultGetRequest jsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/documentReceipt/queryOfficialDocumentSign.action?async=y&", params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.d(TAG, "公文签收列表response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case -1://登录会话已过期
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {

                                            @Override
                                            public void beginRequest() {
                                                loadOfficialDocSignList(username);
                                            }
                                        });
                                        break;
                                    case 1:
                                        dismissProgressDialog();
                                        //把获取到的公文信息动态加载到页面中去显示
                                        List<DocApproveListBean> infoList = DocApproveListBean.formatDocApproveBeanData(response.toString());
                                        if (infoList.size() > 0) {
                                            docApproveList.addAll(infoList);
                                        }
                                        listAdapter.notifyDataSetChanged();
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Called even though pulling is disabled for this type, matching the
                            // other loaders.
                            idRefreshTypeOneListview.onRefreshComplete();
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "公文签收列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    idRefreshTypeOneListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultGetRequest, this);
        }
    }

    /**
     * 全部签收
     * @param username
     */
    private void signAllOfficialDocs(final String username) {
        // Uses the same username, OA flag and compound parameters as the signing list query, but
        // calls the sign-all action.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultGetRequest jsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/documentReceipt/signAll.action?async=y&", params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.d(TAG, "签收全部公文response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case -1://登录会话已过期
                                        // On an expired session this logs in again and repeats the
                                        // sign-all request for the same user.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {

                                            @Override
                                            public void beginRequest() {
                                                signAllOfficialDocs(username);
                                            }
                                        });
                                        break;
                                    case 1:
                                        dismissProgressDialog();
                                        //提示签收成功，确认后关闭页面
                                        CtUtil.showYesNoDialog(activity, null, "签收成功", null,
                                                "好的", null, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        dialog.cancel();
                                                        ActivityCollector.newInStance().finishActivity();
                                                    }
                                                });
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                }
                            } catch (JSONException e) {
                                // Unlike the list loaders, no onRefreshComplete follows, since no
                                // pull is in progress while signing.
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "签收全部公文VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultGetRequest, this);
        }
    }

    /**
     * 公文审批 列表
     * @param username
     */
    private void loadDocProcessingList(final String username) {
        // Loads the whole approval list in one request, with no page parameter; when offline the
        // failure also shows in the empty view.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultGetRequest jsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/documentProcessing/queryDocumentProcessing.action?async=y&", params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.d(TAG, "公文审批列表response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case -1://登录会话已过期
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {

                                            @Override
                                            public void beginRequest() {
                                                loadDocProcessingList(username);
                                            }
                                        });
                                        break;
                                    case 1:
                                        dismissProgressDialog();
                                        //把获取到的公文信息动态加载到页面中去显示
                                        List<DocApproveListBean> infoList = DocApproveListBean.formatDocApproveBeanData(response.toString());
                                        if (infoList.size() > 0) {
                                            docApproveList.addAll(infoList);
                                        }
                                        listAdapter.notifyDataSetChanged();
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            idRefreshTypeOneListview.onRefreshComplete();
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "公文审批列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    idRefreshTypeOneListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultGetRequest, this);
        }
    }

    /**
     * 采购单签收列表
     * @param username
     */
    private void loadPurchaseOrderReceiptList(final String username, final String page) {
        // Purchase-order receipt loader; paged, so when offline it rolls back currentPage the same
        // way the announcement loader does.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            idRefreshTypeOneListview.onRefreshComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("page", page);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultGetRequest jsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/purchaseOrderReceipt/queryPurchaseOrderReceipts.action?async=y&", params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.d(TAG, "采购单签收列表response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case -1://登录会话已过期
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {

                                            @Override
                                            public void beginRequest() {
                                                // The retry after logging in again reuses the same
                                                // username and page captured in this call.
                                                loadPurchaseOrderReceiptList(username, page);
                                            }
                                        });
                                        break;
                                    case 1:
                                        dismissProgressDialog();
                                        //把获取到的采购单信息动态加载到页面中去显示
                                        if (currentPage == 1) {
                                            csgList.clear();
                                        }
                                        // Purchase-order rows use their own bean type and parser,
                                        // separate from the document rows.
                                        List<CSgBean> infoList = CSgBean.formatCSgBeanListData(response.toString());
                                        if (infoList.size() > 0) {
                                            csgList.addAll(infoList);
                                        }
                                        listAdapter.notifyDataSetChanged();
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            idRefreshTypeOneListview.onRefreshComplete();
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "采购单签收列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    idRefreshTypeOneListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultGetRequest, this);
        }
    }

    /**
     * 采购单审批 列表
     * @param username
     */
    private void loadPurchaseOrderApprovalList(final String username, final String page) {
        // Purchase-order approval loader; it uses the same parameters and paging rules as the
        // receipt loader but queries the approval action.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            idRefreshTypeOneListview.onRefreshComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("page", page);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultGetRequest jsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/purchaseOrderApprovalAction/queryPurchaseOrderApproval.action?async=y&", params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.d(TAG, "采购单审批列表response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case -1://登录会话已过期
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {

                                            @Override
                                            public void beginRequest() {
                                                // Repeats with the same username and page after
                                                // logging in again, so the retried request still
                                                // matches currentPage.
                                                loadPurchaseOrderApprovalList(username, page);
                                            }
                                        });
                                        break;
                                    case 1:
                                        dismissProgressDialog();
                                        //把获取到的采购单信息动态加载到页面中去显示
                                        if (currentPage == 1) {
                                            csgList.clear();
                                        }
                                        List<CSgBean> infoList = CSgBean.formatCSgBeanListData(response.toString());
                                        if (infoList.size() > 0) {
                                            csgList.addAll(infoList);
                                        }
                                        listAdapter.notifyDataSetChanged();
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Stops the pull spinner for every parsed response code, whether or
                            // not rows were added.
                            idRefreshTypeOneListview.onRefreshComplete();
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "采购单审批列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    idRefreshTypeOneListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultGetRequest, this);
        }
    }


}
