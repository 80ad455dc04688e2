/*
 * Screen where an approver adds a comment to a document under review and then submits it, sends it
 * back to the drafter, or returns it to the previous level. The detail bean comes in through the
 * launching Intent and fills the read-only fps, ffb and fsp views. The sign, allow and read
 * buttons append text to the comment box and set contentEdited. The three actions sit in a pop-up
 * bar that showSelectedBar toggles. Each action first runs buildFpsContent, which opens a progress
 * dialog, and then posts the form with Volley; every later path must close that dialog.
 */
package com.velviro.docapprove.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultPostRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.docapprove.bean.DocApproveListDeatilBean;
import com.fenbevel.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公文审批批示
 */

public class ExamineInstructionsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for LogUtils output; it is the simple class name, so log lines from this screen can be
     * filtered together.
     */
    private static final String logTag = ExamineInstructionsActivity.class.getSimpleName();
    /**
     * Existing fps text of the document, shown read-only; new comments are appended after it when
     * the form is built.
     */
    @Bind(R.id.id_tv_fps_content)
    TextView idTvFpsContent;
    @Bind(R.id.id_ll_fps_one_all)
    LinearLayout idLlFpsOneAll;
    @Bind(R.id.id_tv_ffb)
    TextView idTvFfb;
    @Bind(R.id.id_img_edit_ffb)
    ImageView idImgEditFfb;
    @Bind(R.id.id_tv_fsp)
    TextView idTvFsp;
    @Bind(R.id.id_img_edit_fsp)
    ImageView idImgEditFsp;
    /**
     * Box where the approver types a new comment; the quick-insert buttons below also write into
     * it.
     */
    @Bind(R.id.id_edit_fps_content)
    EditText idEditFpsContent;
    /**
     * The allow, read and sign buttons append fixed text and the user's name to idEditFpsContent
     * instead of sending anything.
     */
    @Bind(R.id.id_tv_fps_type_allow)
    TextView idTvFpsTypeAllow;
    @Bind(R.id.id_tv_fps_type_read)
    TextView idTvFpsTypeRead;
    @Bind(R.id.id_tv_fps_type_sign)
    TextView idTvFpsTypeSign;
    /**
     * 无网络时的网络模式值
     */
    private final int defaultMode = 0;
    /**
     * 当前Activity实例
     */
    private ExamineInstructionsActivity activityContext;
    /**
     * Full-screen frame behind the action bar; tapping it closes the bar, and the hide animation's
     * end listener sets it to GONE.
     */
    @Bind(R.id.id_fl_selected_outside)
    FrameLayout idFlSelectedOutside;
    @Bind(R.id.id_selected_all_ll)
    LinearLayout idSelectedAllLl;
    /**
     * The three action rows: four sends the document back to the drafter, five returns it to the
     * previous level, six confirms the submission.
     */
    @Bind(R.id.id_tv_selected_four)
    TextView idTvSelectedFour;
    @Bind(R.id.id_tv_selected_five)
    TextView idTvSelectedFive;
    @Bind(R.id.id_tv_selected_six)
    TextView idTvSelectedSix;
    @Bind(R.id.id_view_line_four)
    View idViewLineFour;
    @Bind(R.id.id_view_line_five)
    View idViewLineFive;
    /**
     * 展示动画
     */
    private Animation showAnim;
    /**
     * 隐藏动画
     */
    private Animation hideAnim;
    /**
     * True while the action bar is shown; showSelectedBar reads it to pick the show or hide
     * animation, so it must only change there.
     */
    public boolean isOpenSelected;

    /**
     * Logged-in user; its name is appended to comments and sent as fmen in every request.
     */
    private UserBean userBean;
    /**
     * Provides compoundsId, which is sent with every request.
     */
    private CompoundsBean compoundsBean;
    /**
     * Document being handled, read from the Intent extra "DocApproveListDeatilBean"; its fields
     * fill the views and the request parameters.
     */
    private DocApproveListDeatilBean approveBean;
    /**
     * 批示内容用户有修改标记
     */
    private boolean contentEdited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_docapprove_examineinstructions);
        activityContext = ExamineInstructionsActivity.this;
        // Binding must run before init, because init and the click handler use the @Bind fields
        // right away.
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
        // Back button on the left and a text button on the right; the right button opens the
        // action bar through HandleRightNavBtn.
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(activityContext.getResources().getString(R.string.ct_select_text));
        mTitleTextView.setText(R.string.ct_docapprove_fps_title);
        //NO.four
        idTvSelectedFour.setVisibility(View.VISIBLE);
        idViewLineFour.setVisibility(View.VISIBLE);
        //NO.five
        idTvSelectedFive.setVisibility(View.VISIBLE);
        idViewLineFive.setVisibility(View.VISIBLE);
        //NO.six
        idTvSelectedSix.setVisibility(View.VISIBLE);

        //加載動畫的兩種方式，1、代碼中直接加載,2、定義在動畫配置文件.xml中,然後在代碼中加載。(此處用第2中方法加載)
        showAnim = AnimationUtils.loadAnimation(activityContext, R.anim.scale_selectedbar_enter);
        // Loaded once here and reused on every toggle; onDestroy cancels them and sets them to
        // null.
        hideAnim = AnimationUtils.loadAnimation(activityContext, R.anim.scale_selectedbar_out);
        // Only the end of the hide animation matters: the outside frame stays visible until the
        // bar has finished shrinking, and only then is it removed.
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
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
        // The user must be read first, because the compounds lookup takes the user as an argument.
        userBean = CtUtil.getBindUserBean(activityContext);
        compoundsBean = CtUtil.getBindCompoundsBean(activityContext, userBean);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, approveBean stays null and the views keep their layout
            // defaults.
            approveBean = intent.getParcelableExtra("DocApproveListDeatilBean");
            if (approveBean != null) {
                idTvFpsContent.setText(approveBean.getFps());
                // Distribution entries are stored one per CRLF line and shown joined by commas;
                // for example "A\r\nB" is shown as "A,B".
                idTvFfb.setText(approveBean.getFfb().trim().replaceAll("\r\n", ","));
                // Each CRLF in the approval chain becomes a line holding a down arrow, so "A\r\nB"
                // is shown as A, ↓, B on three lines.
                String waitForApproveFsp = approveBean.getFsp().trim().replaceAll("\r\n", "\r\n↓\r\n");
                idTvFsp.setText(waitForApproveFsp);
            }
        }
    }

    /**
     * The right title button only toggles the action bar; nothing is sent until an action row is
     * tapped.
     */
    @Override
    protected void HandleRightNavBtn() {
        //操作选择流程
        showSelectedBar();
    }

    @Override
    protected void onDestroy() {
        // Both animations are cancelled and released before the base class tears down the
        // activity.
        if (hideAnim != null) {
            hideAnim.cancel();
            hideAnim = null;
        }
        if (showAnim != null) {
            showAnim.cancel();
            showAnim = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_tv_fps_type_allow, R.id.id_tv_fps_type_read, R.id.id_tv_fps_type_sign, R.id.id_img_edit_ffb,
            R.id.id_img_edit_fsp, R.id.id_fl_selected_outside, R.id.id_tv_selected_four, R.id.id_tv_selected_five, R.id.id_tv_selected_six})
    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the last one are dropped, which stops a double tap on
        // an action row from posting the same request twice.
        if (CtUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            // Tapping outside the bar calls the toggle; the bar is open at that point, so this
            // closes it.
            case R.id.id_fl_selected_outside://隐藏选择框
                showSelectedBar();
                break;
            case R.id.id_img_edit_ffb://分发部门修改
                Intent recyclerIntent1 = new Intent(activityContext, UpdateFspRecyclerActivity.class);
                // TagUpdateType 1 opens the editor for the ffb list and 0 opens it for the fsp
                // chain; both get the same document bean.
                recyclerIntent1.putExtra("TagUpdateType", 1);
                recyclerIntent1.putExtra("DocApproveListDeatilBean", approveBean);
                startActivity(recyclerIntent1);
                break;
            case R.id.id_img_edit_fsp://审批流程修改
                Intent recyclerIntent2 = new Intent(activityContext, UpdateFspRecyclerActivity.class);
                recyclerIntent2.putExtra("TagUpdateType", 0);
                recyclerIntent2.putExtra("DocApproveListDeatilBean", approveBean);
                startActivity(recyclerIntent2);
                break;
            // Sign appends the user's name to the trimmed box text, with a "。" in front only when
            // the document already has fps text.
            case R.id.id_tv_fps_type_sign://阅办签署-签字
                String editNameStr = idEditFpsContent.getText().toString().trim();
                if (!StringUtils.isBlank(approveBean.getFps()))
                    editNameStr = editNameStr + "。";
                // For example, box text "ok", existing fps present and name "N" give "ok。N"; with
                // blank existing fps the result is "okN".
                editNameStr = editNameStr + userBean.getName();
                idEditFpsContent.setText(editNameStr);
                // The cursor is moved to the end so further typing continues after the inserted
                // text.
                idEditFpsContent.setSelection(editNameStr.length());
                // Marks the comment as signed, so buildFpsContent does not append "。" and the name
                // a second time.
                contentEdited = true;
                break;
            case R.id.id_tv_fps_type_allow://阅办签署-允行
                // Appends the allow text, "。" and the user's name straight after the trimmed box
                // text, with no separator before the allow text.
                String editAllowStr=idEditFpsContent.getText().toString().trim() + getString(R.string.ct_docapprove_fps_type_allow) + "。" + userBean.getName();
                idEditFpsContent.setText(editAllowStr);
                idEditFpsContent.setSelection(editAllowStr.length());
                contentEdited = true;
                break;
            case R.id.id_tv_fps_type_read://阅办签署-阅示
                // Same pattern as allow, using the read text; it also sets contentEdited so the
                // name is not added again later.
                String editReadStr=idEditFpsContent.getText().toString().trim() + getString(R.string.ct_docapprove_fps_type_read) + "。" + userBean.getName();
                idEditFpsContent.setText(editReadStr);
                idEditFpsContent.setSelection(editReadStr.length());
                contentEdited = true;
                break;

            //该操作类方法请尽量放在switch语句下方
            case R.id.id_tv_selected_four://公文审批批示-退回起草人
                // Each action closes the bar first, then builds the comment; if the box is blank,
                // buildFpsContent returns null and nothing is sent.
                showSelectedBar();
                StringBuffer FpsContentStr0 = buildFpsContent();
                if (FpsContentStr0 != null) {
                    // Sends the document's fmen1 and the full comment to the drafter endpoint; the
                    // current user is sent as fmen.
                    backToDrafter(userBean.getName(), approveBean.getFtitle(), approveBean.getFno(), approveBean.getFmen1(), FpsContentStr0.toString());
                }
                break;
            case R.id.id_tv_selected_five://公文审批批示-退单到上一级
                showSelectedBar();
                StringBuffer FpsContentStr1 = buildFpsContent();
                if (FpsContentStr1 != null) {
                    // Returning to the previous level sends the fsp chain as well as fmen1.
                    cancelToPrevious(userBean.getName(), approveBean.getFtitle(), approveBean.getFno(), approveBean.getFsp(), approveBean.getFmen1(), FpsContentStr1.toString());
                }
                break;
            case R.id.id_tv_selected_six://公文审批批示-确认提交
                showSelectedBar();
                StringBuffer FpsContentStr2 = buildFpsContent();
                if (FpsContentStr2 != null) {
                    // Confirming sends fsp, ffb, rowguid and fbm from the bean together with the
                    // built comment.
                    submitApprove(userBean.getName(), approveBean.getFtitle(), approveBean.getFno(), approveBean.getFsp(), FpsContentStr2.toString(),
                            approveBean.getFfb(), approveBean.getRowguid(), approveBean.getFbm());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the full fps value to post, or null with a toast when the box is blank.
     */
    @Nullable
    private StringBuffer buildFpsContent() {
        // The box text is trimmed first, so a box with only spaces counts as blank.
        String fpsContentTxt = idEditFpsContent.getText().toString().trim();
        if (StringUtils.isBlank(fpsContentTxt)) {
            ToastUtils.showOnceToast(activityContext, R.string.ct_docapprove_input_fps_hint);
            return null;
        }
        // The progress dialog opens only after validation passes; every caller's request path then
        // has to dismiss it.
        loadProgressDialog("正在提交");
        StringBuffer sb = new StringBuffer();
        // The new comment goes on its own CRLF line after any existing fps text; with blank
        // existing text the result starts with CRLF.
        if (!StringUtils.isBlank(approveBean.getFps())) {
            sb.append(approveBean.getFps());
        }
        sb.append("\r\n");
        sb.append(fpsContentTxt);
        // Name is added only if no quick-insert button was used. For example, existing fps "X",
        // box "agree", name "N" and contentEdited false give "X\r\nagree。N" followed by a space
        // and the time.
        if (!contentEdited) {
            sb.append("。");
            sb.append(userBean.getName());
        }
        // Time stamp is the current time in yyyy-MM-dd HH:mm form, and it is always the last part
        // of the comment.
        String formatDateTime = DateUtil.getFormatDateTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
        sb.append(" ");
        sb.append(formatDateTime);
        LogUtils.d(logTag, "sb--------" + sb.toString());
        // A StringBuffer is returned and callers call toString on it before passing it to the
        // request methods.
        return sb;
    }

    /**
     * 显示或隐藏操作选择栏
     */
    public void showSelectedBar() {
        // When open, only the hide animation starts here; the outside frame is hidden later by the
        // animation listener.
        if (isOpenSelected) {
            //开始隐藏动画
            idSelectedAllLl.startAnimation(hideAnim);//注意动画顺序
            isOpenSelected = false;
        } else {
            // The outside frame must be visible before the show animation starts, or the bar would
            // animate inside a hidden parent.
            idFlSelectedOutside.setVisibility(View.VISIBLE);
            //开始展示动画
            idSelectedAllLl.startAnimation(showAnim);//注意动画顺序
            isOpenSelected = true;
        }
    }

    /**
     * 审批流程提交
     *
     * @param fmen    当前的审批人
     * @param ftitle  公文标题
     * @param fno     公文编号
     * @param fsp     审批流程
     * @param fpsPost 批示内容
     * @param ffb     分发部门
     * @param rowguid 公文id
     * @param fbm     当前能处理的部门
     */
    private void submitApprove(final String fmen, final String ftitle, final String fno, final String fsp, final String fpsPost,
                               final String ffb, final String rowguid, final String fbm) {
        // net_mode equal to 0 means no network: the user gets a toast, the dialog opened by
        // buildFpsContent is closed, and nothing is posted.
        if (GlobalVariables.net_mode == defaultMode) {
            ToastUtils.showOnceLongToast(activityContext, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            // All values are sent as form parameters; OAflag is always "1" and compoundsId comes
            // from the bound compounds bean.
            Map<String, String> param = new HashMap<>();
            param.put("fmen", fmen);
            param.put("ftitle", ftitle);
            param.put("fno", fno);
            param.put("fsp", fsp);
            param.put("fps", fpsPost);
            param.put("ffb", ffb);
            param.put("rowguid", rowguid);
            param.put("fbm", fbm);
            param.put("OAflag", "1");
            param.put("compoundsId", compoundsBean.getId());

            // Posts to the approve action; the listener casts the response to JSONObject and
            // branches on its "code" string parsed as an integer.
            JsonObjectDefaultPostRequest jsonObjectDefaultPostRequest =
                    new JsonObjectDefaultPostRequest("http://203.0.113.10:8080/YGJ/documentProcessing/documentProcessingApprove.action?async=y&",
                            param, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleResponse((JSONObject) response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(logTag, "公文审批确认提交response+" + response.toString());
                            try {
                                // Code -1 starts a re-login and then retries, 0 shows an error
                                // toast, and 1 shows a success dialog. Any other code matches no
                                // case, so no branch runs and the progress dialog is not closed.
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activityContext, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // The retry calls this method again with the same
                                                // final arguments, so the comment and its time stamp
                                                // are not rebuilt. The progress dialog is still open
                                                // and a later branch closes it.
                                                submitApprove(fmen, ftitle, fno, fsp, fpsPost, ffb, rowguid, fbm);
                                            }
                                        });
                                        break;
                                    case 0://失败
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activityContext, R.string.ct_net_is_no_error);
                                        break;
                                    case 1://提交成功
                                        dismissProgressDialog();
                                        // On success the dialog is closed before the confirm
                                        // dialog appears; its only button is the "好的" label.
                                        CtUtil.showYesNoDialog(activityContext, null, "提交成功", null, "好的",
                                                null, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Closing the dialog also finishes this screen and
                                                        // the list detail screen, so the user returns past
                                                        // both.
                                                        dialog.dismiss();
                                                        dialog.cancel();
                                                        //关闭当前activity
                                                        ActivityCollector.newInStance().finishActivity();
                                                        //关闭收文列表详情activity
                                                        ActivityCollector.newInStance().finishActivity(DocApproveListDetailActivity.class);
                                                    }
                                                });
                                        break;
                                }
                            } catch (JSONException e) {
                                // A missing "code" key is only printed; the progress dialog stays
                                // open in that case.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Transport errors, including timeouts and HTTP failures, close the dialog
                        // and show the busy message; no retry is made.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.d(logTag, "公文审批确认提交VolleyError------" + error.getMessage());
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activityContext, R.string.ct_service_is_busy);
                        }
                    });
            // The request is queued together with this activity as its second argument.
            BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultPostRequest, this);
        }
    }

    /**
     * 公文审批退单到起草人
     *
     * @param fmen    当前的审批人
     * @param ftitle  公文标题
     * @param fno     公文编号
     * @param fmen1   下一级审批人
     * @param fpsPost 批示内容
     */
    private void backToDrafter(final String fmen, final String ftitle, final String fno, final String fmen1, final String fpsPost) {
        // Same offline check as submitApprove: toast, close the dialog, and send nothing.
        if (GlobalVariables.net_mode == defaultMode) {
            ToastUtils.showOnceLongToast(activityContext, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            // This form carries fmen1 but no fsp, ffb, rowguid or fbm, unlike the submit form.
            Map<String, String> param = new HashMap<>();
            param.put("fmen", fmen);
            param.put("ftitle", ftitle);
            param.put("fno", fno);
            param.put("fmen1", fmen1);
            param.put("OAflag", "1");
            param.put("compoundsId", compoundsBean.getId());
            param.put("fps", fpsPost);

            // Posts to the back-to-drafter action; the response codes -1, 0 and 1 are handled as
            // in submitApprove.
            JsonObjectDefaultPostRequest jsonObjectDefaultPostRequest =
                    new JsonObjectDefaultPostRequest("http://203.0.113.10:8080/YGJ/documentProcessing/backToTheDrafters.action?async=y&",
                            param, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleResponse((JSONObject) response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(logTag, "公文审批退单到起草人response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activityContext, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // The retry after re-login reuses the original five
                                                // arguments unchanged.
                                                backToDrafter(fmen, ftitle, fno, fmen1, fpsPost);
                                            }
                                        });
                                        break;
                                    case 0://失败
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activityContext, R.string.ct_net_is_no_error);
                                        break;
                                    // Success shows its own message and then finishes this screen
                                    // and the list detail screen, the same way as submit.
                                    case 1://退单成功
                                        dismissProgressDialog();
                                        CtUtil.showYesNoDialog(activityContext, null, "退单到起草人成功", null, "好的",
                                                null, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        dialog.cancel();
                                                        //关闭当前activity
                                                        ActivityCollector.newInStance().finishActivity();
                                                        //关闭收文列表详情activity
                                                        ActivityCollector.newInStance().finishActivity(DocApproveListDetailActivity.class);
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
                            // Error path mirrors submitApprove: log the message, close the dialog,
                            // show the busy toast.
                            LogUtils.d(logTag, "公文审批退单到起草人VolleyError------" + error.getMessage());
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activityContext, R.string.ct_service_is_busy);
                        }
                    });
            // The request is queued with this activity, like the other two actions.
            BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultPostRequest, this);
        }
    }

    /**
     * 公文审批退回到上一级
     *
     * @param fmen    当前的审批人
     * @param ftitle  公文标题
     * @param fno     公文编号
     * @param fsp     审批流程
     * @param fmen1   下一级审批人
     * @param fpsPost 批示内容
     */
    private void cancelToPrevious(final String fmen, final String ftitle, final String fno, final String fsp, final String fmen1, final String fpsPost) {
        // Offline handling is the same as the other two actions, so the progress dialog is always
        // closed before returning.
        if (GlobalVariables.net_mode == defaultMode) {
            ToastUtils.showOnceLongToast(activityContext, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            // This form sends both fsp and fmen1, with the same OAflag and compoundsId as the
            // other forms.
            Map<String, String> param = new HashMap<>();
            param.put("fmen", fmen);
            param.put("ftitle", ftitle);
            param.put("fno", fno);
            param.put("fsp", fsp);
            param.put("fmen1", fmen1);
            param.put("OAflag", "1");
            param.put("compoundsId", compoundsBean.getId());
            param.put("fps", fpsPost);

            // Posts to the cancel-to-last action; code -1 re-logs in and retries, 0 shows the
            // error toast, and 1 shows the success dialog.
            JsonObjectDefaultPostRequest jsonObjectDefaultPostRequest =
                    new JsonObjectDefaultPostRequest("http://203.0.113.10:8080/YGJ/documentProcessing/cancelTheOrderToLast.action?async=y&",
                            param, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleResponse((JSONObject) response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(logTag, "公文审批退单到上一级response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activityContext, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // The retry passes the same six arguments back into
                                                // this method.
                                                cancelToPrevious(fmen, ftitle, fno, fsp, fmen1, fpsPost);
                                            }
                                        });
                                        break;
                                    case 0://失败
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activityContext, R.string.ct_net_is_no_error);
                                        break;
                                    case 1://退单成功
                                        // After the confirm dialog, this screen and the list
                                        // detail screen are finished, matching the other two
                                        // actions.
                                        dismissProgressDialog();
                                        CtUtil.showYesNoDialog(activityContext, null, "退单到上一级成功", null, "好的",
                                                null, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        dialog.cancel();
                                                        //关闭当前activity
                                                        ActivityCollector.newInStance().finishActivity();
                                                        //关闭收文列表详情activity
                                                        ActivityCollector.newInStance().finishActivity(DocApproveListDetailActivity.class);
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
                            LogUtils.d(logTag, "公文审批退单到上一级VolleyError------" + error.getMessage());
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activityContext, R.string.ct_service_is_busy);
                        }
                    });
            // The request is queued with this activity as its second argument; the result arrives
            // in the listeners above.
            BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultPostRequest, this);
        }
    }
}
