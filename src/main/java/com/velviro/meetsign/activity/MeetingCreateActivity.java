/*
 * Creates a meeting, or edits one when a QueryMeetingBean extra is present, from a
 * ButterKnife-bound form. In create mode, it fetches the compound's sign points into a picker and
 * offers an authorization toggle. When the toggle is on, the user opens AttendMeetingActivity in
 * create mode and gets the chosen attendees back. One time picker serves both the start and end
 * fields, and the view passed to show decides which field a pick fills. commitMeeting validates
 * the form, then calls addMeeting or updateMeetingInfo. Both calls share commitObserver, which
 * closes the screen on success.
 */
package com.velviro.meetsign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.velviro.attendance.bean.SignPointBean;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.config.TAGConstant;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.meetsign.bean.QueryMeetingBean;
import com.velviro.meetsign.bean.ServerCreateMeetingParamsBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 新建会议（传入QueryMeetingBean时为修改会议）
 */
public class MeetingCreateActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MeetingCreateActivity.class.getSimpleName();

    /**
     * These fields are filled by ButterKnife.bind in onCreate, which is why findViewById and
     * setListener are empty here.
     */
    @Bind(R.id.id_edit_meeting_name)
    EditText idEditMeetingName;
    @Bind(R.id.id_rl_sign_point_all)
    RelativeLayout idRlSignPointAll;
    @Bind(R.id.meeting_num_tv)
    TextView meetingNumTv;
    @Bind(R.id.id_rl_begintime_all)
    RelativeLayout idRlBegintimeAll;
    @Bind(R.id.begintime_tv)
    TextView begintimeTv;
    @Bind(R.id.id_rl_endtime_all)
    RelativeLayout idRlEndtimeAll;
    @Bind(R.id.endtime_tv)
    TextView endtimeTv;
    @Bind(R.id.id_edit_describe)
    EditText idEditDescribe;
    @Bind(R.id.id_ll_authorization_all)
    LinearLayout idLlAuthorizationAll;
    @Bind(R.id.id_img_check_authorization)
    ImageView idImgCheckAuthorization;
    @Bind(R.id.id_rl_meeting_employee_list)
    RelativeLayout idRlMeetingEmployeeList;
    @Bind(R.id.id_btn_build_meeting)
    Button idBtnBuildMeeting;

    private MeetingCreateActivity self;
    private UserBean userBean;
    private CompoundsBean compoundsBean;

    //修改时传入的会议，新建时为null
    private QueryMeetingBean meetingBean;
    /**
     * Set only by a sign point picker selection. It stays null in edit mode, and in create mode
     * until the user picks, which commitMeeting checks.
     */
    private SignPointBean signPointBean;
    /**
     * Null until the sign point request succeeds. It is built only in create mode, so tapping the
     * row before then does nothing.
     */
    private OptionsPickerView signPointPicker;
    private TimePickerView timePicker;
    //是否需要授权（0 自由 1 授权）
    private int isNeedAuthorize = TAGConstant.TAG_IS_NEED_AUTHPTIZE_NO;
    //授权时选择的参会人员
    private ArrayList<DistributionEmployeeBean> employees = new ArrayList<>();
    /**
     * Holds the value sent to the server. After a pick it is the shown text plus ":00"; in edit
     * mode it is the bean's value copied as is.
     */
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_meeting_create);
        self = this;
        // Binding must come after setContentView, since ButterKnife looks the views up in the
        // inflated layout.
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
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        userBean = CtUtil.getBindUserBean(self);
        compoundsBean = CtUtil.getBindCompoundsBean(self, userBean);
        // Built before the mode branch because both create and edit use the time picker.
        initTimePicker();

        meetingBean = getIntent().getParcelableExtra("QueryMeetingBean");
        if (meetingBean == null) {
            mTitleTextView.setText(R.string.ct_meeting_create_title);
            idRlMeetingEmployeeList.setVisibility(View.GONE);
            // Only create mode fetches sign points. In edit mode the sign point is fixed and only
            // its name is shown.
            requestSignPoints(compoundsBean.getId());
        } else {
            //修改会议只能修改名称、描述和时间
            mTitleTextView.setText(R.string.ct_meeting_update_title);
            idBtnBuildMeeting.setText(R.string.ct_meeting_update_btn);
            idEditMeetingName.setText(meetingBean.getName());
            idEditDescribe.setText(meetingBean.getDescription());
            // Copying the existing times lets an edit pass the blank-time check without picking
            // new ones.
            startTime = meetingBean.getStartTime();
            endTime = meetingBean.getEndTime();
            begintimeTv.setText(startTime);
            endtimeTv.setText(endTime);
            if (meetingBean.getSignPoint() != null) {
                meetingNumTv.setText(meetingBean.getSignPoint().getName());
            }
            // Even if the row received a click, signPointPicker is never built in edit mode, so
            // the sign point cannot change.
            idRlSignPointAll.setClickable(false);
            idLlAuthorizationAll.setVisibility(View.GONE);
            idRlMeetingEmployeeList.setVisibility(View.GONE);
        }
    }

    private void initTimePicker() {
        // Passes the current calendar plus the current year and the next year, along with the
        // display pattern, to CtUtil's picker factory.
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        timePicker = CtUtil.getTimePickerView(self,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtil.getFormatDateTime(date, "yyyy-MM-dd HH:mm");
                        // The view given to timePicker.show arrives here as v. A pick shown as
                        // yyyy-MM-dd HH:mm is stored as yyyy-MM-dd HH:mm:00, so seconds are always
                        // zero.
                        switch (v.getId()) {
                            case R.id.begintime_tv:
                                begintimeTv.setText(time);
                                startTime = time + ":00";
                                break;
                            case R.id.endtime_tv:
                                endtimeTv.setText(time);
                                endTime = time + ":00";
                                break;
                        }
                    }
                }, instance, instance.get(Calendar.YEAR), instance.get(Calendar.YEAR) + 1, "yyyy-MM-dd HH:mm", null, true, true);
    }

    @Override
    @OnClick({R.id.id_rl_sign_point_all, R.id.id_rl_begintime_all, R.id.id_rl_endtime_all,
            R.id.id_ll_authorization_all, R.id.id_rl_meeting_employee_list, R.id.id_btn_build_meeting})
    public void onClick(View v) {
        // Drops a second tap that CtUtil judges too fast, so pickers and screens are not opened
        // twice.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_rl_sign_point_all://选择签到点
                if (signPointPicker != null) {
                    signPointPicker.show();
                }
                break;
            case R.id.id_rl_begintime_all://开始时间
                // Passing the text view tells onTimeSelect which field to fill.
                timePicker.show(begintimeTv);
                break;
            case R.id.id_rl_endtime_all://结束时间
                timePicker.show(endtimeTv);
                break;
            case R.id.id_ll_authorization_all://是否需要授权
                // Flips the flag, the check icon and the attendee row together, so the row is
                // visible exactly when authorization is on.
                if (isNeedAuthorize == TAGConstant.TAG_IS_NEED_AUTHPTIZE_NO) {
                    isNeedAuthorize = TAGConstant.TAG_IS_NEED_AUTHPTIZE_YES;
                    idImgCheckAuthorization.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
                    idRlMeetingEmployeeList.setVisibility(View.VISIBLE);
                } else {
                    isNeedAuthorize = TAGConstant.TAG_IS_NEED_AUTHPTIZE_NO;
                    idImgCheckAuthorization.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
                    idRlMeetingEmployeeList.setVisibility(View.GONE);
                }
                break;
            case R.id.id_rl_meeting_employee_list://参会人员
                // Opens the attendee screen in create mode with the current list. Its result
                // returns under this request code and is handled in onActivityResult.
                Intent intent = new Intent(self, AttendMeetingActivity.class);
                intent.putExtra("tagFrom", TAGConstant.TAG_FROM_CREATE_MEETING);
                intent.putParcelableArrayListExtra("existEmployeeList", employees);
                startActivityForResult(intent, TAGConstant.TAG_FROM_CREATE_MEETING);
                break;
            case R.id.id_btn_build_meeting:
                commitMeeting();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the local list with the returned one. A cancelled screen returns no RESULT_OK
        // and leaves the list as it was.
        if (requestCode == TAGConstant.TAG_FROM_CREATE_MEETING && resultCode == RESULT_OK && data != null) {
            List<DistributionEmployeeBean> selected = data.getParcelableArrayListExtra("existEmployeeList");
            employees.clear();
            employees.addAll(selected);
        }
    }

    /**
     * 校验并提交会议
     */
    private void commitMeeting() {
        // Both texts are trimmed, so a name of only spaces counts as blank.
        String name = idEditMeetingName.getText().toString().trim();
        String description = idEditDescribe.getText().toString().trim();
        // Checks run in order and stop at the first failure with its own toast: name, then sign
        // point (create only), then both times, then attendees when authorization is on, then
        // network.
        if (StringUtils.isBlank(name)) {
            ToastUtils.showOnceToast(self, R.string.ct_meeting_name_empty);
            return;
        }
        if (meetingBean == null && signPointBean == null) {
            ToastUtils.showOnceToast(self, R.string.ct_meeting_no_address_text);
            return;
        }
        if (StringUtils.isBlank(startTime) || StringUtils.isBlank(endTime)) {
            ToastUtils.showOnceToast(self, R.string.ct_meeting_time_empty);
            return;
        }
        if (isNeedAuthorize == TAGConstant.TAG_IS_NEED_AUTHPTIZE_YES && employees.isEmpty()) {
            ToastUtils.showOnceToast(self, R.string.ct_meeting_employee_empty);
            return;
        }
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            return;
        }
        // The dialog opens only after every check passes, so no early return leaves it showing.
        loadProgressDialog(getString(R.string.ct_commiting));
        if (meetingBean == null) {
            ServerCreateMeetingParamsBean params = new ServerCreateMeetingParamsBean();
            params.setName(name);
            params.setDescription(description);
            params.setStartTime(startTime);
            params.setEndTime(endTime);
            params.setSignPointId(signPointBean.getId());
            params.setAddress(signPointBean.getName());
            // Turns the int flag into a string, for example 1 becomes "1".
            params.setIsNeedAuthorize("" + isNeedAuthorize);
            // Joins attendee ids with commas and no leading comma. Ids 3 and 8 give "3,8", and an
            // empty list gives "".
            StringBuilder ids = new StringBuilder();
            for (DistributionEmployeeBean bean : employees) {
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
            }
            params.setEmployeeIdListStr(ids.toString());
            // The params bean only gathers the values; they are unpacked again into separate
            // arguments in this order.
            RetrofitTools.getApiService().addMeeting("9", params.getDescription(), params.getIsNeedAuthorize(),
                    params.getEmployeeIdListStr(), params.getStartTime(), params.getEndTime(), params.getName(),
                    params.getAddress(), params.getSignPointId())
                    .compose(RxUtil.<JsonResultModel<Object>>applySchedulers(self, ActivityEvent.DESTROY))
                    .subscribe(commitObserver);
        } else {
            // An update sends only the id, name, description and times. Sign point, authorization
            // and attendees are not part of this request.
            RetrofitTools.getApiService().updateMeetingInfo("9", meetingBean.getId(), name, description, startTime, endTime)
                    .compose(RxUtil.<JsonResultModel<Object>>applySchedulers(self, ActivityEvent.DESTROY))
                    .subscribe(commitObserver);
        }
    }

    /**
     * One shared instance serves both requests, so its messages depend on meetingBean instead of
     * on which call was made.
     */
    private BaseObserver<Object> commitObserver = new BaseObserver<Object>() {
        @Override
        public void onSuccess(Object data) {
            dismissProgressDialog();
            // A null meetingBean means the create path ran, so the create message is shown. The
            // screen closes through ActivityCollector in both cases.
            ToastUtils.showOnceToast(self, meetingBean == null ? R.string.ct_meeting_create_success : R.string.ct_meeting_update_success);
            ActivityCollector.newInStance().finishActivity();
        }

        @Override
        public void onCodeError(Object data) {
            dismissProgressDialog();
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_error);
        }

        @Override
        public void onFailure(Throwable e) {
            dismissProgressDialog();
            LogUtils.d(TAG, "提交会议Throwable: " + e.getMessage());
            ToastUtils.showOnceLongToast(self, R.string.ct_service_is_busy);
        }
    };

    /**
     * 从网络获取签到点列表
     */
    private void requestSignPoints(String compoundsId) {
        // Without network no picker is built, so no sign point can be chosen and a later commit
        // stops at the sign point check.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            return;
        }
        RetrofitTools.getApiService().querySignPoint("9", compoundsId)
                .compose(RxUtil.<JsonResultModel<List<SignPointBean>>>applySchedulers(self, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<SignPointBean>>() {
                    @Override
                    public void onSuccess(final List<SignPointBean> signPoints) {
                        // signPoints is final so the listener can index into the same list the
                        // picker shows. options1 is the chosen row; for example, row 2 selects
                        // signPoints.get(2).
                        signPointPicker = CtUtil.getOptionsPickerViewUnLinkage(self, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                signPointBean = signPoints.get(options1);
                                meetingNumTv.setText(signPointBean.getName());
                            }
                        }, signPoints, null, null);
                    }

                    @Override
                    public void onCodeError(List<SignPointBean> data) {
                        // On a code error or a failure the picker stays null, so tapping the sign
                        // point row has no effect.
                        ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.d(TAG, "获取签到点列表Throwable: " + e.getMessage());
                        ToastUtils.showOnceLongToast(self, R.string.ct_service_is_busy);
                    }
                });
    }
}
