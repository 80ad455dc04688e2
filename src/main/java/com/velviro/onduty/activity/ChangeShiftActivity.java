/*
 * Lets the bound user request a shift change: pick a duty date, pick a replacement employee, type
 * a reason and submit. The date and the employee come back from SchedulingDateActivity and
 * SelectEmployeeActivity through onActivityResult, which stores them in planDate and replacer and
 * shows them on screen. On commit, buildRemarks checks that all three inputs are present and
 * composes the remarks text. submitChangeShift then posts the two user ids, duty id, compounds id
 * and remarks with Volley. The response code picks the outcome: a success dialog that closes the
 * screen, an error toast, or a re-login followed by the same submission again.
 */
package com.velviro.onduty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.activity.SelectEmployeeActivity;
import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultPostRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.onduty.bean.PlanDateBean;
import com.fenbevel.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangeShiftActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_tvName)
    TextView idTvName;
    @Bind(R.id.id_tvDate)
    TextView idTvDate;
    @Bind(R.id.id_editReason)
    EditText idEditReason;
    @Bind(R.id.id_btnCommit)
    Button idBtnCommit;
    @Bind(R.id.id_rlAllDate)
    RelativeLayout idRlAllDate;
    @Bind(R.id.id_tvReplaceName)
    TextView idTvReplaceName;
    @Bind(R.id.id_rlAllReplaceName)
    RelativeLayout idRlAllReplaceName;

    /**
     * Loaded once at creation; its id and name are used on commit.
     */
    private UserBean user;
    /**
     * Stays null until a date is picked, and buildRemarks refuses to commit while it is null.
     */
    private PlanDateBean planDate;
    /**
     * Stays null until an employee is picked, and buildRemarks refuses to commit while it is null.
     */
    private DistributionEmployeeBean replacer;

    /**
     * Self reference used as the Context inside the anonymous callbacks below.
     */
    private ChangeShiftActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_changeshift);
        // Binding has to happen before init, because initUserName writes into idTvName.
        ButterKnife.bind(this);
        activity = this;
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    /**
     * Left empty because the views are supplied by ButterKnife binding.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_onChangeShift);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        initUserName();
    }

    /**
     * Reads the bound user and shows its name; user must be non-null here, since getName is called
     * on it directly.
     */
    private void initUserName() {
        user = CtUtil.getBindUserBean(activity);
        idTvName.setText(user.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.id_btnCommit, R.id.id_rlAllDate, R.id.id_rlAllReplaceName})
    public void onClick(View v) {
        // Rapid repeat taps are ignored even when they pass the listener's own debouncing.
        if (CtUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.id_btnCommit:
                // A null result means a check failed and a toast has already been shown, so no
                // dialog or request follows.
                StringBuilder remarksSbr = buildRemarks();
                if (remarksSbr != null) {
                    LogUtils.d("ChangeShiftActivity", "remarks: " + remarksSbr.toString());
                    loadProgressDialog(getString(R.string.ct_commiting));
                    // buildRemarks returning non-null guarantees planDate and replacer are set.
                    // The "" + concatenation turns the plan's ids into the strings the request
                    // parameters need.
                    submitChangeShift(user.getId(), replacer.getId(),
                            "" + planDate.getId(), "" + planDate.getCompounds_id(), remarksSbr.toString());
                }
                break;
            // 选择调班的日期
            case R.id.id_rlAllDate:
                // Request code 67 is matched in onActivityResult to receive the chosen date.
                startActivityForResult(new Intent(activity, SchedulingDateActivity.class), 67);
                break;
            // 选择调班替班人
            case R.id.id_rlAllReplaceName:
                Intent intent = new Intent(activity, SelectEmployeeActivity.class);
                intent.putExtra("selectMethod", 1);
                // Request code 41 is matched in onActivityResult to receive the chosen employee.
                startActivityForResult(intent, 41);
                break;
        }
    }

    /**
     * Checks in order date, then replacer, then reason; the first one missing shows its toast and
     * null is returned. For example, with a date and replacer chosen but a reason of three spaces,
     * the trimmed reason is blank, so the reason toast appears. When all are present, the text is
     * the hint, people label, user name, duty date, replace label, replacer name, a newline, the
     * reason label and the reason.
     */
    @Nullable
    private StringBuilder buildRemarks() {
        StringBuilder remarksSbr = null;
        if (planDate == null)
            ToastUtils.showOnceToast(activity, R.string.ct_onChangeShiftSelectDateHint);
        else if (replacer == null)
            ToastUtils.showOnceToast(activity, R.string.ct_onChangeShiftPeopleReplaceHint);
        else {
            // Trimming makes a whitespace-only reason count as blank.
            String reasonStr = idEditReason.getText().toString().trim();
            if (StringUtils.isBlank(reasonStr))
                ToastUtils.showOnceToast(activity, R.string.ct_onChangeShiftReasonHint);
            else {
                remarksSbr = new StringBuilder(getString(R.string.ct_onChangeShiftHint));
                remarksSbr.append(getString(R.string.ct_onChangeShiftPeople))
                        .append(user.getName())
                        .append(planDate.getDuty_date())
                        .append(getString(R.string.ct_onChangeShiftReplaceName))
                        .append(replacer.getName()).append("\n")
                        .append(getString(R.string.ct_onChangeShiftReasonTwo))
                        .append(reasonStr);
            }
        }
        return remarksSbr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data leaves the earlier selection and its label unchanged.
        switch (requestCode) {
            // 选择调班替班人
            case 41:
                if (resultCode == RESULT_OK && data != null) {
                    // The picked employee arrives as a parcelable under this key.
                    replacer = data.getParcelableExtra("DistributionEmployeeBean");
                    idTvReplaceName.setText(replacer.getName()); // 选中人的名字
                }
                break;
            // 选择调班的日期
            case 67:
                if (resultCode == RESULT_OK && data != null) {
                    // A newly picked date replaces any earlier one, and its duty date is shown.
                    planDate = data.getParcelableExtra("PlanDateBean");
                    idTvDate.setText(planDate.getDuty_date());
                }
                break;
        }
    }

    // 提交调班申请
    private void submitChangeShift(final String userId1, final String userId2,
                                   final String dutyId, final String compoundsId, final String remarks) {
        // With net_mode 0 nothing is sent; the no-connection toast shows and the progress dialog
        // opened in onClick is dismissed here.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            String bid = "9";
            String url = "http://203.0.113.10:8080/YGJ/dutyAction!upadteDutyPlan.action?async=y&";
            // Sent as request parameters along with the fixed bid.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("bid", bid);
            paramsMap.put("user_id1", userId1);
            paramsMap.put("user_id2", userId2);
            paramsMap.put("dutyId", dutyId);
            paramsMap.put("compoundsId", compoundsId);
            paramsMap.put("remarks", remarks);

            JsonObjectDefaultPostRequest request = new JsonObjectDefaultPostRequest(url, paramsMap,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.d("ChangeShiftActivity", "提交调班申请response=============" + response.toString());
                            try {
                                // The code arrives as a string; a missing or non-numeric code
                                // throws and ends in the catch below, which only prints the stack
                                // trace.
                                int code = Integer.valueOf(response.getString("code"));
                                switch (code) {
                                    // On -1 the progress dialog stays up while a re-login runs,
                                    // after which the same arguments are submitted again.
                                    case -1:
                                        //重新登录，再加载数据
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity,
                                                new RequestManage.DoNextRequestListener() {
                                                    @Override
                                                    public void beginRequest() {
                                                        submitChangeShift(userId1, userId2,
                                                                dutyId, compoundsId, remarks);
                                                    }
                                                });
                                        break;
                                    case 1:
                                        dismissProgressDialog();
                                        // The dialog has a single OK button, and pressing it
                                        // finishes an activity through ActivityCollector.
                                        CtUtil.showAlertView(
                                                getString(R.string.ct_tips),
                                                getString(R.string.ct_onChangeShiftSuccess),
                                                null, new String[]{getString(R.string.ct_ok_two)},
                                                null, activity, true,
                                                new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(Object object, int position) {
                                                        ActivityCollector.newInStance().finishActivity();
                                                    }
                                                }, false, null, true);
                                        break;

                                    // On 0 the dialog is dismissed and an error toast is shown,
                                    // while the screen stays open for another try.
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport or server failure dismisses the dialog and shows a busy toast,
                    // without retrying.
                    LogUtils.d("ChangeShiftActivity", "提交调班申请VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });

            // Queues the request, and Volley calls one of the listeners above when it completes.
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }
}
