/*
 * Shows one meeting passed in through the launching Intent and routes the user on from there.
 * onCreate inflates the layout, binds the annotated fields through ButterKnife and then runs init,
 * which sets the title and back button and fills the views from the QueryMeetingBean extra. That
 * bean stays in meetingBean, and onClick hands it on to the edit, sign-log or attend screens or
 * shows its sign point in a dialog.
 */
package com.velviro.meetsign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.meetsign.bean.QueryMeetingBean;
import com.fenbevel.R;

/**
 * 会议详情
 */
public class MeetingDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only ever set to this activity; used as the Context for intents, helpers and dialogs.
     */
    private MeetingDetailActivity activityRef;

    /**
     * Set in showMeetingInfo and read by every onClick branch, so clicks rely on init having run
     * first.
     */
    private QueryMeetingBean meetingBean;

    // 会议名称
    @Bind(R.id.id_tv_meetingName)
    TextView idTvMeetingName;

    // 会议状态
    @Bind(R.id.id_tv_meetingStatus)
    TextView idTvMeetingStatus;

    // 签到编码
    @Bind(R.id.idTv_code)
    TextView idTvCode;

    // 开始时间
    @Bind(R.id.idTv_beginTime)
    TextView idTvBeginTime;

    // 结束时间
    @Bind(R.id.idTv_endTime)
    TextView idTvEndTime;

    // 会议地址
    @Bind(R.id.idTv_address)
    TextView idTvAddress;

    // 会议描述
    @Bind(R.id.idTv_description)
    TextView idTvDescription;

    // 签到点信息
    @Bind(R.id.idRl_signPoint)
    RelativeLayout idRlSignPoint;

    // 会议状态图标
    @Bind(R.id.idImg_status)
    ImageView idImgStatus;

    //更新会议
    @Bind(R.id.idTv_update)
    TextView idTvUpdate;

    // 操作栏
    @Bind(R.id.idLl_option)
    LinearLayout idLlOption;

    // 是否需要审核
    @Bind(R.id.idTv_authorize)
    TextView idTvAuthorize;

    // 参与人员信息
    @Bind(R.id.idRl_employeeInfo)
    RelativeLayout idRlEmployeeInfo;

    @Bind(R.id.idView_lineThree)
    View idViewLineThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // bind must in turn precede init, because showMeetingInfo writes to those fields.
        setContentView(R.layout.ct_activity_meetingdetail);
        this.activityRef = MeetingDetailActivity.this;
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
        mTitleTextView.setText(R.string.ct_meeting_detail_info_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showMeetingInfo();
    }

    /**
     * 初始化会议信息
     */
    private void showMeetingInfo() {
        // Reads the bean under the key QueryMeetingBean, the same key onClick uses when passing it
        // on. The status value feeds both the status text and the status image.
        meetingBean = (QueryMeetingBean) getIntent().getParcelableExtra("QueryMeetingBean");
        idTvMeetingName.setText(meetingBean.getName());
        idTvMeetingStatus.setText(CtUtil.getMeetingStatusText(activityRef, meetingBean.getStatus()));
        idImgStatus.setImageResource(CtUtil.getMeetingStatusImg(activityRef, meetingBean.getStatus(), true));
        idTvCode.setText(meetingBean.getCode());
        idTvBeginTime.setText(meetingBean.getStartTime());
        idTvEndTime.setText(meetingBean.getEndTime());
        idTvAddress.setText(meetingBean.getAddress());
        idTvDescription.setText(meetingBean.getDescription());
        // The authorize text comes from getIsNeedAuthorize, the same value onClick tests against 0
        // to choose the participant screen.
        idTvAuthorize.setText(CtUtil.getMeetingAuthorizeText(activityRef, meetingBean.getIsNeedAuthorize()));

        // 状态为 "2" 时隐藏操作栏
        if ("2".equals(meetingBean.getStatus())) {
            idLlOption.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    @OnClick({R.id.idTv_update, R.id.idRl_signPoint, R.id.idRl_employeeInfo})
    public void onClick(View view) {
        // This check runs on top of the binder's debouncing. When it reports a fast repeat, the
        // whole click is ignored.
        if (!CtUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                // 修改会议
                case R.id.idTv_update:
                    Intent intent = new Intent(activityRef,
                            MeetingCreateActivity.class);
                    intent.putExtra("QueryMeetingBean", meetingBean);
                    activityRef.startActivity(intent);
                    break;
                // 签到点信息
                case R.id.idRl_signPoint:
                    QueryMeetingBean.SignPoint signPointInfo = meetingBean.getSignPoint();
                    // A missing name falls back to a localized placeholder. For example, name Hall
                    // A with code 07 yields Hall A, a line break, then the code label followed by
                    // 07.
                    String signPointInfos = (signPointInfo.getName() == null ? getString(R.string.ct_unKnowNameTxt) : signPointInfo.getName())
                            + "\n" + getString(R.string.ct_codeTxt) + signPointInfo.getCode();
                    // Title and close-button text come from string resources; the message is the
                    // two-line text built above.
                    CtUtil.showAlertView(getString(R.string.ctMeetingSignPointInfoHint), signPointInfos, getString(R.string.ct_close_text),
                            null, null, activityRef, true, null, true, null, true);
                    break;
                // 参与人员信息
                case R.id.idRl_employeeInfo:
                    // 无需审核，直接进入签到日志页面
                    if (meetingBean.getIsNeedAuthorize() == 0) {
                        Intent logIn = new Intent(activityRef, MeetingSignLogActivity.class);
                        logIn.putExtra("QueryMeetingBean", meetingBean);
                        startActivity(logIn);
                    } else {
                        // Any nonzero flag value, not only 1, leads here, and tagFrom 0 is passed
                        // alongside the bean.
                        Intent signIn = new Intent(activityRef, AttendMeetingActivity.class);
                        signIn.putExtra("QueryMeetingBean", meetingBean);
                        signIn.putExtra("tagFrom", 0);
                        startActivity(signIn);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
