/*
 * Drives a phone-number registration screen: the user enters a number, requests an SMS code, then
 * either registers this device under that number or, on the update-code path, rebinds the number
 * to the current device id. onClick validates the dash-stripped number and calls register,
 * requestVerifyCode or updateDeviceCode. Each of these checks GlobalVariables.net_mode, queues a
 * Volley request with the number RC4-encrypted, and branches on the numeric "code" in the
 * response. A successful registration or device update continues into loginAfterRegister, which
 * fills the global user list and then posts a delayed message to the shared handler to open the
 * main or login screen. The same handler runs the resend countdown, and two text watchers toggle
 * the clear buttons and insert dashes into the phone number.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.JsonObjectDefaultPostRequest;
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
 * 注册界面
 * */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = RegisterActivity.class.getSimpleName();
	/**
	 * Holds this instance so the anonymous listeners and request callbacks can pass it where a
	 * Context is needed.
	 */
	private RegisterActivity activity;
	private ImageView clearPhoneBtn,clearVerifyBtn;
	private EditText phoneEdit,verifyCodeEdit;
	private LinearLayout resendLayout,codeLayout;//重新发送验证码
	private TextView resendText,countdownText;//重新发送验证码提示信息,倒计时显示控件
	private Button nextButton,updateCodeButton;
	/**
	 * Phone number taken from the last click, with dashes removed; register reads it from this
	 * field rather than from a parameter.
	 */
	private String phone = null;
	private String inputCode = null;
	/**
	 * Captcha from the last successful code request. It stays null until one arrives, so the
	 * update-code check cannot pass before then.
	 */
	private String serverCode = null;
	/**
	 * Device id sent as "code" for registration and login. init loads the stored jkey_phone_imei
	 * value, falling back to the device's own IMEI, and the update-code path replaces it with the
	 * current IMEI.
	 */
	private String imei;
	/** 设置验证码倒计时的时间 */
	private int countdown = 90;
	/**
	 * Length of the phone text at the previous watcher call. PhoneTextWatcher compares it with the
	 * new length to tell deleting from typing.
	 */
	private int lastLength = 0;
	private boolean deleting = false;//是否正在删除操作
	
	/**
	 * Runs on the thread that creates the activity. Message 3 is one countdown tick, 18 opens the
	 * main screen and 19 opens the login screen.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				// Trace: requestVerifyCode sets countdown to 90 and sends the first tick at once,
				// so the text shows 89 and then one less each second. When a tick finds countdown
				// at 1, the else branch re-enables resending.
				if (countdown > 1) {// 倒计时未结束
					countdown--;
					resendLayout.setEnabled(false);
					countdownText.setText(countdown + "");
					countdownText.setVisibility(View.VISIBLE);
					resendLayout.setBackgroundColor(
							getResources().getColor(R.color.ct_gray_simaple));
					resendText.setTextColor(getResources().getColor(R.color.ct_gray));
					countdownText.setTextColor(getResources().getColor(R.color.ct_red));
					// Schedules the next tick. Because this is the only place that reschedules it,
					// the chain stops by itself once the else branch runs.
					handler.sendEmptyMessageDelayed(3, 1000);
				} else {
					// Restores the clickable look that the branch above greyed out.
					resendLayout.setEnabled(true);
					countdownText.setVisibility(View.GONE);
					resendLayout.setBackgroundResource(R.drawable.ct_whilte_bg_selector);
					resendText.setTextColor(getResources().getColor(R.color.ct_red));
				}
				break;
			case 18:// 登陆之后获取绑定设备成功，跳转到首页
				startActivity(new Intent(RegisterActivity.this, CtMainActivity.class));
				// Finishing removes this screen, so pressing back does not return to registration.
				finish();
				break;
			case 19:// 异常跳转到登陆页面
				startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
				finish();
				break;
			}
			// Returning false lets the Handler's own handleMessage run too; a plain Handler built
			// from a callback does nothing there.
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_register_msg_layout);
		
		activity = this;
		// findViewById must run before setListener and init, because both use the views it
		// assigns.
		initTitleNavBar();
		findViewById();
		setListener();
		init();
	}
	
	@Override
	protected void findViewById() {
		clearPhoneBtn = (ImageView) findViewById(R.id.set_register_eidt_del);
		phoneEdit = (EditText) findViewById(R.id.register_edit);
		verifyCodeEdit = (EditText) findViewById(R.id.msg_verify_edit);
		clearVerifyBtn = (ImageView)findViewById(R.id.set_msg_verify_eidt_del);
		nextButton = (Button) findViewById(R.id.msg_verify_next_btn);
		resendLayout = (LinearLayout) findViewById(R.id.msg_verify_agin_layout);
		resendText = (TextView)findViewById(R.id.msg_verify_agin_tv);
		countdownText = (TextView)findViewById(R.id.msg_verify_agin_time);
		updateCodeButton = (Button) findViewById(R.id.id_btn_update_code);
		codeLayout = (LinearLayout) findViewById(R.id.id_ll_code_all);
	}

	@Override
	protected void setListener() {
		clearPhoneBtn.setOnClickListener(this);
		resendLayout.setOnClickListener(this);
		clearVerifyBtn.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		verifyCodeEdit.addTextChangedListener(new VerifyCodeWatcher());
		phoneEdit.addTextChangedListener(new PhoneTextWatcher());
		updateCodeButton.setOnClickListener(this);
	}

	@Override
	protected void init() {
		
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		// A device id saved earlier by a successful device update takes priority over the IMEI
		// read now.
		imei = PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil.getAndroidDeviceInfo(activity).getImei());
		if(getIntent() != null){//这个用来判断是注册进来的还是更改设备码的
			mTitleTextView.setText(R.string.ct_reghist_msg_verifytitle);
			nextButton.setVisibility(View.VISIBLE);
			updateCodeButton.setVisibility(View.GONE);
			// Registration mode: only the next button is shown, and the code-entry area and update
			// button stay hidden.
			codeLayout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped so that the same request is not queued twice.
		if(CtUtil.isFastDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.msg_verify_agin_layout:
			phone = phoneEdit.getText().toString().trim();
			// The watcher inserts dashes while the user types, so they are removed before length
			// checks and requests.
			phone = phone.replaceAll("-", "");
			if(!StringUtils.isBlank(phone)){
				// A number is rejected only when its length is not 11 and CtUtil.checkPhone also
				// rejects it. Any 11-character entry therefore passes to the request.
				if(phone.length()!=11 && !CtUtil.checkPhone(phone)){//输入的手机号码不正确
					ToastUtils.showOnceLongToast(this, R.string.ct_phone_erro);
				}else{
					loadProgressDialog("正在获取验证码");
					// The progress dialog shown here is dismissed by requestVerifyCode or by its
					// callbacks.
					requestVerifyCode(phone);
				}
			}else{
				ToastUtils.showOnceLongToast(this, R.string.ct_phone_is_empty);
			}
			break;
		case R.id.id_btn_update_code://非注册的一个点击事件
			phone = phoneEdit.getText().toString().trim();
			phone = phone.replaceAll("-", "");
			if(!StringUtils.isBlank(phone)){
				if(phone.length()!=11 && !CtUtil.checkPhone(phone)){
					ToastUtils.showOnceLongToast(this, R.string.ct_phone_erro);
				}else{
					inputCode = verifyCodeEdit.getText().toString().trim();//先判断验证码是否正确
					LogUtils.d(TAG, "输入的验证码长度-----:"+inputCode.length());
					if(!StringUtils.isBlank(inputCode)){
						// The typed code must be exactly six characters and match serverCode.
						// Comparing it with a null serverCode returns false, so the error toast
						// shows.
						if(inputCode.length()!=6 || !inputCode.equals(serverCode)){
							ToastUtils.showOnceToast(this, R.string.ct_code_is_four);
						}else{
							loadProgressDialog("");
							// Reads the current IMEI fresh instead of using the stored value,
							// since this path binds the number to the device in hand.
							imei = DeviceInfoUtil.getAndroidDeviceInfo(activity).getImei();
							updateDeviceCode(phone, imei);
						}
					}else{
						ToastUtils.showOnceToast(this, R.string.ct_code_is_empty);
					}
				}
			}else{
				ToastUtils.showOnceLongToast(this, R.string.ct_phone_is_empty);
			}
			break;
		case R.id.msg_verify_next_btn://注册操作
			phone = phoneEdit.getText().toString().trim();
			phone = phone.replaceAll("-", "");
			if(!StringUtils.isBlank(phone)){
				if(phone.length()!=11 && !CtUtil.checkPhone(phone)){//输入的手机号码不合法
					ToastUtils.showOnceLongToast(this, R.string.ct_phone_erro);
				}else{
					loadProgressDialog("");
					// Opens the chain register, then loginAfterRegister, then handler message 18
					// or 19.
					register();//先注册
				}
			}else{
				ToastUtils.showOnceLongToast(this, R.string.ct_phone_is_empty);
			}
			break;
		case R.id.set_msg_verify_eidt_del:
			verifyCodeEdit.setText("");
			break;
		case R.id.set_register_eidt_del:
			phoneEdit.setText("");
			break;
		}
	}
	
	/**注册操作*/
	private void register(){
		if(GlobalVariables.net_mode == 0){//判断网络
			ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		}else{
			Map<String, String> params = new HashMap<String, String>();
			// A blank device id sends no request.
			if(!StringUtils.isBlank(imei)){
				LogUtils.d(TAG, "uuid_imei注册:"+imei);
				params.put("bid", "9");
				params.put("code", imei);
				// The phone travels RC4-encrypted, while the device id is sent as it is.
				params.put("phone", RC4.rc4(phone, RC4.KEY));
				JsonObjectDefaultPostRequest jsonRequest = 
						new JsonObjectDefaultPostRequest("http://203.0.113.10:8080/YGJ/employeeAction!employeeRegiste.action?async=y&", 
								params, new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										LogUtils.d(TAG, "发送注册请求response------------:"+response.toString());
										try {
											// A "code" value that is not a number throws, and the
											// catch below swallows it. Codes outside 0 to 3 fall
											// through with no toast.
											switch (Integer.valueOf(response.getString("code"))) {
											case 0://注册失败，需要重新注册
												dismissProgressDialog();
												ToastUtils.showOnceLongToast(RegisterActivity.this, R.string.ct_register_fail);
												break;
											case 1:
												ToastUtils.showOnceLongToast(RegisterActivity.this, R.string.ct_register_success);
												// The progress dialog stays up here;
												// loginAfterRegister's callbacks dismiss it.
												loginAfterRegister();
												break;
											case 2://设备号已经存在
												dismissProgressDialog();
												ToastUtils.showOnceLongToast(RegisterActivity.this, R.string.ct_phonedevice_is_register);
												break;
											case 3:
												dismissProgressDialog();
												ToastUtils.showOnceLongToast(RegisterActivity.this, R.string.ct_phone_is_register);
												break;
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										dismissProgressDialog();
										LogUtils.d(TAG, "发送注册请求VolleyError--------:"+error.getMessage());
										ToastUtils.showOnceLongToast(RegisterActivity.this,R.string.ct_service_is_busy);
									}
								});
						// Volley delivers the listener and error callbacks on the main thread, so
						// they may touch views and the handler directly.
						BaseApplication.getInstance().addToRequestQueue(jsonRequest,this);
			}
		}
	}

	
	@Override
	protected void onDestroy() {
		if(handler!=null){
			// Drops pending countdown ticks and delayed navigation messages, so none of them can
			// start an activity after this one is gone.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
	
	/**
	 * 注册完成之后马上登陆
	 * **/
	private void loginAfterRegister(){
		if(GlobalVariables.net_mode == 0){
			ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			// With no network the user is sent to the login screen at once instead of waiting for
			// a reply.
			handler.sendEmptyMessage(19);
		}else{
			LogUtils.d(TAG, "uuid_imei登陆:"+imei);
			Map<String, String> params = new HashMap<String, String>();
			params.put("code", imei);
			params.put("bid", "9");
			JsonObjectDefaultGetRequest jsonRequest = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/employeeAction!employeeLogin.action?async=y&", params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "发送登陆请求response+"+response.toString());
							if(response!=null){
								try {
									switch (Integer.valueOf(response.getString("code"))) {
									case 0:
										dismissProgressDialog();
										// A refused login opens the login screen after 2500 ms.
										handler.sendEmptyMessageDelayed(19, 2500L);
										LogUtils.d(TAG, "");
										break;
									case 1:
										dismissProgressDialog();
										// The whole response is parsed into the shared global user
										// list. When it holds exactly one user, index 0 is saved
										// as the current one.
										GlobalVariables.global_userlist = UserBean.formatUserData(response.toString());
										if(GlobalVariables.global_userlist.size() == 1){
											PreferencesUtils.putInt(RegisterActivity.this, "jkey_current_bindusers", 0);
										}
										LogUtils.d(TAG, "GlobalVariables.global_userlist个数"+GlobalVariables.global_userlist.size());
										
										// The same rule applies to compounds: a single bound
										// compound is saved as index 0. A null list saves nothing.
										List<CompoundsBean> bindList = CtUtil.getBindUserBean(activity).getCompoundsList();
										if(bindList!=null && bindList.size()==1){
											PreferencesUtils.putInt(activity, "jkey_current_bindcompounds", 0);
										}
										
										// Opens the main screen after 2500 ms through message 18.
										handler.sendEmptyMessageDelayed(18, 2500L);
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
							LogUtils.d(TAG, "发送登陆请求VolleyError------"+error.getMessage());
							dismissProgressDialog();
							ToastUtils.showOnceLongToast(RegisterActivity.this, R.string.ct_service_is_busy);
							// A failed login request also falls back to the login screen.
							handler.sendEmptyMessage(19);
						}
					});
			BaseApplication.getInstance().addToRequestQueue(jsonRequest,this);
		}
	}
	
	/**
	 * 获取验证码
	 * @param regphone 输入的手机号码
	 * */
	private void requestVerifyCode(String regphone) {
		if(GlobalVariables.net_mode == 0){//判断网络
			ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("bid", "9");
			params.put("phone", RC4.rc4(regphone, RC4.KEY));
			JsonObjectDefaultGetRequest jsonRequest = 
					new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/terminalAction!getCaptcha.action?async=y&", params, 
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									LogUtils.d(TAG, "获取验证码response code:"+response.optString("code"));
									try {
										switch (Integer.valueOf(response.getString("code"))) {
										case 0:
											dismissProgressDialog();
											ToastUtils.showOnceLongToast(activity, R.string.ct_get_code_fail);
											break;
										case 1:
											dismissProgressDialog();
											ToastUtils.showOnceLongToast(activity, R.string.ct_get_code_success);
											JSONObject jsonObject = response.getJSONObject("result");
											// Keeps the captcha so the update-code click can
											// compare the typed code locally.
											serverCode = CtJsonTool.GetStringFromJSON(jsonObject, "captcha");
											LogUtils.d(TAG, "fromServiceCode received");
											break;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									LogUtils.d(TAG, "获取验证码VolleyError--------:"+error.getMessage());
									dismissProgressDialog();
									ToastUtils.showOnceLongToast(RegisterActivity.this,R.string.ct_service_is_busy);
								}
							});
				BaseApplication.getInstance().addToRequestQueue(jsonRequest,this);
			// The countdown starts as soon as the request is queued, whatever the reply.
			// resendLayout stays disabled until the countdown ends.
			resendText.setText(R.string.ct_msg_verify_agin_hint);
			countdown = 90;
			handler.sendEmptyMessage(3);
		}
	}
	
	/**
	 * 更新设备码操作
	 * @param phone 注册手机 
	 * @param newDeviceCode 设备号
	 * */
	private void updateDeviceCode(String phone,final String newDeviceCode) {
		
		if(GlobalVariables.net_mode == 0){//判断网络
			ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("bid", "9");
			// Uses the same request shape as registration: bid 9, encrypted phone, device id as
			// code.
			params.put("phone", RC4.rc4(phone, RC4.KEY));
			params.put("code", newDeviceCode);
			JsonObjectDefaultGetRequest jsonRequest = 
					new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/employeeAction!updateDeviceCode.action?async=y&", params, 
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									LogUtils.d(TAG, "更新设备码response------------:"+response.toString());
									try {
										switch (Integer.valueOf(response.getString("code"))) {
										case 0:
											dismissProgressDialog();
											ToastUtils.showOnceLongToast(activity, R.string.ct_update_code_imei_error_text);
											break;
										case 1:
											dismissProgressDialog();
											LogUtils.d(TAG, "");
											// Saving the new id makes init and later logins on
											// this device send it.
											PreferencesUtils.putString(activity, "jkey_phone_imei", newDeviceCode);
											// A session still open under the old binding is logged
											// out before the new login.
											if(CtEmHelper.getInstance().isLoggedIn()){
												CtEmHelper.getInstance().logout(false,null);
											}
											CtUtil.showYesNoDialog(activity,null, "更改设备成功,是否立即登录", null,
													"好的",null,new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
															dialog.cancel();
															loadProgressDialog("");
															// The progress dialog is reopened because
															// loginAfterRegister's callbacks expect to dismiss
															// it.
															loginAfterRegister();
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
									LogUtils.d(TAG, "更新设备码VolleyError--------:"+error.getMessage());
									dismissProgressDialog();
									ToastUtils.showOnceLongToast(RegisterActivity.this,R.string.ct_service_is_busy);
								}
							});
				BaseApplication.getInstance().addToRequestQueue(jsonRequest,this);
		}
	}
	
	/**
	 * Shows the verify-code clear button only while the field holds non-blank text.
	 */
	class VerifyCodeWatcher implements TextWatcher{
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {}
		
		@Override
		public void afterTextChanged(Editable s) {
			String text = verifyCodeEdit.getText().toString().trim();
			if(text.length()>0){
				clearVerifyBtn.setVisibility(View.VISIBLE);
			}else{
				clearVerifyBtn.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Formats the phone field as 3-4-4 digits with dashes and toggles its clear button. Edits made
	 * here call back into this same watcher.
	 */
	class PhoneTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			String content = phoneEdit.getText().toString().trim();
			if (content.length() > 0) {
				clearPhoneBtn.setVisibility(View.VISIBLE);
			} else {
				clearPhoneBtn.setVisibility(View.GONE);
			}

			// A previous length of 0 only records the new length and keeps the earlier value of
			// deleting.
			if (lastLength == 0) {
				lastLength = content.length();
			} else if (lastLength > content.length()) {
				deleting = true;
				lastLength = content.length();
			} else {
				deleting = false;
				lastLength = content.length();
			}
			if (!deleting) {
				// Example: typing "138" gives length 3, so a dash is appended to make "138-". The
				// re-entrant call then sees length 4 and does nothing. "138-1234" reaches length 8
				// and gets the second dash.
				if (content.length() == 3 || content.length() == 8) {
					phoneEdit.append("-");
				}
			} else {
				// Example: backspacing "138-" to "138" gives length 3 while deleting, so the text
				// becomes "13" with the cursor at the end. Deleting a dash therefore also removes
				// the digit before it.
				if ((content.length() == 3 || content.length() == 8)) {
					phoneEdit.setText(content.subSequence(0, content.length() - 1));
					phoneEdit.setSelection(content.length() - 1);
				}
			}
		}
	}
	
}
