/*
 * Screen for sending a personal message to chosen colleagues. Tapping the receivers field opens a
 * people picker with request code 52, and its result fills idJson and shows the names joined by
 * commas. Send checks that there are receivers and text, shows a progress dialog and hands both to
 * RequestManage. Completion comes back on the event bus as the integer 51, which shows a toast and
 * closes the page, so the registration in onCreate and the unregistration in onDestroy must stay
 * paired.
 */
package com.velviro.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.activity.SelectedPeopleActivity;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.fenbevel.R;

import java.util.List;

/**
 * 发送个人消息给同事
 */
public class SendMessToOthreActivity extends BaseActivity implements View.OnClickListener {

    private SendMessToOthreActivity thisActivity;
    private TextView receiversTv;
    private EditText messEdit;
    private Button sendBtn;
    /** 接收人id的Json数组 */
    private String idJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_sendmess_to_other);
        thisActivity = this;
        // Registered here, before any send is possible, so the completion event can reach
        // onEventMainThread.
        CtUtil.registerEventBus(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        receiversTv = (TextView) findViewById(R.id.id_tv_receivers);
        messEdit = (EditText) findViewById(R.id.id_edit_mess);
        sendBtn = (Button) findViewById(R.id.id_btn_send_mess);
    }

    @Override
    protected void setListener() {
        receiversTv.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_sendmess_title);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
    }

    @Override
    public void onClick(View v) {
        // Returns early on taps CtUtil flags as too fast, to avoid opening two pickers or sending
        // twice.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_tv_receivers:
                startActivityForResult(new Intent(thisActivity, SelectedPeopleActivity.class), 52);
                break;
            case R.id.id_btn_send_mess:
                String mess = messEdit.getText().toString().trim();
                // Receivers are checked before content, so when both are missing only the
                // no-receiver toast shows.
                if (StringUtils.isBlank(idJson)) {
                    ToastUtils.showOnceToast(thisActivity, R.string.ct_sendmess_no_receiver);
                } else if (StringUtils.isBlank(mess)) {
                    ToastUtils.showOnceToast(thisActivity, R.string.ct_sendmess_no_content);
                } else {
                    loadProgressDialog("正在发送");
                    RequestManage.getInstance().requestSendSmsToOther(thisActivity, idJson, mess);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 52 must match the code used to open the picker; a cancel or missing data keeps the
        // previous receivers and idJson.
        if (requestCode == 52 && resultCode == RESULT_OK && data != null) {
            idJson = data.getStringExtra("idJson");
            List<String> names = data.getStringArrayListExtra("nameList");
            // Example: names "A" and "B" display as "A,B".
            receiversTv.setText(TextUtils.join(",", names));
        }
    }

    /**
     * 发送成功（EventBus 51）后关闭页面
     */
    public void onEventMainThread(Integer code) {
        // The boxed Integer is unboxed for the comparison; any code other than 51 is ignored here.
        if (code == 51) {
            ToastUtils.showOnceToast(thisActivity, R.string.ct_sendmess_success);
            ActivityCollector.newInStance().finishActivity(thisActivity);
        }
    }

    @Override
    protected void onDestroy() {
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }
}
