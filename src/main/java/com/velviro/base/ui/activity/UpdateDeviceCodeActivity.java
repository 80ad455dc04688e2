/*
 * Re-registers this device's code against a phone number: the user types a phone number, requests
 * a code from the server, types that code back, and on a match the device code is sent to the
 * server and the user is logged in again with it. onClick is the entry point and calls
 * requestVerifyCode, which stores the server's captcha in serviceCode and starts a 90-second
 * countdown, or updateDeviceCode, which on success saves the code in preferences and offers
 * login(). The countdown and the results of login both run through handler messages: 3 for each
 * tick, 18 to open the main screen and 19 to go to the login screen. serviceCode survives activity
 * recreation through the saved-instance bundle.
 */
package com.velviro.base.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.util.CtJsonTool;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DeviceInfoUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.RC4;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.em.CtEmHelper;
import com.fenbevel.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新设备码：输入手机号获取验证码，再效验验证码
 */
public class UpdateDeviceCodeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = UpdateDeviceCodeActivity.class.getSimpleName();
    @Bind(R.id.set_register_eidt_del)
    ImageView setRegisterEidtDel;
    @Bind(R.id.register_edit)
    EditText registerEdit;
    @Bind(R.id.msg_verify_agin_tv)
    TextView msgVerifyAginTv;
    @Bind(R.id.msg_verify_agin_time)
    TextView msgVerifyAginTime;
    @Bind(R.id.msg_verify_agin_layout)
    LinearLayout msgVerifyAginLayout;
    @Bind(R.id.set_msg_verify_eidt_del)
    ImageView setMsgVerifyEidtDel;
    @Bind(R.id.msg_verify_edit)
    EditText msgVerifyEdit;
    @Bind(R.id.id_ll_code_all)
    LinearLayout idLlCodeAll;
    @Bind(R.id.id_btn_update_code)
    Button idBtnUpdateCode;

    /**
     * Alias of this for the anonymous listeners below, where this would mean the listener itself.
     */
    private UpdateDeviceCodeActivity activity;
    private String phone = null;
    /**
     * Trimmed code typed by the user, read only when the update button is pressed.
     */
    private String verifyCode = null;
    /**
     * Captcha from the last successful requestVerifyCode; while it is null, any typed code fails
     * the equals check in onClick.
     */
    private String serviceCode = null;
    /**
     * Device code: read from preferences (falling back to the device info) in init, replaced with
     * the current device's value just before updateDeviceCode, and sent as the code in login().
     */
    private String imei;
    /**
     * Seconds left before the resend area is enabled again; reset to 90 on each request and
     * decremented by handler message 3.
     */
    private int countdown = 90;
    /**
     * Trimmed length of the phone field at the previous afterTextChanged, compared with the new
     * length to tell typing from deleting.
     */
    private int lastInputLength = 0;
    private boolean isDeleting = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_update_device);

        activity = this;
        // Must run after setContentView, because the binder looks the views up in the inflated
        // layout, and before setListener, which uses the bound edit fields.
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
        // The watchers toggle each field's clear icon; the phone watcher also inserts dashes.
        msgVerifyEdit.addTextChangedListener(new MsgVerifyWatcher());
        registerEdit.addTextChangedListener(new RegisterPhoneWatcher());
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_update_code_imei_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // A stored value wins; the device's own code is used only when the preference is missing.
        imei = PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil.getAndroidDeviceInfo(activity).getImei());
    }

    /**
     * activity摧毁时
     */
    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and any delayed 18 or 19 message, so none of them runs
        // after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the server's captcha so a recreated activity can still match a code that was
        // already issued.
        outState.putString("ServiceCode", serviceCode);
        LogUtils.d(TAG, "onSaveInstanceState------------------");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fills serviceCode from the bundle only when it is still blank.
        if (StringUtils.isBlank(serviceCode))
            serviceCode = savedInstanceState.getString("ServiceCode");
        LogUtils.d(TAG, "onRestoreInstanceState-----------------");
    }

    @Override
    @OnClick({R.id.msg_verify_agin_layout, R.id.set_msg_verify_eidt_del, R.id.set_register_eidt_del, R.id.id_btn_update_code})
    public void onClick(View v) {

        // The whole click is ignored when CtUtil reports a rapid repeat.
        if (!CtUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.set_register_eidt_del://清空手机号输入框editText
                    registerEdit.setText("");
                    break;
                case R.id.set_msg_verify_eidt_del:///清空验证码输入框editText
                    msgVerifyEdit.setText("");
                    break;
                case R.id.msg_verify_agin_layout:///重新获取验证码
                    phone = registerEdit.getText().toString().trim();
                    // Dashes inserted by RegisterPhoneWatcher are stripped, so "138-1234-5678"
                    // becomes "13812345678", 11 characters.
                    phone = phone.replaceAll("-", "");
                    if (!StringUtils.isBlank(phone)) {
                        if (phone.length() == 11 || CtUtil.checkPhone(phone)) {
                            // The dialog opened here is closed by requestVerifyCode on the offline
                            // path or by one of its response callbacks.
                            loadProgressDialog("正在获取验证码");
                            requestVerifyCode(phone);
                        } else {
                            ToastUtils.showOnceLongToast(this, R.string.ct_phone_erro);
                        }
                    } else {
                        ToastUtils.showOnceLongToast(this, R.string.ct_phone_is_empty);
                    }
                    break;
                case R.id.id_btn_update_code:///更新设备码

                    phone = registerEdit.getText().toString().trim();
                    phone = phone.replaceAll("-", "");
                    if (!StringUtils.isBlank(phone)) {
                        if (phone.length() == 11 || CtUtil.checkPhone(phone)) {
                            verifyCode = msgVerifyEdit.getText().toString().trim();
                            LogUtils.d(TAG, "输入的验证码-----");
                            if (!StringUtils.isBlank(verifyCode)) {
                                // The typed code must equal the captcha the server returned.
                                if (verifyCode.equals(serviceCode)) {
                                    loadProgressDialog("");
                                    // The current device's code is read again here, so this value
                                    // is the one sent, saved after success and used by login().
                                    imei = DeviceInfoUtil.getAndroidDeviceInfo(activity).getImei();
                                    updateDeviceCode(phone, imei);
                                } else {
                                    ToastUtils.showOnceToast(this, R.string.ct_code_is_four);
                                }
                            } else {
                                ToastUtils.showOnceToast(this, R.string.ct_code_is_empty);
                            }
                        } else {
                            ToastUtils.showOnceLongToast(this, R.string.ct_phone_erro);
                        }
                    } else {
                        ToastUtils.showOnceLongToast(this, R.string.ct_phone_is_empty);
                    }
                    break;
            }
        }


    }


    /**
     * 获取验证码
     *
     * @param phone
     */
    private void requestVerifyCode(String phone) {
        // A net_mode of 0 is treated as offline; the dialog opened by onClick is closed here
        // because no response will arrive.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {

            Map<String, String> values = new HashMap<String, String>();
            // The phone number is sent RC4-encrypted with RC4.KEY; bid is the fixed value 9 in
            // every request in this class.
            values.put("bid", "9");
            values.put("phone", RC4.rc4(phone, RC4.KEY));

            JsonObjectDefaultGetRequest jsonObjectRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/terminalAction!getCaptcha.action?async=y&",
                    values, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    parseCodeResponse(response);
                }

                public void parseCodeResponse(JSONObject response) {
                    LogUtils.d(TAG, "获取验证码response------------:" + response.optString("code"));
                    try {
                        // Integer.valueOf throws on a missing or non-numeric code, and the catch
                        // below only prints the trace; codes other than 0 and 1 match no case.
                        switch (Integer.valueOf(response.getString("code"))) {
                            case 0:
                                //请求失败
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_get_code_fail);
                                break;
                            case 1:
                                //请求成功
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_get_code_success);
                                JSONObject result = response.getJSONObject("result");
                                // This value is what onClick later compares the typed code with.
                                serviceCode = CtJsonTool.GetStringFromJSON(result, "captcha");
                                LogUtils.d(TAG, "fromServiceCode---");
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "获取验证码VolleyError--------:" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });

            // Queuing returns at once; the response arrives later through the listeners above.
            BaseApplication.getInstance().addToRequestQueue(jsonObjectRequest, this);
            msgVerifyAginTv.setText(R.string.ct_msg_verify_agin_hint);
            // The countdown starts when the request is queued, not when the response arrives; the
            // first message 3 takes countdown from 90 to 89 and disables the resend area.
            countdown = 90;
            handler.sendEmptyMessage(3);
        }

    }


    /**
     * 更新设备码
     *
     * @param phone
     * @param deviceCode
     */
    private void updateDeviceCode(String phone, String deviceCode) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> values = new HashMap<String, String>();
            values.put("bid", "9");
            values.put("phone", RC4.rc4(phone, RC4.KEY));
            // Unlike the phone number, the device code is sent unencrypted.
            values.put("code", deviceCode);

            JsonObjectDefaultGetRequest jsonObjectRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/employeeAction!updateDeviceCode.action?async=y&",
                    values, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    parseUpdateResponse(response);
                }

                public void parseUpdateResponse(JSONObject response) {
                    LogUtils.d(TAG, "更新设备码response------------:" + response.toString());
                    try {
                        // As in the captcha response, a bad code value is only printed and codes
                        // other than 0 and 1 do nothing.
                        switch (Integer.valueOf(response.getString("code"))) {
                            case 0:
                                //请求失败
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_update_code_imei_error_text);
                                break;
                            case 1:
                                //请求成功
                                dismissProgressDialog();
                                LogUtils.d(TAG, "");
                                // Saved under the same key that init reads, so later launches
                                // start from the new code.
                                PreferencesUtils.putString(activity, "jkey_phone_imei", deviceCode);
                                if (CtEmHelper.getInstance().isLoggedIn()) {
                                    // An active CtEmHelper session is ended first, so the login
                                    // that follows starts from a logged-out state.
                                    CtEmHelper.getInstance().logout(false, null);
                                }
                                // The listener given here shows a progress dialog and starts
                                // login(), whose result is then routed through handler messages 18
                                // or 19.
                                CtUtil.showYesNoDialog(activity, null, "更改设备成功,是否立即登录", null, "好的", null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        dialog.cancel();
                                        loadProgressDialog("");
                                        login();
                                    }
                                });

                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "更新设备码VolleyError--------:" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });

            BaseApplication.getInstance().addToRequestQueue(jsonObjectRequest, this);
        }

    }


    /**
     * 验证码输入框监听，控制清除按钮的显示
     */
    class MsgVerifyWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is shown only while the trimmed code is non-empty, so a field holding
            // only spaces hides it.
            if (msgVerifyEdit.getText().toString().trim().length() > 0) {
                setMsgVerifyEidtDel.setVisibility(View.VISIBLE);
            } else {
                setMsgVerifyEidtDel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 手机号输入框监听，控制清除按钮的显示，并在第3、8位后自动插入或删除"-"
     */
    class RegisterPhoneWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself, trimmed, rather than the Editable passed in.
            String input = registerEdit.getText().toString().trim();


            if (input.length() > 0) {
                setRegisterEidtDel.setVisibility(View.VISIBLE);
            } else {
                setRegisterEidtDel.setVisibility(View.GONE);
            }

            // When the last recorded length is 0, the new length is only recorded and isDeleting
            // keeps its earlier value.
            if (lastInputLength == 0) {
                lastInputLength = input.length();
            } else {
                if (lastInputLength > input.length()) {
                    isDeleting = true;
                } else {
                    isDeleting = false;
                }
                lastInputLength = input.length();
            }

            // While typing, reaching 3 or 8 characters appends a dash: "138" becomes "138-", and
            // "138-1234" becomes "138-1234-". The append runs this watcher again at length 4 or 9,
            // which matches neither, so it stops there.
            if (!isDeleting) {
                if (input.length() == 3 || input.length() == 8) {
                    registerEdit.append("-");
                }
            } else {
                // While deleting, a length of 3 or 8 has its last character cut as well and the
                // cursor moved to the new end. setText runs this watcher again at length 2 or 7,
                // which again counts as deleting but matches neither length.
                if (input.length() == 3 || input.length() == 8) {
                    registerEdit.setText(input.subSequence(0,
                            input.length() - 1));
                    registerEdit.setSelection(input.length() - 1);
                }
            }
        }
    }


    /**
     * Created with no Looper argument while the activity is constructed, so its messages run on
     * the main thread and can touch views. It handles 3 (the countdown tick), 18 (go to the main
     * screen) and 19 (go to the login screen).
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 3:
                    // Each tick decrements and schedules the next one a second later; once
                    // countdown is 1, the chain stops and the resend area gets its enabled look
                    // back, so starting from 90 there are 89 ticks.
                    if (countdown > 1) {
                        countdown--;
                        msgVerifyAginLayout.setEnabled(false);
                        msgVerifyAginTime.setText(countdown + "");
                        msgVerifyAginTime.setVisibility(View.VISIBLE);
                        msgVerifyAginLayout.setBackgroundColor(getResources().getColor(R.color.ct_gray_simaple));
                        msgVerifyAginTv.setTextColor(getResources().getColor(R.color.ct_gray));
                        msgVerifyAginTime.setTextColor(getResources().getColor(R.color.ct_red));
                        handler.sendEmptyMessageDelayed(3, 1000);
                    } else {
                        msgVerifyAginLayout.setEnabled(true);
                        msgVerifyAginTime.setVisibility(View.GONE);
                        msgVerifyAginLayout.setBackgroundResource(R.drawable.ct_whilte_bg_selector);
                        msgVerifyAginTv.setTextColor(getResources().getColor(R.color.ct_red));

                    }
                    break;
                case 18:
                    dismissProgressDialog();
                    // Opens the main screen, then calls ActivityCollector's finishActivity.
                    startActivity(new Intent(activity, CtMainActivity.class));
                    ActivityCollector.newInStance().finishActivity();
                    break;
                case 19:
                    dismissProgressDialog();
                    // Opens LoginActivity, then calls ActivityCollector's finishActivity in the
                    // same way as message 18.
                    startActivity(new Intent(activity, LoginActivity.class));
                    ActivityCollector.newInStance().finishActivity();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and the base
            // Handler's version does nothing.
            return false;
        }
    });


    private void login() {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(UpdateDeviceCodeActivity.this, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            // Offline login goes straight to the login screen without waiting.
            handler.sendEmptyMessage(19);
        } else {

            LogUtils.d(TAG, "uuid_imei登陆:" + imei);


            Map<String, String> values = new HashMap<String, String>();
            // Logs in with imei, the device code just sent by updateDeviceCode, as the code
            // parameter.
            values.put("code", imei);
            values.put("bid", "9");
            JsonObjectDefaultGetRequest jsonObjectRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/employeeAction!employeeLogin.action?async=y&",
                    values, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    parseLoginResponse(response);
                }

                /**
                 * 解析登录请求
                 *
                 * @param response
                 */
                public void parseLoginResponse(JSONObject response) {
                    LogUtils.d(TAG, "发送登陆请求response+" + response.toString());
                    // Only a JSONException is caught here, so a number-format failure in the code
                    // field is not caught by this block.
                    if (response != null) {

                        try {

                            switch (Integer.valueOf(response.getString("code"))) {

                                case 0:// 失败
                                    dismissProgressDialog();
                                    // On failure, message 19 goes to the login screen after 2.5
                                    // seconds.
                                    handler.sendEmptyMessageDelayed(19, 2500);
                                    LogUtils.d(TAG, "");
                                    break;
                                case 1:// 成功
                                    dismissProgressDialog();
                                    //保存登陆帐号信息
                                    GlobalVariables.global_userlist = UserBean.formatUserData(response.toString());
                                    // With exactly one user, index 0 is stored as the current
                                    // selection; with more, the stored index is left as it was.
                                    if (GlobalVariables.global_userlist.size() == 1) {
                                        PreferencesUtils.putInt(UpdateDeviceCodeActivity.this, "jkey_current_bindusers", 0);
                                    }

                                    LogUtils.d(TAG, "GlobalVariables.global_userlist个数" + GlobalVariables.global_userlist.size());

                                    // The selected user is read back through CtUtil, presumably
                                    // using the index stored above, and its compound list gets the
                                    // same single-entry rule.
                                    UserBean userBean = CtUtil.getBindUserBean(UpdateDeviceCodeActivity.this);
                                    List<CompoundsBean> compoundsList = userBean.getCompoundsList();
                                    if (compoundsList != null && compoundsList.size() == 1) {
                                        PreferencesUtils.putInt(UpdateDeviceCodeActivity.this, "jkey_current_bindcompounds", 0);

                                    }
                                    // On success, message 18 opens the main screen after 2.5
                                    // seconds.
                                    handler.sendEmptyMessageDelayed(18, 2500);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "发送登陆请求VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(UpdateDeviceCodeActivity.this, R.string.ct_service_is_busy);
                    // A network error goes to the login screen at once, after the busy toast.
                    handler.sendEmptyMessage(19);
                }
            });

            BaseApplication.getInstance().addToRequestQueue(jsonObjectRequest, this);
        }
    }

}
