/*
 * Lets the user pick one of the scanned beacons and returns the matching point to the caller. The
 * beacon list arrives as JSON in the "IBeaconList" extra, and init shows it in a RecyclerView. For
 * each beacon, init fires a network lookup keyed by "major,minor": a patrol point lookup when
 * "TagFrom" is 0, a sign point lookup otherwise. Replies fill the per-instance point maps and the
 * static name cache read by getAddress, then refresh the list. The right nav button sends the
 * chosen point back with RESULT_OK.
 */
package com.velviro.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.axaet.ibeacon.beans.iBeaconClass;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.attendance.bean.SignPointBean;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.adapter.BluetoothRecyclerAdapter;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.patrol.bean.PatrolPointBean;
import com.google.gson.reflect.TypeToken;
import com.fenbevel.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 选择设备页面
 */
public class ChooseBluetoothDeviceActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until that call.
     */
    @Bind(R.id.id_recycler_bluetooth)
    RecyclerView idRecyclerBluetooth;
    //地址列表
    private ArrayList<iBeaconClass.iBeacon> beaconList;
    /**
     * Fallback label returned by getAddress. It is static so the static method can use it, and it
     * is set from resources in init.
     */
    private static String noPointName;
    private BluetoothRecyclerAdapter adapter;
    private ChooseBluetoothDeviceActivity activity;
    /**
     * 0 selects patrol point lookups and results; any other value, including the -1 default when
     * the extra is missing, selects sign points.
     */
    private int tagFrom;  //判断是巡查还是签到


    /**
     * Sign point results keyed by the beacon code "major,minor"; for example, major 10 and minor 3
     * give "10,3". Filled by requestSignPointInfo replies.
     */
    private Map<String, SignPointBean> signPointList = new HashMap<>();
    /**
     * Patrol point results under the same "major,minor" keys, filled by requestPatrolPointInfo
     * replies.
     */
    private Map<String, PatrolPointBean> patrolPointList = new HashMap<>();
    /**
     * Static map from beacon code to point name, shared by every instance and kept after the
     * activity is gone; getAddress reads it.
     */
    private static Map<String,String> pointNameCache = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_bluetooth_list);
        activity = this;

        // Must precede init, which uses idRecyclerBluetooth.
        ButterKnife.bind(this);

        //1.初始化标题栏
        initTitleNavBar();

        //2.初始化View 对象
        findViewById();

        //3.初始化监听器
        setListener();

        //4.初始化逻辑数据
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
        mTitleTextView.setText(R.string.ct_ChoseBluetoothDevice_title);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getResources().getString(R.string.ct_ChoseBluetoothDevice_end));

        // Set before any lookup, so getAddress has a fallback while names are still loading.
        noPointName = getResources().getString(R.string.ct_patrol_no_point_name);

        //获取布控点列表
        Intent intent = getIntent();
        // TypeToken keeps the generic element type, so Gson builds a list of iBeacon objects.
        Type type = new TypeToken<ArrayList<iBeaconClass.iBeacon>>(){}.getType();
        beaconList = (ArrayList<iBeaconClass.iBeacon>) GsonUtil.fromJson(intent.getStringExtra("IBeaconList"), type);
        // The dialog is closed by the first lookup that ends in success, a server error or a
        // network error, or at once when the network is down. A session-expired reply leaves it
        // open while the retried request runs.
        loadProgressDialog(getResources().getString(R.string.ct_loading));
        //判断去巡查还是签到
        tagFrom = intent.getIntExtra("TagFrom",-1);
        //设备
        idRecyclerBluetooth.setLayoutManager(new LinearLayoutManager(activity));
        idRecyclerBluetooth.setItemAnimator(new DefaultItemAnimator());
        // Built over beaconList, whose positions are the indices HandleRightNavBtn reads back
        // through getCurrentChoose.
        adapter = new BluetoothRecyclerAdapter(activity,beaconList);
        idRecyclerBluetooth.setAdapter(adapter);

        // Sends one request per beacon, all in flight at once. Replies may arrive in any order,
        // and each successful one refreshes the whole list. The flag "1" is passed unchanged to
        // both endpoints.
        for(iBeaconClass.iBeacon iBeacon:beaconList){
            // This "major,minor" key must match the one rebuilt in HandleRightNavBtn, or the
            // chosen beacon's point would not be found in the maps.
            StringBuilder major_minor = new StringBuilder();
            major_minor.append(iBeacon.major);
            major_minor.append(",");
            major_minor.append(iBeacon.minor);
            if(tagFrom==0){
                requestPatrolPointInfo(major_minor.toString(),"1");
            }else {
                requestSignPointInfo(major_minor.toString(),"1");
            }

        }
    }

    @Override
    protected void HandleRightNavBtn() {
        // Taps that CtUtil.isFastDoubleClick reports as too quick are ignored.
        if (!CtUtil.isFastDoubleClick()) {
            int index = adapter.getCurrentChoose();
            // -1 means no row is selected; the user is told to choose one and the screen stays
            // open.
            if(index == -1){//说明没有选择
                ToastUtils.showOnceToast(activity, R.string.ct_ChoseBluetoothDevice_hint);
            }else {//把选择的布控点传递过去
                Intent intent = new Intent();
                String code = beaconList.get(index).major + "," + beaconList.get(index).minor;
                if(tagFrom == 0){
                    // If the lookup for this beacon failed or has not replied yet, a null
                    // PatrolPointBean extra is still put under the key.
                    if(patrolPointList.containsKey(code)) {
                        intent.putExtra("PatrolPointBean", patrolPointList.get(code));
                    }
                    else {
                        intent.putExtra("PatrolPointBean", (PatrolPointBean)null);
                    }
                }
                else {
                    if(signPointList.containsKey(code)){
                        intent.putExtra("SignPointBean", signPointList.get(code));
                    }
                    else {
                        intent.putExtra("SignPointBean", (SignPointBean)null);
                    }
                }
                // The result is set before finishing so that it is delivered to the caller.
                setResult(Activity.RESULT_OK, intent);
                ActivityCollector.newInStance().finishActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up a point name by beacon code. A missing, null or blank name yields the noPointName
     * label, which stays null until some instance has run init.
     */
    public static String getAddress(String addr){
        String name = pointNameCache.get(addr);
        if(StringUtils.isBlank(name)){
            return noPointName;
        }
        return name;
    }


    /**
     * 获取巡查点信息
     */
    private void requestPatrolPointInfo(final String code, final String flag) {
        // A net_mode of 0 is treated as offline: no request is sent and the dialog is closed.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        param.put("flag", flag);

        String request_url = "http://203.0.113.10:8080/YGJ/inspectionAction!getInspectionPointNameByCode.action?async=y&";

        JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest(request_url, param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handlePatrolPointResponse(response);
                    }

                    public void handlePatrolPointResponse(JSONObject response) {
                        LogUtils.d("ChooseBluetoothDeviceActivity","获取巡查点信息response+"+response.toString());
                        try {
                            String resultCode = response.getString("code");
                            // 1 is success, 0 a server-side failure and -1 an expired session; any
                            // other code is ignored.
                            switch (Integer.valueOf(resultCode)) {
                                case 1://成功
                                    dismissProgressDialog();
                                    PatrolPointBean patrolPointBean = PatrolPointBean.formatPatrolPointData(response.toString());
                                    // Only a parsed bean is stored; otherwise this beacon keeps no
                                    // entry and getAddress falls back to the default label.
                                    if(patrolPointBean != null) {
                                        patrolPointList.put(code, patrolPointBean);
                                        pointNameCache.put(code, patrolPointBean.getName());
                                    }
                                    adapter.notifyDataSetChanged();     //刷新adapter
                                    break;

                                case 0:
                                    dismissProgressDialog();
                                    pointNameCache.put(resultCode, null);
                                    ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                    break;

                                case -1:
                                    // Asks RequestManage to log in again with a listener whose
                                    // beginRequest reissues this same request with the captured
                                    // code and flag. The dialog is not dismissed on this path.
                                    RequestManage.getInstance().requestLoginWhenSessionDead(activity,
                                            new RequestManage.DoNextRequestListener() {
                                                @Override
                                                public void beginRequest() {
                                                    requestPatrolPointInfo(code, flag);
                                                }
                                            }
                                            );
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.d("ChooseBluetoothDeviceActivity","获取巡查点信息VolleyError------" + error.getMessage());
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        dismissProgressDialog();
                    }
                }
        );
        BaseApplication.getInstance().addToRequestQueue(request, this);
    }

    /**
     * 获取签到点信息
     */
    public void requestSignPointInfo(final String code, final String flag) {
        // Same offline guard as the patrol lookup.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }

        Map<String, String> param = new HashMap<>();
        // Unlike the patrol lookup, a fixed "bid" of "9" is sent along with the code and flag.
        param.put("bid", "9");
        param.put("code", code);
        param.put("flag", flag);

        String request_url = "http://203.0.113.10:8080/YGJ/signPointAction!getSignPointBySome.action?async=y&";

        JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest(request_url, param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleSignPointResponse(response);
                    }

                    public void handleSignPointResponse(JSONObject response) {
                        LogUtils.d("ChooseBluetoothDeviceActivity","获取签到点信息response+"+response.toString());
                        try {
                            String resultCode = response.getString("code");
                            switch (Integer.valueOf(resultCode)) {
                                case 1://成功
                                    dismissProgressDialog();

                                    // Stores the bean under the beacon code and caches its name
                                    // for getAddress.
                                    SignPointBean signPointBean = SignPointBean.formatSignPointData(response.toString());
                                    signPointList.put(code, signPointBean);
                                    pointNameCache.put(code, signPointBean.getName());
                                    //刷新adapter
                                    adapter.notifyDataSetChanged();
                                    break;

                                case -1:
                                    // Same re-login and retry as in the patrol lookup.
                                    RequestManage.getInstance().requestLoginWhenSessionDead(activity,
                                            new RequestManage.DoNextRequestListener() {
                                                @Override
                                                public void beginRequest() {
                                                    requestSignPointInfo(code, flag);
                                                }
                                            });
                                    break;

                                case 0:
                                    dismissProgressDialog();
                                    // Caches a null name for this code, which getAddress turns
                                    // into the fallback label.
                                    pointNameCache.put(code, null);
                                    ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.d("ChooseBluetoothDeviceActivity","获取签到点信息VolleyError------" + error.getMessage());
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        dismissProgressDialog();
                    }
                });
        BaseApplication.getInstance().addToRequestQueue(request, this);
    }
}
