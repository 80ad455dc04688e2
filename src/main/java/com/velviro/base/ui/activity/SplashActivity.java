/*
 * Start screen that signs the device in automatically and then chains the startup requests. init
 * checks the network and sends a login request keyed by the stored or device IMEI. Code 0 sends
 * the user to LoginActivity. Code 1 stores the user list, preselects a sole user or compound,
 * registers the push client id and starts requestBTFConfig, which stores the Bluetooth
 * configuration in AppConfig and then calls requestBanners. Both banner outcomes end in gotoMain.
 */
package com.velviro.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenbevel.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.bean.BTFConfigBean;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.config.AppConfig;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DeviceInfoUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.NetUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.bean.MainBannerBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 启动页: 以设备码自动登录, 加载蓝牙配置与 banner 后进入主页; 未注册则进入登录页
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();

    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_splash);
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
        NetUtils.setNetMode(this);
        // With no network the user sees only a toast and stays on the splash screen; nothing here
        // retries.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
            return;
        }
        // An IMEI stored under jkey_phone_imei wins and the device IMEI is only the fallback. The
        // device IMEI is still read on every call, because it is the default argument.
        imei = PreferencesUtils.getString(this, "jkey_phone_imei",
                DeviceInfoUtil.getAndroidDeviceInfo(this).getImei());
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", imei);
        // The same bid "9" is sent to requestCommitClientId, queryBTFSelect and queryBanners later
        // on.
        params.put("bid", "9");
        JsonObjectDefaultGetRequest jsonRequest = new JsonObjectDefaultGetRequest(
                "http://203.0.113.10:8080/YGJ/employeeAction!employeeLogin.action?async=y&", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.d(TAG, "自动登陆response+" + response.toString());
                        try {
                            // The code arrives as a string and is converted to an int. Codes other
                            // than 0 and 1 match no case, leaving the splash screen open with no
                            // message.
                            switch (Integer.valueOf(response.getString("code"))) {
                                case 0:
                                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                    finish();
                                    break;
                                case 1:
                                    // The whole response text is parsed again by UserBean into the
                                    // global user list.
                                    GlobalVariables.global_userlist = UserBean.formatUserData(response.toString());
                                    // With exactly one user, index 0 is stored as the current
                                    // user; with several, the stored index is left as it was.
                                    if (GlobalVariables.global_userlist.size() == 1) {
                                        PreferencesUtils.putInt(SplashActivity.this, "jkey_current_bindusers", 0);
                                    }
                                    List<CompoundsBean> bindList = CtUtil.getBindUserBean(SplashActivity.this).getCompoundsList();
                                    // The same rule applies to the current user's compounds: a
                                    // single compound is stored as index 0.
                                    if (bindList != null && bindList.size() == 1) {
                                        PreferencesUtils.putInt(SplashActivity.this, "jkey_current_bindcompounds", 0);
                                    }
                                    String clientId = PreferencesUtils.getString(SplashActivity.this, "jkey_client_id");
                                    // The push client id is registered with the server only when
                                    // one has already been stored; otherwise this step is skipped.
                                    if (!StringUtils.isBlank(clientId)) {
                                        RequestManage.getInstance().requestCommitClientId(SplashActivity.this, imei, "9", clientId);
                                    }
                                    requestBTFConfig();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.d(TAG, "自动登陆VolleyError------" + error.getMessage());
                        // After the toast, a failed request leaves the user on the splash screen.
                        ToastUtils.showOnceLongToast(SplashActivity.this, R.string.ct_service_is_busy);
                    }
                });
        BaseApplication.getInstance().addToRequestQueue(jsonRequest, this);
    }

    /**
     * 蓝牙配置, 考勤/会议/巡查扫描前读取
     */
    private void requestBTFConfig() {
        CompoundsBean compoundsBean = CtUtil.getBindCompoundsBean(this, CtUtil.getBindUserBean(this));
        // Without a bound compound, an empty id is sent instead of skipping the request.
        String compoundsId = compoundsBean == null ? "" : compoundsBean.getId();
        RetrofitTools.getApiService().queryBTFSelect("9", compoundsId)
                .compose(RxUtil.applySchedulers(this, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BTFConfigBean>() {
                    @Override
                    public void onSuccess(BTFConfigBean result) {
                        // A null result keeps whatever configuration AppConfig already holds.
                        if (result != null) {
                            AppConfig.bTFConfigBean = result;
                        }
                    }

                    @Override
                    public void onCodeError(BTFConfigBean result) {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.d(TAG, "蓝牙配置获取失败:" + t.getMessage());
                    }

                    @Override
                    public void onRequestComplete() {
                        requestBanners();
                    }
                });
    }

    /**
     * banner 原样存入 jkey_banner_json_data, 服务页读取
     */
    private void requestBanners() {
        RetrofitTools.getApiService().queryBanners("9")
                .compose(RxUtil.applySchedulers(this, ActivityEvent.DESTROY))
                .subscribe(new Consumer<JsonResultModel<List<MainBannerBean>>>() {
                    @Override
                    public void accept(JsonResultModel<List<MainBannerBean>> model) throws Exception {
                        // Only a code-1 response is cached, and the whole model, not just its
                        // list, is stored as JSON. On any other code the previous cache stays.
                        if (model.getCode() == 1) {
                            PreferencesUtils.putString(SplashActivity.this, "jkey_banner_json_data", GsonUtil.toJson(model));
                        }
                        gotoMain();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed banner request still leads to the main screen.
                        gotoMain();
                    }
                });
    }

    private void gotoMain() {
        // The splash screen finishes after starting the main screen, so Back does not return to
        // it.
        startActivity(new Intent(this, CtMainActivity.class));
        finish();
    }
}
