/*
 * Shows a conversation of personal messages taken from the NoticeBean passed in the intent and
 * lets the user send a reply. Send posts the text through RequestManage; the list is not updated
 * there but in onEventMainThread, which the activity receives because onCreate registers it on the
 * event bus and onDestroy unregisters it. On event value 48 a local NoticeBean is built from the
 * input text and current time, with sender and receiver set by which side the bound user is, then
 * appended to noticeList and shown at the bottom.
 */
package com.velviro.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.message.adapter.PersonNoticeDetailListAdapter;
import com.velviro.message.bean.NoticeBean;
import com.velviro.message.bean.NoticeSmsReportsBean;
import com.velviro.message.bean.ReceiveEmployeeBean;
import com.velviro.message.bean.SendEmployeeBean;
import com.fenbevel.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 个人信息- 个人通知详情
 */
public class PersonNoticeDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String className = PersonNoticeDetailActivity.class.getSimpleName();
    private PersonNoticeDetailActivity thisActivity;
    private PersonNoticeDetailListAdapter personNoticeDetailAdapter;

    /** 通知详情 **/
    private NoticeBean notice;

    /**
     * Inner list of the pull-to-refresh control, set in init.
     */
    ListView listView;

    @Bind(R.id.id_btn_send)
    Button idBtnSend;
    @Bind(R.id.id_et_message)
    EditText idEtMessage;
    @Bind(R.id.id_ll_bar_bottom)
    LinearLayout idLlBarBottom;
    @Bind(R.id.id_refresh_detail_listview)
    PullToRefreshListView idRefreshDetailListview;
    @Bind(R.id.id_rl_edittext_layout)
    RelativeLayout idRlEdittextLayout;
    /**
     * 聊天对方的ID
     */
    private String otherId;
    /**
     * Backing list for the adapter; after each reply it is also set back on notice as its sms
     * list.
     */
    private List<NoticeBean> noticeList = new ArrayList<NoticeBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_personnoticedetail_list);
        thisActivity = this;
        ButterKnife.bind(this);
        // Registered before init and unregistered in onDestroy, so events arrive only while the
        // activity is alive.
        CtUtil.registerEventBus(this);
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
        Intent intent = getIntent();
        notice = null;
        if (intent != null) {
            // notice is needed below: init reads its sms list, and onClick and onEventMainThread
            // read its id and reports.
            notice = (NoticeBean) intent.getParcelableExtra("noticeBean");
            mTitleTextView.setText(intent.getStringExtra("idTvPersonNameText"));
            otherId = intent.getStringExtra("otherID");
        }
        // Pull-to-refresh is turned off; the control only holds the inner ListView.
        idRefreshDetailListview.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = idRefreshDetailListview.getRefreshableView();
        // 1.原始通知集合
        noticeList.addAll(notice.getSmsList());
        // 2.通知集合填充适配器
        personNoticeDetailAdapter = new PersonNoticeDetailListAdapter(this, noticeList);
        listView.setAdapter(personNoticeDetailAdapter);
        // 3.设置显示最后一个item
        if (noticeList.size() > 0)
            listView.setSelection(noticeList.size() - 1);
        // Swaps the input background between the active and normal drawables as focus changes.
        idEtMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.d(className, "hasFocus" + hasFocus);
                if (hasFocus) {
                    idEtMessage.setBackgroundResource(R.drawable.input_bar_bg_active);
                } else {
                    idEtMessage.setBackgroundResource(R.drawable.input_bar_bg_normal);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }

    @OnClick({R.id.id_btn_send})
    @Override
    public void onClick(View v) {
        if (CtUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.id_btn_send:
                loadProgressDialog("正在发送");
                // The text is read here, but the input is cleared only in onEventMainThread, which
                // reads it again to build the appended message.
                String content = idEtMessage.getText().toString().trim();
                // The reply goes to the single otherId from the intent and is tied to the open
                // notice's id.
                sendSmsReply(toJsonIdList(otherId), content, notice.getId());
                break;
            default:
                break;
        }
    }

    /**
     * 将ID转成Json数组
     *
     * @param uId 需要发送的人的Id
     * @return Json格式的Id数组
     */
    private String toJsonIdList(String uId) {
        List<Integer> idList = new ArrayList<Integer>();
        // otherId must be a decimal integer string; for example "15" gives the one-element list
        // [15] before serialization, while a null or non-numeric value makes parseInt throw
        // NumberFormatException.
        idList.add(Integer.parseInt(uId));
        return GsonUtil.toJson(idList);
    }

    /**
     * 回复短信
     *
     * @param uId       接收短信的人的Id(Json数组)
     * @param text      输入要表达的内容
     * @param contentId 短信Id
     */
    private void sendSmsReply(String uId, String text, String contentId) {
        // Only starts the request; the list is updated separately, in onEventMainThread.
        RequestManage.getInstance().requestReplySmsToOther(thisActivity, uId, text, contentId);
    }

    /**
     * 回复发送后，将发出的消息追加到列表中
     */
    public void onEventMainThread(Integer message) {
        // Other Integer values posted on the bus are ignored.
        switch (message) {
            case 48:
                // 先模拟创建一个NoticeBean
                NoticeBean noticeBean = new NoticeBean();
                noticeBean.setId("id");
                noticeBean.setTitle("title");
                noticeBean.setContext(idEtMessage.getText().toString().trim());
                // 时间格式:yyyy-MM-dd HH:mm:ss
                Date time = new Date(System.currentTimeMillis());
                // HH gives a 24-hour clock, so 3 pm prints as 15.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                noticeBean.setCreateTime(df.format(time));
                noticeBean.setCategories("1");
                noticeBean.setType("1");
                // 1.先创建NoticeSmsReportsBean
                List<NoticeSmsReportsBean> smsReportS = new ArrayList<NoticeSmsReportsBean>();
                // The id and the time, status and phone fields get fixed strings; only the
                // employee beans below carry data from the notice.
                NoticeSmsReportsBean smsReportBean = new NoticeSmsReportsBean();
                smsReportBean.setId("id");
                smsReportBean.setReadTime(" ");
                smsReportBean.setSendTime(" ");
                smsReportBean.setStatus(" ");
                smsReportBean.setReceivePhone(" ");
                // 2.分别创建ReceiveEmployeeBean,SendEmployeeBean
                ReceiveEmployeeBean rEmployeeBean = new ReceiveEmployeeBean();
                SendEmployeeBean sEmployeeBean = new SendEmployeeBean();
                // 3.模拟从请求下来的数据的获取方式，只要到集合的第一个元素的获取发送者和接收者就行了
                List<NoticeSmsReportsBean> smsReports = notice.getSmsReports();
                // Without any sms report both employee beans stay empty and are attached as they
                // are.
                if ((smsReports != null) && (smsReports.size() > 0)) {
                    NoticeSmsReportsBean nsrb = smsReports.get(0);
                    ReceiveEmployeeBean receiveEmployee = nsrb.getReceiveEmployee();
                    SendEmployeeBean senderEmployee = nsrb.getSenderEmployee();
                    UserBean boundUserBeanInfo = CtUtil.getBindUserBean(thisActivity);
                    // If the bound user was the receiver of the first report, the roles swap: that
                    // report's sender becomes the new receiver and the bound user becomes the
                    // sender.
                    if (boundUserBeanInfo.getId().equals(receiveEmployee.getId())) {
                        // 先设置接收人
                        rEmployeeBean.setId(notice.getSmsReports().get(0).getSenderEmployee().getId());
                        rEmployeeBean.setName(notice.getSmsReports().get(0).getSenderEmployee().getName());
                        // 后设置发送人
                        sEmployeeBean.setId(notice.getSmsReports().get(0).getReceiveEmployee().getId());
                        sEmployeeBean.setName(notice.getSmsReports().get(0).getReceiveEmployee().getName());
                    } else if (boundUserBeanInfo.getId().equals(senderEmployee.getId())) {
                        // 先设置发送人
                        sEmployeeBean.setId((notice.getSmsReports().get(0).getSenderEmployee().getId()));
                        sEmployeeBean.setName((notice.getSmsReports().get(0).getSenderEmployee().getName()));

                        // 后设置接收人
                        rEmployeeBean.setId((notice.getSmsReports().get(0).getReceiveEmployee().getId()));
                        rEmployeeBean.setName((notice.getSmsReports().get(0).getReceiveEmployee().getName()));
                    }
                }
                // 3.通过setter方法提交到NoticeSmsReportsBean
                smsReportBean.setReceiveEmployee(rEmployeeBean);
                smsReportBean.setSenderEmployee(sEmployeeBean);
                // 4.将NoticeSmsReportsBean添加到集合
                smsReportS.add(smsReportBean);
                // 5.与NoticeBean关联起来
                noticeBean.setSmsReports(smsReportS);
                // 6.添加到集合
                noticeList.add(noticeBean);
                // 刷新适配器
                personNoticeDetailAdapter.notifyDataSetChanged();
                // 7.设置到notice中去
                notice.setSmsList(noticeList);
                // 8.展示到最后一行
                listView.setSelection(noticeList.size() - 1);
                // Clearing comes last because the new message's content was read from this field
                // above.
                idEtMessage.setText("");
                break;
        }
    }

}
