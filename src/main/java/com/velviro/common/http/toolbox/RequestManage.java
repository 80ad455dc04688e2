/*
 * Sends the app's server calls through the application's shared request queue, each as a GET
 * request built from a parameter map. Each call reads the JSON "code" field of the reply and turns
 * it into toasts, event-bus posts, stored preferences or listener callbacks. Every public request
 * method first checks GlobalVariables.net_mode; when it is 0, the method shows a no-connection
 * toast and sends nothing. Every request method except the login one handles a reply code of -1
 * the same way. It calls requestLoginWhenSessionDead with a DoNextRequestListener whose
 * beginRequest reissues the same request with the same captured arguments, so the retry runs only
 * after a login reply with code 1.
 */
package com.velviro.common.http.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.config.AppConfig;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DeviceInfoUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.ToastUtils;
import com.fenbevel.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManage {
	private final static String TAG = RequestManage.class.getSimpleName();
	/**
	 * Created lazily by getInstance. Every caller afterwards shares this one object, which keeps
	 * no per-request state apart from imei.
	 */
	private static RequestManage instance = null;
	/**
	 * Login identifier, written on each requestLoginWhenSessionDead call that gets past the
	 * network check. No other method reads it.
	 */
	private static String imei;

	private RequestManage() {
	}

	public static RequestManage getInstance() {
		// The first call creates the instance; each later call returns that same object.
		if (null == instance) {
			instance = new RequestManage();
		}
		return instance;
	}

	/**
	 * session失效时再次登录
	 */
	public void requestLoginWhenSessionDead(final Context context,
			final DoNextRequestListener listener) {

		// With net_mode 0 only a toast is shown: no login request goes out and
		// listener.beginRequest is never reached, so the caller's interrupted request is dropped.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(context, R.string.ct_net_is_no_connect);
		} else {
			// Uses the identifier saved under jkey_phone_imei and falls back to the device IMEI
			// read now when nothing is saved. This value is sent as the login code.
			imei = PreferencesUtils
					.getString(
							context,
							"jkey_phone_imei",
							DeviceInfoUtil.getAndroidDeviceInfo(context)
									.getImei());
			LogUtils.d(TAG, "uuid_imei登陆" + imei);
			Map<String, String> params = new HashMap<String, String>();

			params.put("code", imei);
			params.put("bid", "9");

			// Code 1 stores the user list and resumes the caller's request. Code 0 or a network
			// error closes the progress dialog when context is a BaseActivity.
			JsonObjectDefaultGetRequest jsObjRequest = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/employeeAction!employeeLogin.action?async=y&", params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "session失效时再次登录response+"
									+ response.toString());
							if (null != response) {
								try {
									// A non-numeric code throws NumberFormatException, which the
									// JSONException catch below does not handle.
									int code = Integer.valueOf(response
											.getString("code"));
									switch (code) {
									case 0:
										LogUtils.d(TAG, "session失效时再次登录失败");
										// Only a BaseActivity has a progress dialog to close; for
										// other contexts a failed login is just logged. Codes
										// other than 0 and 1 fall through the switch with no
										// action, and listener is never called.
										if (context instanceof BaseActivity) {
											((BaseActivity) context).dismissProgressDialog();
										}
										break;
									case 1:
										// The new session's user data replaces the global user
										// list before beginRequest, so it is already in place when
										// the retry starts.
										GlobalVariables.global_userlist = UserBean
												.formatUserData(response
														.toString());

										// Resumes the request that got -1. In this class, that
										// means calling the same request method again with its
										// original arguments.
										listener.beginRequest();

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
							LogUtils.d(TAG, "session失效时再次登录VolleyError------"
									+ error.getMessage());
							// A network failure ends the login attempt without calling listener,
							// so the original request is not retried.
							if (context instanceof BaseActivity) {
								((BaseActivity) context).dismissProgressDialog();
							}
							ToastUtils.showOnceLongToast(context,
									R.string.ct_service_is_busy);
						}
					});

			// Sending is asynchronous: this method returns before either listener above runs.
			BaseApplication.getInstance().addToRequestQueue(jsObjRequest,
					context);
		}

	}

	/**
	 * 提交client Id
	 */
	public void requestCommitClientId(final Activity activity,
			final String uid, final String bid, final String clientId) {

		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// uid goes under the same "code" key that the login request uses for its identifier.
			params.put("code", uid);
			params.put("bid", bid);
			params.put("clientId", clientId);

			JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/pushConfigAction!updateClientId.action?async=y&", params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "提交client Id response+"
									+ response.toString());

							if (null != response) {
								try {
									int code = Integer.valueOf(response
											.getString("code"));
									// Codes 0 and 1 are only logged; the caller gets no result
									// either way.
									switch (code) {
									case 0:

										LogUtils.d(TAG, "CLIENT ID提交失败");

										break;
									case 1:

										LogUtils.d(TAG, "CLIENT ID提交成功");

										break;
									// The retry reuses the captured uid, bid and clientId, so the
									// same values are submitted again after relogin.
									case -1:
										// session出现问题时再次登录,然后再次执行请求一次
										getInstance()
												.requestLoginWhenSessionDead(
														activity,
														new DoNextRequestListener() {

															@Override
															public void beginRequest() {
																requestCommitClientId(
																		activity,
																		uid,
																		bid,
																		clientId);
															}
														});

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
							LogUtils.d(TAG, "提交client Id VolleyError------"
									+ error.getMessage());
							ToastUtils.showOnceLongToast(activity,
									R.string.ct_service_is_busy);
						}
					});

			BaseApplication.getInstance().addToRequestQueue(req, activity);
		}

	}

	/**
	 * 检测是否有未读消息
	 */
	public void requestIsHaveUnReadSms(final Activity activity, final String uid) {

		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
		} else {

			Map<String, String> params = new HashMap<String, String>();
			params.put("bid", "9");
			params.put("code", uid);

			JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/smsAction!isHaveUnreadSms.action?async=y&", params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "是否有未读消息response+"
									+ response.toString());
							try {
								if (null != response) {
									int code = Integer.valueOf(response
											.getString("code"));
									switch (code) {
									// Code -2 shows an error toast and is not retried.
									case -2:

										ToastUtils.showOnceLongToast(activity,
												R.string.ct_net_is_no_error);
										break;
									case -1:
										// session出现问题时再次登录,然后再次执行请求一次
										getInstance()
												.requestLoginWhenSessionDead(
														activity,
														new DoNextRequestListener() {

															@Override
															public void beginRequest() {
																requestIsHaveUnReadSms(
																		activity,
																		uid);
															}
														});
										break;
									// Codes 0 and 1 become different event-bus posts (32 and 25).
									// Subscribers, not this method, react to whether unread
									// messages exist.
									case 0:

										CtUtil.sendEventBusPost(32);
										break;
									case 1:
										CtUtil.sendEventBusPost(25);

										break;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							LogUtils.d(TAG, "是否有未读消息VolleyError------"
									+ error.getMessage());
							ToastUtils.showOnceLongToast(activity,
									R.string.ct_service_is_busy);
						}
					});

			BaseApplication.getInstance().addToRequestQueue(req, activity);
		}

	}

	/**
	 * 版本检测
	 */
	public void requestCheckAPPVersion(final Activity activity,
			final String compoundsId) {
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("bid", "9");
			// The installed version name is sent so the reply code below can say whether to offer
			// an upgrade.
			params.put("version", AppConfig.APP_VERSION_NAME);
			params.put("compoundsId", compoundsId);
			JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/softwareManage!getLatestVersion.action?async=y&", params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "版本检测response+" + response.toString());

							try {
								int code = Integer.valueOf(response
										.getString("code"));

								switch (code) {
								// Code 0 does nothing, and no dialog is shown.
								case 0:

									break;

								case 1:
									// The event is posted before result is read, so subscribers
									// are told even if reading result then throws.
									CtUtil.sendEventBusPost(17);
									// getJSONObject throws JSONException when "result" is absent.
									// Handling then ends in the catch below, and no dialog is
									// shown.
									JSONObject result = response
											.getJSONObject("result");
									if (null != result) {
										result.getString("url");

										// The link opened on confirm comes from getDownloadUrl,
										// not from the reply.
										CtUtil.showYesNoDialog(activity, null,
												activity.getResources()
														.getString(
																R.string.ct_new_version_hint),
												null,
												activity.getResources()
														.getString(
																R.string.ct_upgrade_now),
												null,
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

														String downloadUrl = getDownloadUrl();

														CtUtil.goToNet(activity,
																null,
																downloadUrl);
														dialog.cancel();

														// Order matters here: the download page is opened
														// and the dialog cancelled before
														// ActivityCollector.AppExit runs.
														ActivityCollector
																.newInStance()
																.AppExit(activity);

													}
												});

									}

									break;
								case -1:
									// session出现问题时再次登录,然后再次执行请求一次
									getInstance().requestLoginWhenSessionDead(
											activity,
											new DoNextRequestListener() {

												@Override
												public void beginRequest() {
													requestCheckAPPVersion(
															activity,
															compoundsId);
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
							LogUtils.d(TAG, "版本检测VolleyError------"
									+ error.getMessage());
							ToastUtils.showOnceLongToast(activity,
									R.string.ct_service_is_busy);
						}

					});
			BaseApplication.getInstance().addToRequestQueue(req, activity);
		}

	}

	/**
	 * 获得下载地址
	 */
	private String getDownloadUrl() {
		String downloadUrl;
		// The switch value is parsed from the constant string "9", so it is always 9 and the case
		// 9 branch sets the returned URL.
		switch (Integer.parseInt("9")) {
		case 1:
			downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.fenbevel";
			break;
		case 5:
			downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.velviro.air";
			break;
		case 9:

			downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.hz.gj";
			break;
		default:
			downloadUrl = "www.baiDu.com";
			break;

		}
		return downloadUrl;
	}

	/**
	 * 获取部门列表
	 */
	public interface DepartmentListInteface {
		/**
		 * Receives the whole reply serialized as a string, code field included, and only when the
		 * reply code is 1.
		 */
		void setDepartmentTypeList(String departmentData);
	}

	public void requestDepartmentTypeList(final Activity activity,
			final String compoundsId, final DepartmentListInteface listener) {

		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
		} else {

			Map<String, String> params = new HashMap<String, String>();
			// Only compoundsId is sent; this request carries no bid or code parameter.
			params.put("compoundsId", compoundsId);

			JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/deptAction!getAllDepts.action?async=y&", params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "获取部门列表response============="
									+ response.toString());
							try {
								int code = Integer.valueOf(response
										.getString("code"));

								switch (code) {
								case 0:

									// Code 0 shows an error toast, and the listener is not called.
									ToastUtils.showOnceLongToast(activity,
											R.string.ct_net_is_no_error);
									break;

								case 1:

									listener.setDepartmentTypeList(response
											.toString());

									break;

								case -1:
									// session出现问题时再次登录,然后再次执行请求一次
									getInstance().requestLoginWhenSessionDead(
											activity,
											new DoNextRequestListener() {

												@Override
												public void beginRequest() {
													requestDepartmentTypeList(
															activity,
															compoundsId,
															listener);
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
							LogUtils.d(TAG, "获取部门列表VolleyError------"
									+ error.getMessage());
							ToastUtils.showOnceLongToast(activity,
									R.string.ct_service_is_busy);
						}
					});

			BaseApplication.getInstance().addToRequestQueue(req, activity);
		}

	}

	/**
	 * 个人消息发送
	 */
	public void requestSendSmsToOther(final BaseActivity activity,
			final String employeeIdList, final String mess) {

		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			// The caller's progress dialog is closed on this path, on codes 0 and 1, and on a
			// network error. On -1 it stays up through the relogin, whose failure paths close it
			// because activity is a BaseActivity.
			activity.dismissProgressDialog();
		} else {

			Map<String, String> params = new HashMap<String, String>();
			params.put("employeeIdList", employeeIdList);
			params.put("mess", mess);

			JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/smsAction!sendSmsToOther.action?async=y&", params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "个人消息发送response============="
									+ response.toString());
							try {
								int code = Integer.valueOf(response
										.getString("code"));

								switch (code) {
								case 0:
									activity.dismissProgressDialog();

									ToastUtils.showOnceLongToast(activity,
											R.string.ct_net_is_no_error);
									break;

								case 1:
									activity.dismissProgressDialog();

									// Success is reported only through event-bus post 51; the
									// method returns nothing and takes no callback.
									CtUtil.sendEventBusPost(51);

									break;

								case -1:
									// session出现问题时再次登录,然后再次执行请求一次
									getInstance().requestLoginWhenSessionDead(
											activity,
											new DoNextRequestListener() {

												@Override
												public void beginRequest() {
													requestSendSmsToOther(
															activity,
															employeeIdList,
															mess);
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
							LogUtils.d(TAG, "个人消息发送VolleyError------"
									+ error.getMessage());
							activity.dismissProgressDialog();
							ToastUtils.showOnceLongToast(activity,
									R.string.ct_service_is_busy);
						}

					});

			BaseApplication.getInstance().addToRequestQueue(req, activity);

		}
	}

	/**
	 * 个人消息回复
	 */
	public void requestReplySmsToOther(final BaseActivity activity,
			final String employeeIdList, final String mess, final String smsId) {

		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			// Closed here for the same reason as in requestSendSmsToOther: no request will run to
			// close it later.
			activity.dismissProgressDialog();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("employeeIdList", employeeIdList);
			params.put("mess", mess);
			// smsId is the only parameter beyond those of requestSendSmsToOther.
			params.put("smsId", smsId);

			JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/smsAction!replySms.action?async=y&", params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "个人消息回复response============="
									+ response.toString());
							try {
								int code = Integer.valueOf(response
										.getString("code"));

								switch (code) {
								case 0:
									activity.dismissProgressDialog();

									ToastUtils.showOnceLongToast(activity,
											R.string.ct_net_is_no_error);
									break;

								case 1:
									activity.dismissProgressDialog();

									// The flow is the same as sending, but success posts event 48.
									CtUtil.sendEventBusPost(48);

									break;

								case -1:
									// session出现问题时再次登录,然后再次执行请求一次
									getInstance().requestLoginWhenSessionDead(
											activity,
											new DoNextRequestListener() {

												@Override
												public void beginRequest() {
													// The retry carries smsId too, so the reply still
													// targets the same message.
													requestReplySmsToOther(
															activity,
															employeeIdList,
															mess, smsId);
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
							LogUtils.d(TAG, "个人消息回复VolleyError------"
									+ error.getMessage());
							activity.dismissProgressDialog();
							ToastUtils.showOnceLongToast(activity,
									R.string.ct_service_is_busy);
						}

					});

			BaseApplication.getInstance().addToRequestQueue(req, activity);

		}
	}

	/**
	 * 请求消息个数
	 */
	public void requestNoticeCounts(final BaseActivity activity,
			final String code, final String categories) {

		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
		} else {

			Map<String, String> params = new HashMap<String, String>();
			params.put("bid", "9");
			params.put("code", code);
			params.put("categories", categories);
			JsonObjectDefaultGetRequest req = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/smsAction!getSmsCountsByFuzzyCondition.action?async=y&", params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "消息个数response+" + response.toString());
							if (null != response) {
								try {
									// Named code1 so it does not shadow the code parameter, which
									// the retry below still needs.
									int code1 = Integer.valueOf(response
											.getString("code"));
									switch (code1) {
									case 0:

										ToastUtils.showOnceLongToast(activity,
												R.string.ct_net_is_no_error);
										break;

									case 1:
										JSONObject result = response
												.getJSONObject("result");
										if (null != result) {
											// totalCounts arrives as a string and is parsed to an
											// int. The page count that CtUtil.getTotalpages
											// returns, with 0 as its second argument, is stored
											// under jkey_current_personnotices_pages for later
											// readers.
											int pages = CtUtil.getTotalpages(
													Integer.parseInt(result
															.getString("totalCounts")),
													0);
											PreferencesUtils.putInt(activity,
													"jkey_current_personnotices_pages",
													pages);
										}

										break;
									case -1:

										// session出现问题时再次登录,然后再次执行请求一次
										getInstance()
												.requestLoginWhenSessionDead(
														activity,
														new DoNextRequestListener() {

															@Override
															public void beginRequest() {
																requestNoticeCounts(
																		activity,
																		code,
																		categories);
															}
														});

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
							LogUtils.d(TAG, "消息个数VolleyError------"
									+ error.getMessage());
							ToastUtils.showOnceLongToast(activity,
									R.string.ct_service_is_busy);
						}
					});

			BaseApplication.getInstance().addToRequestQueue(req, this);
		}
	}

	/**
	 * Called by requestLoginWhenSessionDead only after a login reply with code 1.
	 */
	public interface DoNextRequestListener {
		/** session失效时调用，再次登录后再执行需要做的事 */
		void beginRequest();
	}

}
