/*
 * Shows a fixed five-row menu of document and purchase-order queues, each with a pending count,
 * and opens the matching list when a row with a nonzero count is tapped. When the screen opens,
 * and when the right title button is pressed, it first asks the server whether the bound user may
 * use these features. Only a code of 1 grants access, and that starts a chain of five count
 * requests that run strictly one after another: announcements, document approvals, document
 * sign-offs, purchase approvals, then purchase receipts. Each step writes its count into a fixed
 * index of viewListBeans before starting the next, and the list is redrawn and the progress dialog
 * closed only when the last step succeeds. A -1 code at any step logs in again through
 * RequestManage and then repeats just that step.
 */
package com.velviro.docapprove.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtJsonTool;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.RC4;
import com.velviro.common.util.ToastUtils;
import com.velviro.docapprove.adapter.DocApproveViewListAdapter;
import com.velviro.docapprove.bean.DocApproveViewListBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own item-click and refresh listener; setListener registers both on the
 * pull-to-refresh list, and onClick is only there to satisfy View.OnClickListener.
 */
public class DocApproveViewListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * 调试用TAG
     */
    private static final String TAG = DocApproveViewListActivity.class.getSimpleName();
    /**
     * 当前activity
     */
    private DocApproveViewListActivity activity;

    /*========================================================================================*/
    @Bind(R.id.id_refresh_type_two_listview)
    PullToRefreshListView idRefreshTypeTwoListview;

    @Bind(R.id.id_ll_no_info_all)
    LinearLayout idLlNoInfoAll;
    @Bind(R.id.noinfo_img)
    ImageView noinfoImg;
    /**
     * Receives the hint text that reflects the last outcome: the no-network message, the
     * no-permission hint after a code 0, or the normal hint after a code 1.
     */
    @Bind(R.id.noinfo_tv)
    TextView noinfoTv;
    /*========================================================================================*/
    private UserBean userBean;
    /**
     * Supplies the compoundsId parameter of every request. It is looked up in init only when a
     * bound user exists, so each request depends on that lookup having run first.
     */
    private CompoundsBean compoundsBean;
    /**
     * Built over the same list object as viewListBeans, so a later setCounts on a bean followed by
     * notifyDataSetChanged is enough to update a row.
     */
    private DocApproveViewListAdapter adapter;
    /**
     * Rows built once in init, in title order. The index of each row matters, because every count
     * request writes to a fixed slot: 0 announcements, 1 document approvals, 2 document sign-offs,
     * 3 purchase approvals, 4 purchase receipts. Reordering titles without changing those indexes
     * would put counts on the wrong rows.
     */
    private List<DocApproveViewListBean> viewListBeans = new ArrayList<DocApproveViewListBean>();
    /**
     * Row titles; this array sets the row count, and tagTypes and picIds are read at the same
     * index, so both must have at least as many entries.
     */
    private String[] titles = {
            "公文公告",
            "公文审批",
            "公文签收",
            "采购单审批",
            "采购单签收",
    };
    /**
     * Row type stored in each bean and carried with it to DocApproveListActivity; each value
     * equals its row index.
     */
    private int[] tagTypes = {
            0,
            1,
            2,
            3,
            4
    };
    /**
     * Icon for each row, matched to titles by index.
     */
    private int[] picIds = {
            R.drawable.main_notice,
            R.drawable.ct_icon_myredbag,
            R.drawable.ct_icon_aboutus,
            R.drawable.main_purchase2,
            R.drawable.main_purchase3,

    };
    /**
     * True only after the permission check returns code 1. It goes back to false on code 0 or a
     * network error, and stays false when no bound user exists, so row taps then show the
     * no-permission dialog.
     */
    private boolean hasPermission = false;
    /*========================================================================================*/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(R.layout.ct_activity_docapprove_viewlist);
        // Binding has to come before init, which uses idRefreshTypeTwoListview and, through the
        // requests, noinfoTv.
        ButterKnife.bind(this);

        // Set before init, because init hands this reference to the adapter, the user lookups and
        // the request callbacks.
        activity = this;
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
        // Item taps and refresh callbacks both come back to this activity.
        idRefreshTypeTwoListview.setOnRefreshListener(this);
        idRefreshTypeTwoListview.setOnItemClickListener(this);
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_docapprove_title);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // Shows the right title button with empty text; pressing it runs HandleRightNavBtn, which
        // reruns the permission check and the whole count chain.
        showRightTxtBtn("");

        // Pulling is switched off, so the list cannot be refreshed by gesture; the right title
        // button reruns the check instead.
        idRefreshTypeTwoListview.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter goes on the inner ListView that the pull-to-refresh wrapper holds, not on
        // the wrapper itself.
        ListView listView2 = idRefreshTypeTwoListview.getRefreshableView();

        // Builds one bean per title. Counts start as the string "0", so a permitted tap made
        // before the chain finishes shows the empty-row dialog rather than opening a list.
        for (int i = 0; i < titles.length; i++) {
            DocApproveViewListBean viewListBean = new DocApproveViewListBean();
            viewListBean.setTitle(titles[i]);
            viewListBean.setPicId(picIds[i]);
            viewListBean.setTagType(tagTypes[i]);
            viewListBean.setCounts("0");
            viewListBeans.add(viewListBean);
        }
        adapter = new DocApproveViewListAdapter(activity, viewListBeans);
        listView2.setAdapter(adapter);

        // With no bound user nothing is requested: compoundsBean stays unset, no progress dialog
        // appears and hasPermission stays false.
        userBean = CtUtil.getBindUserBean(activity);
        if (userBean != null) {
            compoundsBean = CtUtil.getBindCompoundsBean(activity, userBean);
            // The dialog opened here stays up until the chain ends: on denial, on any error, or
            // after the last count arrives.
            loadProgressDialog("");
            // The name is sent as it is, while the phone number is RC4-encoded with RC4.KEY before
            // it goes into the request parameters.
            checkAuthentication(userBean.getName(), RC4.rc4(userBean.getPhone(), RC4.KEY));
        }
    }

    /**
     * Reruns the permission check and, when it passes, the full count chain from the start.
     */
    @Override
    protected void HandleRightNavBtn() {
        // 防止快速点击
        if (!CtUtil.isFastDoubleClick() && userBean != null) {
            loadProgressDialog("");
            checkAuthentication(userBean.getName(), RC4.rc4(userBean.getPhone(), RC4.KEY));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Acts only on a pull from the start of the list; other modes do nothing.
        switch (idRefreshTypeTwoListview.getCurrentMode()) {
            case PULL_FROM_START:
                // Unlike the other callers, this call shows no progress dialog first.
                checkAuthentication(userBean.getName(), RC4.rc4(userBean.getPhone(), RC4.KEY));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Gates every tap on the outcome of the last permission check.
        if (hasPermission) {
            LogUtils.d(TAG, "position--------------" + position);
            // The pull-to-refresh list places its own header row at position 0, so the first menu
            // row arrives as position 1 and maps to index 0 of viewListBeans.
            DocApproveViewListBean bean = viewListBeans.get(position - 1);
            // Counts are compared as strings, so only the exact text "0" counts as empty; for
            // example "5" opens the list.
            if (bean.getCounts().equals("0")) {
                // Shows the row title followed by a hint to try refreshing, with a single confirm
                // button that closes the dialog.
                CtUtil.showYesNoDialog(activity, null, "" + bean.getTitle() + ",你可以刷新试试", null, "好的", null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        });
            } else {
                Intent intent = new Intent(activity, DocApproveListActivity.class);
                // Hands the whole bean, with its title, tag type and count, to the list screen
                // under the key "docApproveViewListBean"; putExtra accepts it only as a
                // Serializable or Parcelable value.
                intent.putExtra("docApproveViewListBean", bean);
                startActivity(intent);
            }
        } else {
            // The same kind of dialog, telling the user to ask an administrator for access.
            CtUtil.showYesNoDialog(activity, null, "您还没相关权限,需要向管理员申请后方可使用", null, "好的", null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });
        }
    }


    /**
     * 校验当前登录用户的权限
     *
     * @param username
     * @param phone
     */
    private void checkAuthentication(final String username, final String phone) {
        String url = "http://203.0.113.10:8080/YGJ/documentReceipt/authentication.action?async=y&";
        // A net_mode of 0 is taken as offline: it shows a toast and the no-network hint, closes
        // the dialog and ends the refresh indicator without sending anything. hasPermission keeps
        // its previous value.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            this.dismissProgressDialog();
            idRefreshTypeTwoListview.onRefreshComplete();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            params.put("phone", phone);
            // OAflag is always "1", and compoundsId comes from the bound compound; the count
            // requests send the same two values.
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId()); // 小区ID
            JsonObjectDefaultGetRequest jsObjRequest = new JsonObjectDefaultGetRequest(url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.d(TAG, "" + response.toString());
                    try {
                        // The server sends the code as a string, which is parsed to an int; "1"
                        // becomes 1, for example.
                        int code = Integer.valueOf(response.getString("code"));
                        switch (code) {
                            // Access denied: closes the dialog, clears the flag, shows the
                            // no-permission hint and ends the refresh, so no counts are requested.
                            case 0: {
                                DocApproveViewListActivity.this.dismissProgressDialog();
                                hasPermission = false;
                                noinfoTv.setText(R.string.ct_examine_no_auth_hint);
                                idRefreshTypeTwoListview.onRefreshComplete();
                            }
                            break;
                            // Access granted. The dialog is left open on purpose, because the
                            // count chain that starts here closes it.
                            case 1: {
                                hasPermission = true;
                                noinfoTv.setText(R.string.ct_type_examine_hint);
                                loadAnnouncementTotalCounts(username);
                            }
                            break;
                            // Session expired: logs in again and then repeats this check with the
                            // same name and encoded phone, so the whole chain starts over from the
                            // permission step.
                            case -1:
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        checkAuthentication(username, phone);
                                    }
                                });
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport or server error counts as no permission, so later taps show the
                    // no-permission dialog until a check succeeds.
                    LogUtils.d(TAG, "" + error.getMessage());
                    DocApproveViewListActivity.this.dismissProgressDialog();
                    hasPermission = false;
                    idRefreshTypeTwoListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            // Queued on the application-wide request queue, tagged with this activity.
            BaseApplication.getInstance().addToRequestQueue(jsObjRequest, this);
        }
    }

    /**
     * 获取公告列表总个数
     *
     * @param username
     */
    private void loadAnnouncementTotalCounts(final String username) {
        String url = "http://203.0.113.10:8080/YGJ/announcement/queryTotalCounts.action?async=y&";
        // Offline stops the chain at this step and leaves every count unchanged.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            this.dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // Unlike the other steps, this one sends no username, only the flag and the compound
            // id.
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId()); // 小区ID
            JsonObjectDefaultGetRequest jsObjRequest = new JsonObjectDefaultGetRequest(url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.d(TAG, " 获取公告列表总个数response+" + response.toString());
                    try {
                        int code = Integer.valueOf(response.getString("code"));
                        switch (code) {
                            // Code 0 stops the chain here with an error toast; the counts already
                            // in place stay as they are.
                            case 0:
                                DocApproveViewListActivity.this.dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            case 1: {
                                JSONObject jObject = response.getJSONObject("result");
                                String totalCounts = CtJsonTool.GetStringFromJSON(jObject, "totalCounts");
                                // Stores the announcement count in row 0. The row is not redrawn
                                // yet; that waits for the final step.
                                viewListBeans.get(0).setCounts(totalCounts);
                                // The next step is started only after this count is stored, so the
                                // requests never overlap.
                                loadOfficialApprovalCounts(username);
                            }
                            break;
                            case -1:
                                // After logging in again only this step is repeated, and the chain
                                // then carries on from here.
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        loadAnnouncementTotalCounts(username);
                                    }
                                });
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request ends the chain here: the dialog closes and a busy toast
                    // shows, so rows 1 to 4 keep their earlier counts.
                    LogUtils.d(TAG, " 获取公告列表总个数VolleyError------" + error.getMessage());
                    DocApproveViewListActivity.this.dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsObjRequest, this);
        }
    }

    /**
     * 获取公文签收列表总个数
     *
     * @param username
     */
    private void loadOfficialSignCounts(final String username) {
        String url = "http://203.0.113.10:8080/YGJ/documentReceipt/queryOfficialDocumentSignCounts.action?async=y&";
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            this.dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId()); // 小区ID
            JsonObjectDefaultGetRequest jsObjRequest = new JsonObjectDefaultGetRequest(url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.d(TAG, "公文签收列表总个数response+" + response.toString());
                    try {
                        int code = Integer.valueOf(response.getString("code"));
                        switch (code) {
                            case 0:
                                DocApproveViewListActivity.this.dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            case 1: {
                                JSONObject jObject = response.getJSONObject("result");
                                String totalCounts = CtJsonTool.GetStringFromJSON(jObject, "totalCounts");
                                // The sign-off count goes into row 2, matching the third title.
                                viewListBeans.get(2).setCounts(totalCounts);
                                loadPurchaseApprovalCounts(username);
                            }
                            break;
                            case -1:
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        loadOfficialSignCounts(username);
                                    }
                                });
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after every response, including success, so the refresh indicator ends
                    // here even though later steps are still running; they end it again on their
                    // own responses.
                    idRefreshTypeTwoListview.onRefreshComplete();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "公文签收列表总个数VolleyError------" + error.getMessage());
                    DocApproveViewListActivity.this.dismissProgressDialog();
                    idRefreshTypeTwoListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsObjRequest, this);
        }
    }

    /**
     * 获取公文审批列表总个数
     *
     * @param username
     */
    private void loadOfficialApprovalCounts(final String username) {
        String url = "http://203.0.113.10:8080/YGJ/documentProcessing/queryDocumentProcessingTotalCounts.action?async=y&";
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            this.dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId()); // 小区ID
            JsonObjectDefaultGetRequest jsObjRequest = new JsonObjectDefaultGetRequest(url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.d(TAG, "公文审批列表总个数response+" + response.toString());
                    try {
                        int code = Integer.valueOf(response.getString("code"));
                        switch (code) {
                            case 0:
                                DocApproveViewListActivity.this.dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            case 1: {
                                JSONObject jObject = response.getJSONObject("result");
                                String totalCounts = CtJsonTool.GetStringFromJSON(jObject, "totalCounts");
                                // Worked example: a response with code "1" and a result whose
                                // totalCounts is "5" sets row 1's count to "5", and once the last
                                // step redraws the list, tapping that row opens
                                // DocApproveListActivity.
                                viewListBeans.get(1).setCounts(totalCounts);
                                // Sign-offs come next, so a code 0 or a failure here leaves rows 2
                                // to 4 at their previous counts.
                                loadOfficialSignCounts(username);
                            }
                            break;
                            case -1:
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        loadOfficialApprovalCounts(username);
                                    }
                                });
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    idRefreshTypeTwoListview.onRefreshComplete();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "公文审批列表总个数VolleyError------" + error.getMessage());
                    DocApproveViewListActivity.this.dismissProgressDialog();
                    idRefreshTypeTwoListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsObjRequest, this);
        }
    }

    /**
     * 获取采购收货Receipt列表总个数
     *
     * @param username
     */
    private void loadPurchaseReceiptCounts(final String username) {
        String url = "http://203.0.113.10:8080/YGJ/purchaseOrderReceipt/queryPurchaseOrderReceiptCounts.action?async=y&";
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            this.dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId()); // 小区ID
            JsonObjectDefaultGetRequest jsObjRequest = new JsonObjectDefaultGetRequest(url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.d(TAG, "" + response.toString());
                    try {
                        int code = Integer.valueOf(response.getString("code"));
                        switch (code) {
                            case 0:
                                DocApproveViewListActivity.this.dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            case 1: {
                                // The dialog opened before the permission check closes here, once
                                // every earlier step has succeeded.
                                DocApproveViewListActivity.this.dismissProgressDialog();
                                JSONObject jObject = response.getJSONObject("result");
                                String totalCounts = CtJsonTool.GetStringFromJSON(jObject, "totalCounts");
                                // Row 4 is the purchase receipt row.
                                viewListBeans.get(4).setCounts(totalCounts);
                                // The only redraw in the chain, so the five counts show up
                                // together after the last response rather than one at a time.
                                adapter.notifyDataSetChanged();
                            }
                            break;
                            case -1:
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        // After logging in again only this last request is
                                        // repeated, since rows 0 to 3 are already filled.
                                        loadPurchaseReceiptCounts(username);
                                    }
                                });
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Ends the refresh indicator after any response at the end of the chain.
                    idRefreshTypeTwoListview.onRefreshComplete();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "" + error.getMessage());
                    DocApproveViewListActivity.this.dismissProgressDialog();
                    idRefreshTypeTwoListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsObjRequest, this);
        }
    }

    /**
     * 获取采购审批列表总个数
     *
     * @param username
     */
    private void loadPurchaseApprovalCounts(final String username) {
        String url = "http://203.0.113.10:8080/YGJ/purchaseOrderApprovalAction/queryPurchaseOrderApprovalCounts.action?async=y&";
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            this.dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId()); // 小区ID
            JsonObjectDefaultGetRequest jsObjRequest = new JsonObjectDefaultGetRequest(url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.d(TAG, "" + response.toString());
                    try {
                        int code = Integer.valueOf(response.getString("code"));
                        switch (code) {
                            case 0:
                                DocApproveViewListActivity.this.dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            case 1: {
                                JSONObject jObject = response.getJSONObject("result");
                                String totalCounts = CtJsonTool.GetStringFromJSON(jObject, "totalCounts");
                                // Row 3 is the purchase approval row; the dialog stays open
                                // because one more request follows.
                                viewListBeans.get(3).setCounts(totalCounts);
                                // Hands over to the final request, which performs the redraw.
                                loadPurchaseReceiptCounts(username);
                            }
                            break;
                            case -1:
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        loadPurchaseApprovalCounts(username);
                                    }
                                });
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    idRefreshTypeTwoListview.onRefreshComplete();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the chain stops before the receipt request, so row 4 keeps its
                    // earlier count and nothing is redrawn.
                    LogUtils.d(TAG, "" + error.getMessage());
                    DocApproveViewListActivity.this.dismissProgressDialog();
                    idRefreshTypeTwoListview.onRefreshComplete();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(jsObjRequest, this);
        }
    }

}
