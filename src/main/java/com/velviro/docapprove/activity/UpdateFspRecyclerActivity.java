/*
 * Lets the user edit the ordered list of names stored in one field of an approval document, fsp
 * when the TagUpdateType extra is 0 and ffb when it is 1, and send the new list to the server.
 * init splits the current value on "\r\n" into chosenNames, shown in a grid whose items can be
 * dragged to reorder or swiped back into allNames. loadEmployees fills allNames from a name
 * search, leaving out names already chosen, and tapping a search result moves it into chosenNames.
 * The right nav button joins chosenNames and calls submitFsp, which on success writes the value
 * into the detail bean and closes screens through ActivityCollector.
 */
package com.velviro.docapprove.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.DepartmentTypeBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.JsonObjectDefaultPostRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.docapprove.adapter.AllRecyclerAdapter;
import com.velviro.docapprove.adapter.ChoseRecyclerAdapter;
import com.velviro.docapprove.bean.DocApproveListDeatilBean;
import com.velviro.docapprove.bean.YunWorkEmployeeBean;
import com.velviro.docapprove.listener.OnMoveAndSwipedListener;
import com.velviro.docapprove.listener.SimpleItemTouchHelperCallback;
import com.velviro.docapprove.view.SpaceItemDecoration;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFspRecyclerActivity extends BaseActivity implements View.OnClickListener, AllRecyclerAdapter.OnAllTabsListener, OnMoveAndSwipedListener {
    /**
     * Set in init; its id goes out as compoundsId on every request, so requests depend on init
     * having run.
     */
    private CompoundsBean compoundsBean;
    private UserBean userBean;
    @Bind(R.id.id_chose_recycle)
    RecyclerView idChoseRecycle;
    @Bind(R.id.id_all_recycle)
    RecyclerView idAllRecycle;
    @Bind(R.id.id_rl_all)
    RelativeLayout idRlAll;
    @Bind(R.id.id_tv_chose_hint)
    TextView idTvChoseHint;

    @Bind(R.id.id_tv_all_hint)
    TextView idTvAllHint;
    @Bind(R.id.id_tv_chose_operation_hint)
    TextView idTvChoseOperationHint;
    @Bind(R.id.id_edit_keyword)
    EditText idEditKeyword;
    @Bind(R.id.id_img_deleteImage)
    ImageView idImgDeleteImage;

    private ChoseRecyclerAdapter choseAdapter;
    private AllRecyclerAdapter allAdapter;
    /**
     * Read from the TagUpdateType extra with a default of -1, which matches no case in any switch
     * that branches on it.
     */
    private int updateType;//0修改fsp，1修改ffb
    /**
     * Parcelled from the intent; it supplies the old fsp, ffb and other fields sent on submit, and
     * receives the new value after a successful submit.
     */
    private DocApproveListDeatilBean docApproveDetail;
    private ArrayList<DepartmentTypeBean> departmentTypes = new ArrayList<DepartmentTypeBean>();
    /**
     * Self reference used as the Context and as the request tag inside the anonymous listeners.
     */
    private UpdateFspRecyclerActivity activity;

    /**
     * The order of this list is the order submitted; it changes through drags, taps on search
     * results and swipes.
     */
    private List<String> chosenNames = new ArrayList<String>();
    /**
     * Latest search results minus any name already in chosenNames.
     */
    private List<String> allNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_update_fsp);
        // Binding must happen before setListener and init, because both dereference the bound view
        // fields.
        ButterKnife.bind(this);
        // Assigned before init, which passes it to the adapters and to CtUtil.
        this.activity = this;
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
        idEditKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                int len = keyword.length();
                // Emptying the box only hides the clear icon; the previous results stay in
                // allNames and no request is sent.
                if (len == 0) {
                    idImgDeleteImage.setVisibility(View.GONE);
                } else {
                    // Each edit that leaves non-empty text starts a search. Cancelling the
                    // requests tagged with this activity first keeps an older search still in
                    // flight from overwriting allNames after a newer one.
                    BaseApplication.getInstance().cancelPendingRequests(activity);
                    loadEmployees(keyword);
                    idImgDeleteImage.setVisibility(View.VISIBLE);
                }
            }
        });
        idEditKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and searches again with the current text.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) { //修改回车键功能
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    UpdateFspRecyclerActivity.this.getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = idEditKeyword.getText().toString().trim();
                    // A blank keyword sends no request and shows no toast.
                    if (!StringUtils.isBlank(keyword)) {
                        loadEmployees(keyword);
                        ToastUtils.showShortToast(activity, "开始查询:" + keyword);
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    LogUtils.d("UpdateFspRecyclerActivity", "删除键--------------");
                }
                // Returning false leaves the key event to the EditText's own handling, so Enter
                // and Delete still act on the text.
                return false;
            }
        });
    }

    @Override
    protected void HandleRightNavBtn() {
        // With no names chosen, a toast is shown and nothing is submitted.
        if (chosenNames.size() == 0) {
            ToastUtils.showOnceToast(activity, R.string.ct_update_chose_ffb_list_is_empty);
            return;
        } else {
            // Each name is followed by "\r\n". For example, ["A", "B"] becomes "A\r\nB\r\n",
            // trailing separator included.
            StringBuffer sb = new StringBuffer();
            for (String chosenName : chosenNames) {
                sb.append(chosenName);
                sb.append("\r\n");
            }
            loadProgressDialog("正在提交");
            // Type 0 sends the joined list as newFsp and the current ffb as newFfb. Type 1 resends
            // the current fsp as newFsp and sends the joined list as newFfb, so only the edited
            // field changes.
            switch (updateType) {
                case 0:
                    submitFsp(userBean.getName(), docApproveDetail.getFtitle(), docApproveDetail.getFno(), docApproveDetail.getFsp(),
                            sb.toString(), docApproveDetail.getFfb(), docApproveDetail.getFbm());
                    break;
                case 1:
                    submitFsp(userBean.getName(), docApproveDetail.getFtitle(), docApproveDetail.getFno(), docApproveDetail.getFsp(),
                            docApproveDetail.getFsp(), sb.toString(), docApproveDetail.getFbm());

                    break;
            }
        }
    }

    @Override
    protected void init() {
        // Stays -1 unless the fsp list contains the current user's name; for type 1 it is always
        // -1. It is handed to the touch-helper callback.
        int itemPosition = -1;
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getResources().getString(R.string.ct_update_ok));
        idEditKeyword.setHint(R.string.ct_update_edit_search_hint);
        // Both grids show four names per row, with the same 15 spacing decoration and default
        // animator.
        idChoseRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        idAllRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        idChoseRecycle.addItemDecoration(new SpaceItemDecoration(15));
        idAllRecycle.addItemDecoration(new SpaceItemDecoration(15));
        idChoseRecycle.setItemAnimator(new DefaultItemAnimator());
        idAllRecycle.setItemAnimator(new DefaultItemAnimator());
        choseAdapter = new ChoseRecyclerAdapter(activity, chosenNames);
        allAdapter = new AllRecyclerAdapter(activity, allNames);
        allAdapter.setOnAllTabsListener(this);
        idChoseRecycle.setAdapter(choseAdapter);
        idAllRecycle.setAdapter(allAdapter);

        Intent intent = getIntent();
        // Everything below, including loading the users, the title texts and the first search,
        // happens only when an intent is present.
        if (intent != null) {
            userBean = CtUtil.getBindUserBean(activity);
            compoundsBean = CtUtil.getBindCompoundsBean(activity, userBean);
            docApproveDetail = intent.getParcelableExtra("DocApproveListDeatilBean");
            updateType = intent.getIntExtra("TagUpdateType", -1);
            switch (updateType) {
                case 0: {
                    mTitleTextView.setText(R.string.ct_update_fsp_title);
                    idTvChoseHint.setText(R.string.ct_update_chose_hint_fsp);
                    idTvChoseOperationHint.setText(R.string.ct_update_chose_operation_hint_fsp);
                    idTvAllHint.setText(R.string.ct_update_all_hint_fsp);
                    // Trimming first removes the trailing separator that HandleRightNavBtn
                    // appends. For example, "A\r\nB\r\n" becomes "A\r\nB" and then ["A", "B"]. An
                    // empty fsp yields a single empty-string entry.
                    String fsp = docApproveDetail.getFsp().trim();
                    String[] fspArray = fsp.split("\r\n");
                    chosenNames.addAll(Arrays.asList(fspArray));
                    // Finds the first index whose trimmed name equals the user's trimmed name,
                    // then stops.
                    for (int i = 0; i < fspArray.length; i++) {
                        String name = fspArray[i];
                        if (userBean.getName().trim().equals(name.trim())) {
                            itemPosition = i;
                            break;
                        }
                    }
                    break;
                }
                case 1:
                    mTitleTextView.setText(R.string.ct_update_ffb_title);
                    idTvChoseHint.setText(R.string.ct_update_chose_hint_ffb);
                    idTvChoseOperationHint.setText(R.string.ct_update_chose_operation_hint_ffb);
                    idTvAllHint.setText(R.string.ct_update_all_hint_ffb);
                    String ffb = docApproveDetail.getFfb().trim();
                    String[] ffbArray = ffb.split("\r\n");
                    chosenNames.addAll(Arrays.asList(ffbArray));
                    break;
            }
            // Drag and swipe are attached only to the chosen grid. The callback reports back
            // through this activity as OnMoveAndSwipedListener, together with the user's index and
            // updateType.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this, itemPosition, updateType);
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(idChoseRecycle);
            choseAdapter.notifyDataSetChanged();
            // The first search uses the signed-in user's own name.
            loadEmployees(userBean.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.id_img_deleteImage})
    @Override
    public void onClick(View v) {
        // Taps that CtUtil counts as a fast double click are dropped.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_img_deleteImage:
                // Setting empty text fires afterTextChanged with length 0, which hides this icon
                // and sends no search.
                idEditKeyword.setText("");
                break;
        }
    }

    @Override
    public void allTabsItemClick(View view, int position) {
        // The name is trimmed before the duplicate check and before it is stored.
        String name = allNames.get(position).trim();
        // A name already chosen is refused with a toast and stays in allNames.
        if (chosenNames.contains(name)) {
            ToastUtils.showOnceToast(activity, R.string.ct_update_fsp_is_people_repeat);
        } else {
            // Appends the name as the last chosen item. For example, with 3 chosen names the new
            // one lands at index 3; both grids are notified of that position, and the chosen grid
            // scrolls to it.
            chosenNames.add(chosenNames.size(), name);
            allNames.remove(position);
            allAdapter.notifyItemRemoved(position);
            choseAdapter.notifyItemInserted(chosenNames.size() - 1);
            idChoseRecycle.scrollToPosition(chosenNames.size() - 1);
        }

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries in the backing list, so the order submitted follows the drag.
        Collections.swap(chosenNames, fromPosition, toPosition);
        choseAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Reads the name before removing it, then appends it to the end of allNames so it can be
        // picked again.
        allNames.add(allNames.size(), chosenNames.get(position));
        chosenNames.remove(position);
        choseAdapter.notifyItemRemoved(position);
        allAdapter.notifyItemInserted(allNames.size() - 1);
    }

    @Override
    public boolean checkCurrentPosition(int position) {
        // Reports whether the chosen item at position is the current user, comparing trimmed
        // names.
        String posName = chosenNames.get(position).trim();
        if (userBean.getName().trim().equals(posName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Overriding without calling super means the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 公文修改(fsp和ffb共用)
     */
    private void submitFsp(final String name, final String title, final String no, final String oldFsp,
                           final String newFsp, final String newFfb, final String fbm) {
        // When net_mode is 0 no request is sent, and the progress dialog opened by
        // HandleRightNavBtn is dismissed here.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            // oldFsp is always the document's current fsp; newFsp and newFfb carry the result of
            // the edit.
            Map<String, String> params = new HashMap<>();
            params.put("bid", "9");
            params.put("fmen", name);
            params.put("ftitle", title);
            params.put("fno", no);
            params.put("oldFsp", oldFsp);
            params.put("newFsp", newFsp);
            params.put("newFfb", newFfb);
            params.put("fbm", fbm);
            params.put("OAflag", "1");
            params.put("compoundsId", compoundsBean.getId());
            JsonObjectDefaultPostRequest jsonObjectRequest = new JsonObjectDefaultPostRequest("http://203.0.113.10:8080/YGJ/documentProcessing/updateFsp.action?async=y&", params, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((JSONObject) response);
                }

                public void handleResponse(final JSONObject response) {
                    LogUtils.d("UpdateFspRecyclerActivity", "公文审批流程修改(包含发布对象)response+" + response.toString());

                    try {
                        // The server's "code" string is parsed as an integer: 1 means success, 0
                        // shows an error toast, and -1 means the session has expired.
                        switch (Integer.valueOf(response.getString("code"))) {
                            case 1: {
                                dismissProgressDialog();
                                // The document is updated and screens are closed only when the
                                // user confirms the success dialog.
                                CtUtil.showYesNoDialog(activity, null, "修改成功", null, "好的", null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        dialog.cancel();
                                        Intent intent = new Intent();
                                        // Stores the submitted value in the field that was edited,
                                        // matching the choice made in HandleRightNavBtn.
                                        switch (updateType) {
                                            case 0:
                                                docApproveDetail.setFsp(newFsp);
                                                break;
                                            case 1:
                                                docApproveDetail.setFfb(newFfb);
                                                break;
                                        }
                                        // Closes screens through ActivityCollector, including
                                        // ExamineInstructionsActivity and
                                        // DocApproveListDetailActivity.
                                        ActivityCollector.newInStance().finishActivity();
                                        ActivityCollector.newInStance().finishActivity(ExamineInstructionsActivity.class);
                                        ActivityCollector.newInStance().finishActivity(DocApproveListDetailActivity.class);
                                    }
                                });
                                break;
                            }
                            case 0:
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            case -1:
                                // After logging in again, the same submit is repeated with
                                // identical arguments. The progress dialog is left open for that
                                // retry.
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        submitFsp(name, title, no, oldFsp, newFsp, newFfb, fbm);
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
                    LogUtils.d("UpdateFspRecyclerActivity", "公文审批流程修改(包含发布对象)VolleyError------" + error.getMessage());
                    // Transport errors dismiss the dialog and show a busy-service toast; nothing
                    // is retried.
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });

            // Tagging the request with the activity lets cancelPendingRequests(activity) cancel it
            // too.
            BaseApplication.getInstance().addToRequestQueue(jsonObjectRequest, activity);
        }
    }

    /**
     * 加载员工下拉列表
     *
     * @param name 名字
     */
    private void loadEmployees(final String name) {
        // When offline, no search is sent; dismissProgressDialog is called here even though no
        // dialog was opened for a search.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("bid", "9");
            params.put("name", name);
            params.put("compoundsId", compoundsBean.getId());
            params.put("OAflag", "1");
            // A GET search on name, scoped by compoundsId like the submit request.
            JsonObjectDefaultGetRequest jsonObjectRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/announcement/queryOaPeople.action?async=y&", params, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((JSONObject) response);
                }

                public void handleResponse(final JSONObject response) {
                    LogUtils.d("UpdateFspRecyclerActivity", "获取云办公员工列表response+" + response.toString());
                    try {
                        switch (Integer.valueOf(response.getString("code"))) {
                            case 1:
                                dismissProgressDialog();
                                List<YunWorkEmployeeBean> yunWorkEmployeeList = YunWorkEmployeeBean.formatYunWorkEmployeeBeanData(response.toString());
                                // allNames is rebuilt from scratch with trimmed names, so each
                                // search replaces the previous results.
                                allNames.clear();
                                for (YunWorkEmployeeBean employee : yunWorkEmployeeList) {
                                    allNames.add(employee.getName().trim());
                                }
                                LogUtils.d("UpdateFspRecyclerActivity", "allTabsList.size()移除前" + allNames.size());
                                // removeAll drops every occurrence equal to a chosen name, so a
                                // person already chosen does not also appear in the results.
                                allNames.removeAll(chosenNames);
                                LogUtils.d("UpdateFspRecyclerActivity", "allTabsList.size()移除后" + allNames.size());

                                allAdapter.notifyDataSetChanged();
                                break;
                            case 0:
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            case -1:
                                // On an expired session, logs in again and repeats the search for
                                // the same name.
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        loadEmployees(name);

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
                    LogUtils.d("UpdateFspRecyclerActivity", "获取云办公员工列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });

            // Tagged with the activity so that the next keystroke's cancelPendingRequests can
            // cancel this search.
            BaseApplication.getInstance().addToRequestQueue(jsonObjectRequest, activity);
        }
    }
}
