/*
 * Shows one compound's duty plan for a day, and lets the user call a listed person, pick another
 * day or open the shift-change screen. init fills the title bar and sets the subtitle to today. It
 * then builds the animations, the date picker and the list, looks up the bound user's compound and
 * loads today's plan through loadDutyPlan. The right title button toggles a drop-down menu whose
 * open state lives in isOpenSelected, and its entries route through onClick, where picking a date
 * reloads the plan. A successful reply refills dutyPlanList in place and moves the subtitle to the
 * queried day, while an expired session logs in again and repeats the same request.
 */
package com.velviro.onduty.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.onduty.adapter.OnDutyPlanAdapter;
import com.velviro.onduty.bean.OnDutyPlanBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 值班管理-首页-计划表
 */
public class OnDutyPlanActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_recycler)
    RecyclerView idRecycler;//列表
    @Bind(R.id.id_subHint)
    TextView idSubHint;
    @Bind(R.id.id_tv_selected_one)
    TextView idTvSelectedOne;//选择日期
    @Bind(R.id.id_view_line_one)
    View idViewLineOne;//顶部弹出框分割线
    @Bind(R.id.id_tv_selected_two)
    TextView idTvSelectedTwo;//换班申请
    @Bind(R.id.id_selected_all_ll)
    LinearLayout idSelectedAllLl;//底层弹出框
    @Bind(R.id.id_fl_selected_outside)
    FrameLayout idFlSelectedOutside;//外层弹出框

    /**
     * A typed reference to this activity, used as the Context inside the anonymous listeners
     * below.
     */
    private OnDutyPlanActivity activity;
    /**
     * The adapter and the item click handler both use this one list object, so it is cleared and
     * refilled in place rather than replaced, and its indexes match adapter positions.
     */
    private List<OnDutyPlanBean> dutyPlanList = new ArrayList<OnDutyPlanBean>();
    private OnDutyPlanAdapter adapter;
    private Animation selectedBarEnterAnim;//弹出框动画
    private Animation selectedBarExitAnim;//收起框动画
    /**
     * Changed only by showSelectedBar, so it must stay in step with whether the menu is actually
     * shown.
     */
    public boolean isOpenSelected;//是否展开弹框

    private CompoundsBean compoundsBean;//自己的小区
    /**
     * Built once in initTimePicker and reused for every date choice.
     */
    private TimePickerView timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_ondutyplan);
        // Binding must come before init, which uses bound views such as idSubHint and idRecycler.
        ButterKnife.bind(this);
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
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_onDutyPlanTitle);//标题
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);//返回按钮
        showRightTxtBtn(getResources().getString(R.string.ct_select_text));// 筛选按钮

        // Today in yyyy-MM-dd, the same pattern the picker callback uses, so the first subtitle
        // and request have the same form as those after a later pick.
        String curDate = DateUtil.getFormatDateTime(new Date(), "yyyy-MM-dd");
        initAnimations();//动画
        setSubHint(curDate);//小标题
        // The picker callback reads compoundsBean, which is only set a few lines below; this works
        // because the picker is opened only from a later menu click.
        initTimePicker();

        initRecyclerView();

        UserBean userBean = CtUtil.getBindUserBean(activity);
        compoundsBean = CtUtil.getBindCompoundsBean(activity, userBean);

        // compoundsBean must be non-null here, because its id keys this first request and every
        // reload after a date pick.
        loadDutyPlan(compoundsBean.getId(), curDate);
    }

    private void initAnimations() {
        selectedBarEnterAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_enter);
        selectedBarExitAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_out);
        // Hiding the outer frame waits for the end of the exit animation so the menu visibly
        // leaves first; the opening path instead makes the frame visible before animating.
        selectedBarExitAnim.setAnimationListener(new Animation.AnimationListener() {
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
    }

    /**
     * 顶部右边点击响应
     * rightTxtButton
     */
    @Override
    protected void HandleRightNavBtn() {
        // Skips the toggle when CtUtil reports a rapid repeat click, so a double tap does not open
        // and close the menu at once.
        if (!CtUtil.isFastDoubleClick()) {
            showSelectedBar();
        }
    }

    private void setSubHint(String curDate) {
        // The subtitle is the given date, one space, then the ct_onDutyPlanSubTitle text; after
        // init it changes only when a load succeeds.
        StringBuilder stringBuilder = new StringBuilder(curDate).append(" ").append(getResources().getString(R.string.ct_onDutyPlanSubTitle));
        idSubHint.setText(stringBuilder.toString());
    }

    private void initRecyclerView() {
        adapter = new OnDutyPlanAdapter(dutyPlanList);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dutyPlanList directly, which matches because the adapter was
                // built over that same list.
                final OnDutyPlanBean bean = dutyPlanList.get(position);

                // A blank number, or one that fails CtUtil.checkPhone after trimming, gives a
                // toast and stops; isBlank is tested first, so trim runs only when that test
                // passes.
                if (StringUtils.isBlank(bean.getPhone()) || !CtUtil.checkPhone(bean.getPhone().trim())) {
                    ToastUtils.showOnceToast(activity, R.string.ct_phoneIsNoUse);
                    return;
                }

                // Asks for confirmation with the trimmed number; the positive button dials it and
                // closes the dialog, the negative button only closes it.
                CtUtil.showYesNoDialog(activity, null,
                        "手机号码:"+bean.getPhone().trim(),
                        activity.getResources().getString(R.string.ct_employee_phone_call_text),
                        activity.getResources().getString(R.string.ct_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CtUtil.callPhone(activity, bean.getPhone().trim());
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        }
                );
            }
        });
    }

    private void initTimePicker() {
        // The current time in the CHINA locale sets the picker's initial date and its year range:
        // for a current year Y the wheels run from Y-3 to Y+3, with only year, month and day
        // shown.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        timePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked day uses the same yyyy-MM-dd pattern as the initial load; the
                // subtitle moves to it only if the reload succeeds.
                String curDate = DateUtil.getFormatDateTime(date, "yyyy-MM-dd");
                LogUtils.d("OnDutyPlanActivity", "time=" + curDate);
                loadDutyPlan(compoundsBean.getId(), curDate);
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setRange(calendar.get(Calendar.YEAR) - 3, calendar.get(Calendar.YEAR) + 3)
                .setBackgroundId(0xFFFFFF)
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setDividerColor(ContextCompat.getColor(activity, R.color.gray))
                .setDecorView(null)
                .build();
        timePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });
        timePicker.setDialogOutSideCancelable(true);//点击外部是否可消失
        timePicker.setKeyBackCancelable(true);//按下返回键是否可消失
    }

    @OnClick({R.id.id_tv_selected_one, R.id.id_tv_selected_two, R.id.id_fl_selected_outside})
    @Override
    public void onClick(View v) {
        // A rapid repeat click returns before any branch runs.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        // Each menu entry first calls showSelectedBar to toggle the menu and then does its action;
        // a tap on the outer frame only toggles.
        switch (v.getId()) {
            case R.id.id_tv_selected_one:
                showSelectedBar();
                // The chosen date comes back later through onTimeSelect, which calls loadDutyPlan.
                timePicker.show();
                break;
            case R.id.id_tv_selected_two:
                showSelectedBar();
                Intent intent = new Intent(activity, ChangeShiftActivity.class);
                startActivity(intent);
                break;
            case R.id.id_fl_selected_outside:
                showSelectedBar();
                break;
            default:
                break;
        }
    }

    public void showSelectedBar() {
        // Opening shows the outer frame before animating; closing only starts the exit animation,
        // and that animation's listener hides the frame when it ends.
        if (isOpenSelected) {// 如果展开了，就关闭
            idSelectedAllLl.startAnimation(selectedBarExitAnim);
            isOpenSelected = false;
        } else {
            idFlSelectedOutside.setVisibility(View.VISIBLE);
            idSelectedAllLl.startAnimation(selectedBarEnterAnim);
            isOpenSelected = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Both animations are cancelled and released before the base class finishes destroying the
        // screen.
        if (selectedBarExitAnim != null) {
            selectedBarExitAnim.cancel();
            selectedBarExitAnim = null;
        }
        if (selectedBarEnterAnim != null) {
            selectedBarEnterAnim.cancel();
            selectedBarEnterAnim = null;
        }
        super.onDestroy();
    }

    private void loadDutyPlan(final String compoundsId, final String queryTime) {
        // The progress dialog is shown first. The offline, code 0, code 1 and network-error paths
        // each dismiss it, and code -1 leaves it for the retried call, which shows it again.
        loadProgressDialog(getResources().getString(R.string.loading));

        // With net_mode 0 nothing is queued, and the list and subtitle already on screen stay as
        // they are.
        if (GlobalVariables.net_mode == 0) {//判断网络状态
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }

        // Query parameters for the GET: a fixed bid, the compound id and the day in yyyy-MM-dd.
        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", "9");
        map.put("compoundsId", compoundsId);
        map.put("queryTime", queryTime);

        final JsonObjectDefaultGetRequest jsonObj = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/dutyAction!queryDutyInfo.action?async=y&", map,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.d("OnDutyPlanActivity", "获取值班计划列表response+" + response.toString());
                        try {
                            // code arrives as a string and is parsed to an int; values other than
                            // -1, 0 and 1 match no case and change nothing.
                            switch (Integer.valueOf(response.getString("code"))) {
                                case -1://登陆会话超时，重新登录
                                    // After the new login, a fresh loadDutyPlan call requests the
                                    // same compound and day again.
                                    RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                        @Override
                                        public void beginRequest() {
                                            loadDutyPlan(compoundsId, queryTime);
                                        }
                                    });
                                    break;
                                case 0://服务器、网络异常
                                    dismissProgressDialog();
                                    ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                    break;
                                case 1:
                                    dismissProgressDialog();

                                    // Setting the subtitle here, and not when the date is picked,
                                    // keeps it naming the day whose list was last loaded.
                                    setSubHint(queryTime);//更新小标题

                                    List<OnDutyPlanBean> list = OnDutyPlanBean.formatOnDutyPlanDataList(response.toString());
                                    // Cleared in place because the adapter and item clicks share
                                    // this list; an empty result leaves the list empty and the
                                    // view blank after the notify.
                                    dutyPlanList.clear();
                                    if( list.size() > 0 ) {
                                        dutyPlanList.addAll(list);
                                    }
                                    adapter.notifyDataSetChanged();

                                    break;
                            }
                        } catch (JSONException e) {
                            // A reply that lacks a readable code field is only printed, and
                            // nothing is shown to the user.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.d("OnDutyPlanActivity", "获取值班计划列表VolleyError------" + error.getMessage());
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                }
        );
        // The request is sent only after it is added to the application's request queue, and the
        // activity is passed along with it.
        BaseApplication.getInstance().addToRequestQueue(jsonObj, this);
    }

}
