/*
 * Shows the details of one document picked from a list, as a two-column table of twelve labels and
 * values, and offers actions on it. The integer "tagType" intent extra picks the screen. Cases 0
 * to 2 run a Volley GET for the detail. On success the handler fills displayValues in label order
 * and shows only the actions that fit that screen. Cases 3 and 4 only set the title. The right
 * title button toggles an overlay of up to three actions: preview the attachment through a remote
 * preview service, sign the document, or open the instructions screen. The uploaded preview
 * document's id, fileUuid, is kept in preferences so that init and onRestart can delete it again.
 * A second path, uiHandler followed by FileUploadTask, either opens a local file in an external
 * app or uploads it and requests a view session.
 */
package com.velviro.docapprove.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.HttpClientUpload;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.JsonObjectDefaultPostRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.AppInfoUtil;
import com.velviro.common.util.CtJsonTool;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.docapprove.adapter.DocApproveListDetailAdapter;
import com.velviro.docapprove.bean.DocApproveListBean;
import com.velviro.docapprove.bean.DocApproveListDeatilBean;
import com.velviro.docapprove.bean.IDocViewBean;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener. The ButterKnife-bound onClick handles taps on the overlay and
 * its options, and the title bar's right button reaches the same overlay through
 * HandleRightNavBtn.
 */
public class DocApproveListDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag used for every log call in this class, including those in anonymous listeners and in
     * FileUploadTask.
     */
    private static final String LOG_TAG = DocApproveListDetailActivity.class.getSimpleName();
    /**
     * Holds this activity so that anonymous listeners and the inner task can pass it as a Context,
     * because inside them "this" is the listener.
     */
    private DocApproveListDetailActivity activity;
    /**
     * Pull-to-refresh is disabled in init, so this view only hosts the plain ListView that shows
     * the table rows.
     */
    @Bind(R.id.id_detail_listview)
    PullToRefreshListView idDetailListview;
    /**
     * Set as the ListView's empty view, so it is visible until a successful load adds rows to
     * displayValues.
     */
    @Bind(R.id.id_ll_no_info_all)
    LinearLayout idLlNoInfoAll;
    /**
     * Receives the no-connection text when a load or sign call finds net_mode at 0, so the empty
     * view explains why no rows appear.
     */
    @Bind(R.id.noinfo_tv)
    TextView noinfoTv;
    /**
     * Divider shown with option one on the sign and processing screens, where a second option
     * follows it.
     */
    @Bind(R.id.id_view_line_one)
    View idViewLineOne;
    /**
     * Option one, the attachment preview. It is made visible only when the loaded stampStr is not
     * blank, because uploadDocument sends that string.
     */
    @Bind(R.id.id_tv_selected_one)
    TextView idTvSelectedOne;
    @Bind(R.id.id_view_line_two)
    View idViewLineTwo;
    /**
     * Option two, signing. Only the tagType 2 success handler shows it, and that handler also sets
     * detailBean, which the click needs.
     */
    @Bind(R.id.id_tv_selected_two)
    TextView idTvSelectedTwo;
    /**
     * Option three, the instructions screen. Only the tagType 1 success handler shows it.
     */
    @Bind(R.id.id_tv_selected_three)
    TextView idTvSelectedThree;
    /**
     * Panel inside the overlay that plays showAnimation when the bar opens.
     */
    @Bind(R.id.id_selected_all_ll)
    LinearLayout idSelectedAllLl;
    /**
     * Full-screen overlay holding the option panel. A tap on its empty area is routed to onClick,
     * which closes the bar.
     */
    @Bind(R.id.id_fl_selected_outside)
    FrameLayout idFlSelectedOutside;
    /**
     * Adapter built on tableLabels and displayValues. It is refreshed with notifyDataSetChanged
     * after each successful load.
     */
    private DocApproveListDetailAdapter detailAdapter;
    /**
     * Twelve row labels. Index i pairs with index i of displayValues, and every success handler
     * appends exactly twelve values in this order, so changing the order or count here needs the
     * same change in each handler.
     */
    private String[] tableLabels = new String[]{"主题", "批示意见", "正文", "文件编号", "发文时间", "发文部门", "文件状态", "文件类型", "文件密级", "起草人", "审批人", "批准人"};
    /**
     * The same list object is handed to the adapter, so appending here and then calling
     * notifyDataSetChanged updates the table without a new adapter.
     */
    private List<String> displayValues = new ArrayList<>();
    /**
     * Bound user; its name is sent as "username" when the document is signed.
     */
    private UserBean userBean;
    /**
     * Derived from the bound user in init; its id goes out as "compoundsId" in every detail and
     * sign request, so it must be set before any load runs.
     */
    private CompoundsBean compoundsBean;
    /**
     * Null until a detail load succeeds. The sign and instructions options read it and appear only
     * after such a success.
     */
    private DocApproveListDeatilBean detailBean;
    /**
     * The "fstmStr" value from the response's "result" object. It is the reference uploaded for
     * preview, and it decides whether option one is shown.
     */
    private String stampStr;
    /**
     * Id of the document last uploaded to the preview service. uploadDocument also stores it in
     * preferences so that init and onRestart can delete it on the next visit.
     */
    private String fileUuid;
    /**
     * Local file taken from the handler message. FileUploadTask deletes it once the upload reports
     * code 1.
     */
    private File downloadedFile;
    /**
     * Compared against 1 in uiHandler: a value of 1 or more opens the file locally, and a lower
     * value uploads it for remote preview.
     */
    private double downloadProgress;
    /**
     * True while the option overlay is visible; only showSelectedBar flips it.
     */
    public boolean isOpenSelected;
    /**
     * Played on the option panel when the bar opens.
     */
    private Animation showAnimation;
    /**
     * Its end listener hides the overlay; showSelectedBar closes the bar without playing it.
     */
    private Animation hideAnimation;


    /**
     * Built during field initialisation on the main thread, so messages are handled on the UI
     * thread. Only "what" 55 is acted on, and its obj must be a File.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 55:
                    downloadedFile = (File) msg.obj;
                    // A value of 1 or more counts as fully downloaded, so the dialog is closed and
                    // the file opened locally. Otherwise the same file is sent to the preview
                    // service.
                    if (downloadProgress >= 1) {
                        dismissProgressDialog();
                        // 用WPS打开文件
                        if (AppInfoUtil.isAppInstalled(activity, "cn.wps.moffice_eng")) {
                            Intent wpsIntent = CtUtil.getWPSIntent(downloadedFile);
                            startActivity(wpsIntent);
                        } else {
                            ToastUtils.showOnceLongToast(activity, R.string.ct_docapprove_attachement_file_size_hint);
                        }
                    } else {
                        // 上传文档
                        new FileUploadTask().execute(downloadedFile.getPath());
                    }
                    break;
            }
            // Returning false lets Handler's own handleMessage run after this callback; the base
            // Handler's version does nothing.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_docapprove_listdetail);
        activity = this;
        // Views must be bound before init, because init sets up the list, the empty view and the
        // animations on them.
        ButterKnife.bind(activity);
        // Must run before init, which calls showLeftNavaBtn and writes to mTitleTextView.
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    /**
     * Empty because ButterKnife binds every view field in onCreate.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // The compounds bean is derived from this user, and every request reads
        // compoundsBean.getId(), so both lines must come before the load switch below.
        userBean = CtUtil.getBindUserBean(activity);
        compoundsBean = CtUtil.getBindCompoundsBean(activity, userBean);
        showAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_enter);
        hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_out);
        // When the hide animation ends, the overlay is hidden. showSelectedBar hides it right away
        // and never starts this animation.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                idFlSelectedOutside.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Turns off pull gestures, since the detail is loaded once on entry and never refreshed.
        idDetailListview.setMode(PullToRefreshBase.Mode.DISABLED);
        ListView myListView = idDetailListview.getRefreshableView();
        // With displayValues empty, the ListView shows idLlNoInfoAll instead of rows.
        myListView.setEmptyView(idLlNoInfoAll);
        // The adapter keeps a reference to displayValues, so rows appended later appear after
        // notifyDataSetChanged.
        detailAdapter = new DocApproveListDetailAdapter(activity, displayValues, tableLabels);
        myListView.setAdapter(detailAdapter);
        Intent intent = getIntent();
        int tagType;
        DocApproveListBean listBean;
        if (intent != null) {
            // For tagType 0 to 2 the caller must supply this parcelable: case 0 reads its rowguid
            // and cases 1 and 2 read its fno.
            listBean = intent.getParcelableExtra("docApproveListBean");
            // A missing tagType gives -1, which falls to the default branch: no title is set and
            // no request is sent.
            tagType = intent.getIntExtra("tagType", -1);
            // The dialog opens before the switch. Each load method closes it on its own result,
            // while cases 3 and 4, which load nothing, close it at once.
            loadProgressDialog("正在加载");
            switch (tagType) {
                // Case 0 loads an announcement by rowguid. Case 1 loads a processing detail and
                // case 2 a sign detail, both by fno.
                case 0:
                    mTitleTextView.setText(R.string.ct_docapprove_zero_title);
                    loadAnnouncementDetail(listBean.getRowguid());
                    break;
                case 1:
                    mTitleTextView.setText(R.string.ct_docapprove_one_title);
                    loadProcessingDetail(listBean.getFno());
                    break;
                case 2:
                    mTitleTextView.setText(R.string.ct_docapprove_two_title);
                    loadSignDetail(listBean.getFno());
                    break;
                case 3:
                    mTitleTextView.setText(R.string.ct_docapprove_three_title);
                    dismissProgressDialog();
                    break;
                case 4:
                    mTitleTextView.setText(R.string.ct_docapprove_four_title);
                    dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }
        // Reads the id of the preview document uploaded on an earlier visit and asks the service
        // to delete it. Unlike onRestart, this call does not check for a blank id first.
        fileUuid = PreferencesUtils.getString(activity, "jkey_idocview_file_uuid");
        deleteDocument(fileUuid);
    }


    /**
     * Tapping the right title button toggles the overlay. That button is only shown by a success
     * handler, so the overlay cannot open before details exist.
     */
    @Override
    protected void HandleRightNavBtn() {
        showSelectedBar();
    }

    /**
     * 按钮点击
     */
    @OnClick({R.id.id_fl_selected_outside, R.id.id_tv_selected_two, R.id.id_tv_selected_three, R.id.id_tv_selected_one})
    @Override
    public void onClick(View v) {
        final Intent intent;
        // Rapid repeated taps are ignored, so one action cannot start twice, for example two sign
        // requests.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Each branch first calls showSelectedBar. Since the options can only be tapped while
            // the bar is open, that call closes it.
            case R.id.id_fl_selected_outside:
                showSelectedBar();
                break;
            case R.id.id_tv_selected_one:
                showSelectedBar();
                // Option one is visible only when stampStr is not blank, so the upload always gets
                // a reference.
                uploadDocument(stampStr);
                break;
            case R.id.id_tv_selected_two:
                showSelectedBar();
                // The dialog opens here because signOfficialDocument does not open one; its
                // response and error handlers close it.
                loadProgressDialog("正在提交");
                signOfficialDocument(userBean.getName(), detailBean.getFno());
                break;
            case R.id.id_tv_selected_three:
                showSelectedBar();
                // Passes the loaded detail bean to the instructions screen as an extra. Option
                // three is shown only after loadProcessingDetail has set it.
                intent = new Intent(activity, ExamineInstructionsActivity.class);
                intent.putExtra("DocApproveListDeatilBean", detailBean);
                startActivity(intent);
                break;
            default:
                break;
        }

    }


    /**
     * Closing hides the overlay at once with no animation. Opening makes the overlay visible
     * first, because an animation on a child of a hidden view would not be seen, and then animates
     * the panel.
     */
    public void showSelectedBar() {
        if (isOpenSelected) {
            idFlSelectedOutside.setVisibility(View.GONE);
            isOpenSelected = false;
        } else {
            idFlSelectedOutside.setVisibility(View.VISIBLE);
            idSelectedAllLl.startAnimation(showAnimation);
            isOpenSelected = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (uiHandler != null) {
            // Passing null removes every pending callback and message, so a queued message 55
            // cannot open a file or start an upload after the activity is gone.
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (hideAnimation != null) {
            // Cancels both animations and drops the references. The hide animation's listener
            // points at a view of this activity.
            hideAnimation.cancel();
            hideAnimation = null;
        }
        if (showAnimation != null) {
            showAnimation.cancel();
            showAnimation = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from another screen, for example the preview started by this activity, the
        // uploaded preview document is deleted again if an id is known. fileUuid is not cleared,
        // so each restart sends the same delete.
        if (!StringUtils.isBlank(fileUuid)) {
            deleteDocument(fileUuid);
        }
    }

    /**
     * 获取公告列表详情
     *
     * @param rowguid 唯一标识
     */
    private void loadAnnouncementDetail(final String rowguid) {
        // A net_mode of 0 is treated as offline: a no-connection toast is shown and the dialog
        // closed without a request.
        if (0 == GlobalVariables.net_mode) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // The server picks the announcement by rowguid. "OAflag" is fixed at "1" and
            // "compoundsId" comes from the bound compounds bean.
            params.put("rowguid", rowguid);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/announcement/queryDetail.action?async=y&", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            handleResponse(response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(LOG_TAG, " 获取公告列表详情response+" + response.toString());
                            try {
                                String websiteCode = response.getString("code");
                                // The "code" string is parsed as an int. 1 is success, -1 an
                                // expired session and 0 a server error; any other value leaves the
                                // dialog open and the list untouched.
                                switch (Integer.valueOf(websiteCode)) {
                                    case 1:
                                        dismissProgressDialog();
                                        // The whole response text is parsed into the detail bean,
                                        // so later clicks can read its fields.
                                        detailBean = DocApproveListDeatilBean.formatAnnounceDetailBeanData(response.toString());
                                        // The twelve values follow the order of tableLabels. A
                                        // null field becomes "" so that the adapter always gets a
                                        // string.
                                        displayValues.add(detailBean.getFtitle() == null ? "" : detailBean.getFtitle());
                                        displayValues.add(detailBean.getFps() == null ? "" : detailBean.getFps());
                                        displayValues.add(detailBean.getFcon() == null ? "" : detailBean.getFcon());
                                        displayValues.add(detailBean.getFno() == null ? "" : detailBean.getFno());
                                        displayValues.add(detailBean.getFdate() == null ? "" : detailBean.getFdate());
                                        displayValues.add(detailBean.getFbm() == null ? "" : detailBean.getFbm());
                                        displayValues.add(detailBean.getFstate() == null ? "" : detailBean.getFstate());
                                        displayValues.add(detailBean.getFclass() == null ? "" : detailBean.getFclass());
                                        displayValues.add(detailBean.getFmj() == null ? "" : detailBean.getFmj());
                                        displayValues.add(detailBean.getFmen1() == null ? "" : detailBean.getFmen1());
                                        displayValues.add(detailBean.getFmen2() == null ? "" : detailBean.getFmen2());
                                        displayValues.add(detailBean.getFcurmen() == null ? "" : detailBean.getFcurmen());
                                        detailAdapter.notifyDataSetChanged();
                                        // Read after the rows are filled: if "result" is missing,
                                        // the JSONException is caught below and the table stays
                                        // shown without the preview option.
                                        JSONObject resultJsonObj = response.getJSONObject("result");
                                        stampStr = CtJsonTool.GetStringFromJSON(resultJsonObj, "fstmStr");
                                        // On the announcement screen the preview is the only
                                        // possible action, so the right button appears only when
                                        // there is something to preview.
                                        if (!StringUtils.isBlank(stampStr)) {
                                            showRightTxtBtn(activity.getResources().getString(R.string.ct_select_text));
                                            idTvSelectedOne.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case -1:
                                        // Expired session: after a new login, beginRequest reruns
                                        // this load with the same rowguid. Nothing was appended on
                                        // this path, so the retry fills the table once.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                loadAnnouncementDetail(rowguid);
                                            }
                                        });
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(LOG_TAG, " 获取公告列表详情VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(req, this);
        }
    }


    /**
     * 公文签收列表详情
     *
     * @param fno 唯一标识
     */
    private void loadSignDetail(final String fno) {
        if (0 == GlobalVariables.net_mode) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            // Besides the toast, the empty view's text is changed so that the blank table states
            // the cause.
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("fno", fno);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/documentReceipt/queryOfficialDocumentSignDetail.action?async=y&", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            handleResponse(response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(LOG_TAG, "公文签收列表详情response+" + response.toString());
                            try {
                                String websiteCode = response.getString("code");
                                switch (Integer.valueOf(websiteCode)) {
                                    case 1:
                                        dismissProgressDialog();
                                        detailBean = DocApproveListDeatilBean.formatAnnounceDetailBeanData(response.toString());
                                        displayValues.add(detailBean.getFtitle() == null ? "" : detailBean.getFtitle());
                                        displayValues.add(detailBean.getFps() == null ? "" : detailBean.getFps());
                                        displayValues.add(detailBean.getFcon() == null ? "" : detailBean.getFcon());
                                        displayValues.add(detailBean.getFno() == null ? "" : detailBean.getFno());
                                        displayValues.add(detailBean.getFdate() == null ? "" : detailBean.getFdate());
                                        displayValues.add(detailBean.getFbm() == null ? "" : detailBean.getFbm());
                                        displayValues.add(detailBean.getFstate() == null ? "" : detailBean.getFstate());
                                        displayValues.add(detailBean.getFclass() == null ? "" : detailBean.getFclass());
                                        displayValues.add(detailBean.getFmj() == null ? "" : detailBean.getFmj());
                                        displayValues.add(detailBean.getFmen1() == null ? "" : detailBean.getFmen1());
                                        displayValues.add(detailBean.getFmen2() == null ? "" : detailBean.getFmen2());
                                        displayValues.add(detailBean.getFcurmen() == null ? "" : detailBean.getFcurmen());
                                        detailAdapter.notifyDataSetChanged();
                                        // Unlike the announcement screen, the right button always
                                        // appears here, because signing (option two) is available
                                        // whether or not there is an attachment.
                                        showRightTxtBtn(activity.getResources().getString(R.string.ct_select_text));
                                        JSONObject resultJsonObj = response.getJSONObject("result");
                                        stampStr = CtJsonTool.GetStringFromJSON(resultJsonObj, "fstmStr");
                                        // When a preview exists, option one and the divider after
                                        // it are shown together, so the divider sits only between
                                        // two visible options.
                                        if (!StringUtils.isBlank(stampStr)) {
                                            idTvSelectedOne.setVisibility(View.VISIBLE);
                                            idViewLineOne.setVisibility(View.VISIBLE);
                                        }
                                        idTvSelectedTwo.setVisibility(View.VISIBLE);
                                        break;
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // After a new login, the sign-detail load reruns
                                                // with the same fno.
                                                loadSignDetail(fno);
                                            }
                                        });
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(LOG_TAG, "公文签收列表详情VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(req, this);
        }
    }

    /**
     * 公文签收单个签收
     *
     * @param fno 唯一标识
     */
    private void signOfficialDocument(final String username, final String fno) {
        if (0 == GlobalVariables.net_mode) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            // The no-connection text is also set on the empty view, although the table may already
            // hold rows at this point.
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("fno", fno);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/documentReceipt/officialDocumentSign.action?async=y&", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            handleResponse(response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(LOG_TAG, "单个签收公文response+" + response.toString());
                            try {
                                String websiteCode = response.getString("code");
                                switch (Integer.valueOf(websiteCode)) {
                                    case 1:
                                        dismissProgressDialog();
                                        // A yes/no dialog with only the positive button labelled.
                                        // Its listener runs when the user confirms the success
                                        // message.
                                        CtUtil.showYesNoDialog(activity, null, "签收成功", null, "好的", null, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                dialog.cancel();
                                                // The collector's finishActivity runs once the
                                                // dialog is closed, so the user sees the success
                                                // before the screen is left.
                                                ActivityCollector.newInStance().finishActivity();
                                            }
                                        });
                                        break;
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // After a new login, signing is retried with the
                                                // same user name and fno.
                                                signOfficialDocument(username, fno);
                                            }
                                        });
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(LOG_TAG, "单个签收公文VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(req, this);
        }
    }

    /**
     * 公文审批详情
     *
     * @param fno 唯一标识
     */
    private void loadProcessingDetail(final String fno) {
        if (0 == GlobalVariables.net_mode) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("fno", fno);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/documentProcessing/queryDocumentProcessingDetail.action?async=y&", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            handleResponse(response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(LOG_TAG, "公文审批列表详情response+" + response.toString());
                            try {
                                String websiteCode = response.getString("code");
                                switch (Integer.valueOf(websiteCode)) {
                                    case 1:
                                        dismissProgressDialog();
                                        detailBean = DocApproveListDeatilBean.formatAnnounceDetailBeanData(response.toString());
                                        displayValues.add(detailBean.getFtitle() == null ? "" : detailBean.getFtitle());
                                        displayValues.add(detailBean.getFps() == null ? "" : detailBean.getFps());
                                        displayValues.add(detailBean.getFcon() == null ? "" : detailBean.getFcon());
                                        displayValues.add(detailBean.getFno() == null ? "" : detailBean.getFno());
                                        displayValues.add(detailBean.getFdate() == null ? "" : detailBean.getFdate());
                                        displayValues.add(detailBean.getFbm() == null ? "" : detailBean.getFbm());
                                        displayValues.add(detailBean.getFstate() == null ? "" : detailBean.getFstate());
                                        displayValues.add(detailBean.getFclass() == null ? "" : detailBean.getFclass());
                                        displayValues.add(detailBean.getFmj() == null ? "" : detailBean.getFmj());
                                        displayValues.add(detailBean.getFmen1() == null ? "" : detailBean.getFmen1());
                                        displayValues.add(detailBean.getFmen2() == null ? "" : detailBean.getFmen2());
                                        displayValues.add(detailBean.getFcurmen() == null ? "" : detailBean.getFcurmen());
                                        detailAdapter.notifyDataSetChanged();
                                        showRightTxtBtn(activity.getResources().getString(R.string.ct_select_text));
                                        JSONObject resultJsonObj = response.getJSONObject("result");
                                        stampStr = CtJsonTool.GetStringFromJSON(resultJsonObj, "fstmStr");
                                        if (!StringUtils.isBlank(stampStr)) {
                                            idTvSelectedOne.setVisibility(View.VISIBLE);
                                            idViewLineOne.setVisibility(View.VISIBLE);
                                        }
                                        // The processing screen offers the instructions option.
                                        // Option two stays hidden here, since it is shown only on
                                        // the sign screen.
                                        idTvSelectedThree.setVisibility(View.VISIBLE);
                                        break;
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // After a new login, the processing-detail load
                                                // reruns with the same fno.
                                                loadProcessingDetail(fno);
                                            }
                                        });
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(LOG_TAG, "公文审批列表详情VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(req, this);
        }
    }

    /**
     * 获取文档预览会话
     *
     * @param uuid 文档标识
     */
    private void requestViewSession(String uuid) {
        if (0 == GlobalVariables.net_mode) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            noinfoTv.setText(R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<>();
            // The service token goes in the POST parameters; the document id goes in the path.
            params.put("token", "your-idocv-token");
            JsonObjectDefaultPostRequest postRequest = new JsonObjectDefaultPostRequest("http://api.idocv.com/session/" + uuid,
                    params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);
                }

                public void handleResponse(JSONObject response) {
                    LogUtils.d(LOG_TAG, "获取会话response+" + response.toString());
                    try {
                        String code = response.getString("code");
                        // "desc" is read before the switch so that any non-success code can show
                        // the server's own message.
                        String desc = CtJsonTool.GetStringFromJSON(response, "desc");
                        // Only code 1 counts as success. Every other code, including those the
                        // detail loaders treat specially, closes the dialog and toasts desc.
                        switch (Integer.valueOf(code)) {
                            case 1:
                                dismissProgressDialog();
                                String sessionStr = CtJsonTool.GetStringFromJSON(response, "session");
                                // The view address is the service's view path followed by the
                                // returned session string.
                                String urlFull = "http://api.idocv.com/view/" + sessionStr;
                                Intent officePreviewIntent = new Intent(activity, OfficePreviewActivity.class);
                                officePreviewIntent.putExtra("urlFull", urlFull);
                                startActivity(officePreviewIntent);
                                break;
                            default:
                                dismissProgressDialog();
                                ToastUtils.showShortToast(activity, desc);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(LOG_TAG, "获取会话VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(postRequest, this);
        }
    }


    //**********************************************************************************************附件预览信息


    // 上传文档
    private void uploadDocument(String url) {
        // The dialog opens before the network check, so the offline branch has to close it again.
        loadProgressDialog("正在打开，请稍后");
        if (0 == GlobalVariables.net_mode) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            // Sends the token, the mode "public" and the stamp string as the document reference,
            // not file bytes; FileUploadTask instead posts a local file in mode "private".
            // applySchedulers is given ActivityEvent.DESTROY, so the subscription is tied to this
            // activity's destroy event.
            RetrofitTools.getApiService().oaFileUpload("http://api.idocv.com/doc/upload", "your-idocv-token", "public", url).compose(RxUtil.<IDocViewBean>applySchedulers(activity, ActivityEvent.DESTROY)).subscribe(new Observer<IDocViewBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(IDocViewBean bean) {
                    handleUploadResult(bean);
                }

                private void handleUploadResult(IDocViewBean bean) {
                    // The dialog is closed first, so it goes away on both the success and the
                    // failure branch below.
                    dismissProgressDialog();
                    LogUtils.d(LOG_TAG, "上传文档: " + bean.toString());
                    String code = bean.getCode();
                    // The code must parse as an int. 1 is success; any other value toasts the
                    // bean's desc.
                    switch (Integer.parseInt(code)) {
                        case 1:
                            fileUuid = bean.getUuid();
                            // The id is saved in preferences as well as in the field, so a later
                            // init can delete this document even after the activity has been
                            // recreated.
                            PreferencesUtils.putString(activity, "jkey_idocview_file_uuid", fileUuid);
                            // This path builds the view address straight from the document id,
                            // without the separate session request that FileUploadTask uses.
                            String urlFull = "http://api.idocv.com/view/" + fileUuid;
                            LogUtils.d(LOG_TAG, "urlFull:" + urlFull);
                            Intent officePreviewIntent = new Intent(activity, OfficePreviewActivity.class);
                            officePreviewIntent.putExtra("urlFull", urlFull);
                            startActivity(officePreviewIntent);
                            break;
                        default:
                            ToastUtils.showShortToast(activity, bean.getDesc());
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed upload closes the dialog and shows the service-busy toast.
                    dismissProgressDialog();
                    LogUtils.d(LOG_TAG, "上传文档onError: " + e.getMessage());
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }

                @Override
                public void onComplete() {
                    // Also closes the dialog after a successful emission; onNext has already
                    // closed it once.
                    dismissProgressDialog();
                    LogUtils.d(LOG_TAG, "上传文档onComplete: ");
                }
            });
        }
    }


    // 删除文档
    private void deleteDocument(String uuid) {
        if (0 == GlobalVariables.net_mode) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            // Offline, this shows the no-connection toast and closes the dialog, so in init it can
            // close the loading dialog that was opened just before.
            dismissProgressDialog();
        } else {
            // The document id is appended to the delete path, and the token is passed as a
            // separate argument.
            String urlFull = "http://api.idocv.com/doc/delete/" + uuid;
            RetrofitTools.getApiService().oaFileDelete(urlFull, "your-idocv-token").compose(RxUtil.<JsonObject>applySchedulers(activity, ActivityEvent.DESTROY)).subscribe(new Observer<JsonObject>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    // The delete result is only logged, and fileUuid and the stored preference
                    // keep their values either way.
                    handleDeleteResponse(jsonObject);
                }

                private void handleDeleteResponse(JsonObject jsonObject) {
                    LogUtils.d(LOG_TAG, "删除文档: " + jsonObject.toString());
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d(LOG_TAG, "删除文档onError: " + e.getMessage());
                    // A failed delete shows the service-busy toast even though no user action
                    // started it.
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }

                @Override
                public void onComplete() {
                    LogUtils.d(LOG_TAG, "删除文档onComplete: ");
                }
            });
        }
    }


    // HttpClient上传文档
    private class FileUploadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; params[0] must be the path of the file to upload.
            return uploadFile(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so it may touch the dialog, show toasts and start
            // activities.
            handleUploadResponse(result);
        }

        protected String uploadFile(String... params) {
            String response = "";
            try {
                Map<String, String> paramsmaps = new HashMap<String, String>();
                // Form fields sent with the file: the service token and mode "private". The file
                // goes in the "file" part of the upload.
                paramsmaps.put("token", "your-idocv-token");
                paramsmaps.put("mode", "private");
                response = HttpClientUpload.uploadFileSingle("http://api.idocv.com/doc/upload", params[0], paramsmaps, "file");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(LOG_TAG, "异常======上传失败");
            }
            return response;
        }

        protected void handleUploadResponse(String result) {
            LogUtils.d(LOG_TAG, "文件上传返回值------" + result);
            // The dialog is closed before parsing, so it also goes away when the result cannot be
            // parsed.
            dismissProgressDialog();
            JSONObject jsonObj;
            try {
                // An empty or non-JSON result throws here; the exception is only printed and no
                // toast is shown.
                jsonObj = new JSONObject(result);
                String code = CtJsonTool.GetStringFromJSON(jsonObj, "code");
                String uuid = CtJsonTool.GetStringFromJSON(jsonObj, "uuid");
                String desc = CtJsonTool.GetStringFromJSON(jsonObj, "desc");
                // Code 1 means the upload is stored; any other code toasts the server's desc.
                switch (Integer.parseInt(code)) {
                    case 1:
                        // The local copy is deleted once the service holds the upload.
                        if (downloadedFile.exists()) {
                            downloadedFile.delete();
                        }
                        // Only the field is updated, not the preference, so this upload is deleted
                        // on the next onRestart but not on a later fresh start.
                        fileUuid = uuid;
                        requestViewSession(uuid);
                        break;
                    default:
                        ToastUtils.showShortToast(activity, desc);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
