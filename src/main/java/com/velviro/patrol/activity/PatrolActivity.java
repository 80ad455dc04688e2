/*
 * Lets the user identify a patrol point and then pick a patrol category for it. The point is found
 * in one of two ways: a scanned QR code result, or a Bluetooth beacon scan that ends in a handler
 * message. Both routes call loadPatrolPoint, which asks the server for the point's name and then
 * chains into loadCategories to fill the category list. pointCode and hasPatrolPoint are shared
 * state set by these callbacks and read by onItemClick. A tap on a category opens
 * PatrolDetailActivity only once location is on and a point has been confirmed.
 */
package com.velviro.patrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.axaet.ibeacon.beans.iBeaconClass;
import com.bigkoo.alertview.OnItemClickListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseApplication;
import com.velviro.base.BaseBluetoothActivity;
import com.velviro.base.ui.activity.ChooseBluetoothDeviceActivity;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LocationUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PermissionRequestUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.patrol.adapter.PatrolTypelistAdapter;
import com.velviro.patrol.bean.PatrolCategoryBean;
import com.velviro.patrol.bean.PatrolPointBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolActivity extends BaseBluetoothActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = PatrolActivity.class.getSimpleName();
    /**
     * Holds this activity so that anonymous listeners and requests can use it as their Context
     * without qualifying the outer class.
     */
    private PatrolActivity context;
    @Bind(R.id.noinfo_tv)
    TextView noinfo_tv;
    @Bind(R.id.noinfo_img)
    ImageView noinfo_img;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.head_ll)
    LinearLayout head_ll;
    @Bind(R.id.qrcode_img)
    ImageView qrcode_img;
    @Bind(R.id.address_tv)
    TextView address_tv;
    @Bind(R.id.time_tv)
    TextView time_tv;
    @Bind(R.id.patroltype_hint_tv)
    TextView patroltype_hint_tv;
    @Bind(R.id.id_tv_manager)
    TextView idTvManager;
    /**
     * Set by a QR result, by a selected device, or by the server's own code for a confirmed point,
     * and sent as inspectionPointCode to the detail screen.
     */
    private String pointCode;
    /**
     * True only after the server confirmed a point or a device was chosen; a category tap requires
     * it together with a non-blank pointCode.
     */
    private boolean hasPatrolPoint;
    /**
     * The adapter keeps a reference to this list instance, so updates must change its contents in
     * place rather than assign a new list.
     */
    private List<PatrolCategoryBean> categories = new ArrayList<>();
    private PatrolTypelistAdapter typeAdapter;
    @Bind(R.id.patroltype_array_lv)
    ListView patroltype_array_lv;
    //请求权限的工具类
    private PermissionRequestUtil permissionUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_patrol);
        context = this;
        // Binding must happen before init, because init sets the adapter on the bound
        // patroltype_array_lv.
        ButterKnife.bind(context);
        // Registration enables onEventMainThread and is undone in onDestroy.
        CtUtil.registerEventBus(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        super.findViewById();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Assigns the inherited mHandler. Every message first dismisses the progress dialog and
        // clears isOnSensorChanging, whatever its what value, before the switch runs.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                PatrolActivity.this.dismissProgressDialog();
                isOnSensorChanging = false;

                switch (msg.what) {
                    // Message 65 ends a scan: scanning stops and duplicate devices are removed,
                    // then the handling depends on how many beacons remain.
                    case 65:
                        //停止搜索
                        EndScan();
                        //去除重复的设备
                        removeSameDevice();
                        if(mIBeaconList.size() > 0){
                            //播放声音
                            mSndPool.play(mSoundPoolMap.get(1), 0.2F,
                                    0.2F, 0, 0, 1);
                            // With several beacons the user picks one in
                            // ChooseBluetoothDeviceActivity, and the picked point returns through
                            // onActivityResult under request code 66.
                            if(mIBeaconList.size() > 1){
                                //当搜索到多个蓝牙设备，跳转到选择设备的界面进行设备选择
                                CtUtil.showAlertView(
                                        PatrolActivity.this.context.getString(R.string.ct_tips),
                                        PatrolActivity.this.context.getString(R.string.ct_query_MoreBluetoothDevice),
                                        PatrolActivity.this.context.getString(R.string.ct_toChoose),
                                        null,
                                        null,
                                        PatrolActivity.this.context,
                                        true,
                                        new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(Object o, int position) {
                                                //跳转到选择设备的界面
                                                Intent intent = new Intent(PatrolActivity.this.context, ChooseBluetoothDeviceActivity.class);
                                                // The whole beacon list is serialized to JSON,
                                                // because the chooser receives it as a string extra.
                                                String json = GsonUtil.toJson(mIBeaconList);
                                                //0:跳转进入选择界面
                                                intent.putExtra("TagFrom", 0);
                                                //传递搜索到的ibeacon集合json数据
                                                intent.putExtra("IBeaconList", json);
                                                startActivityForResult(intent, 66);
                                            }
                                        },
                                        true,
                                        null,
                                        true);
                            } else {
                                //用唯一设备的major和minor作为巡查点编号
                                int major = ((iBeaconClass.iBeacon) mIBeaconList.get(0)).major;
                                int minor = ((iBeaconClass.iBeacon) mIBeaconList.get(0)).minor;
                                // This local variable shadows the field; the field is only updated
                                // later, when the server responds with code 1.
                                String pointCode = major + "," + minor;
                                loadPatrolPoint(pointCode, "1");
                            }
                        } else {
                            ToastUtils.showOnceLongToast(PatrolActivity.this.context, R.string.ct_noQueryBluetoothDevice);
                        }
                        break;
                }

                // Returning false lets the Handler continue to its own handleMessage after this
                // callback.
                return false;
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        mTitleTextView.setText(R.string.ct_patrol_title_text);
        //显示白色的返回图标
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        //启动定位功能
        permissionUtil = new PermissionRequestUtil(this, new PermissionRequestUtil.PermissionCallback() {

            @Override
            public void onSuccessful() {/* 已获得权限*/
                if(!LocationUtil.getInstance().isOpen(PatrolActivity.this.context)){
                    LocationUtil.getInstance().openGPS(PatrolActivity.this.context);
                }
                LocationUtil.getInstance().startLocation();
            }

            @Override
            public void onFailure() {/* 没有获得相应权限 */
                permissionUtil.requestOtherTwo();
            }
        });
        permissionUtil.requestOtherTwo();

        // The adapter shares the categories list, so it starts empty and fills in when
        // loadCategories succeeds.
        typeAdapter = new PatrolTypelistAdapter(context, categories);
        patroltype_array_lv.setAdapter(typeAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(mHandler != null){
            // Removing all pending messages stops a late scan-finished message from touching views
            // after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }

    @OnClick({R.id.qrcode_img, R.id.id_tv_manager})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qrcode_img:
                //跳转到二维码界面
                CtUtil.openQRCodeActivity(context);
                break;
            case R.id.id_tv_manager:
                //管理，日志查询
                if(CtUtil.checkAuthority(context, "GJ20401")){
                    startActivity(new Intent(context, PatrolLogManagerActivityNew.class));
                }else{
                    CtUtil.showAlertView(
                            context.getString(R.string.ct_tips),
                            context.getString(R.string.ct_no_authority_text),
                            context.getString(R.string.ct_ok_two),
                            null,
                            null,
                            context,
                            true,
                            null,
                            true,
                            null,
                            true);
                }
                break;
        }
    }

    @OnItemClick(R.id.patroltype_array_lv)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.patroltype_array_lv:
                //判断定位功能是否打开
                if(!LocationUtil.getInstance().isOpen(context)){
                    CtUtil.showAlertView(
                            context.getString(R.string.ct_tips),
                            context.getString(R.string.ct_patrol_openlocation_hint),
                            context.getString(R.string.ct_gosetting_text),
                            null,
                            null,
                            context,
                            true,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    LocationUtil.getInstance().openLocationSettings(PatrolActivity.this.context);
                                }
                            },
                            true,
                            null,
                            true);
                    break;
                }
                //先判断是否有pointcode
                if (!StringUtils.isBlank(pointCode) && hasPatrolPoint) {
                    Intent intent = new Intent(context, PatrolDetailActivity.class);
                    intent.putExtra("inspectionPointCode", pointCode);
                    intent.putExtra("patrolCategoryBean", categories.get(position));
                    intent.putExtra("address_tv", address_tv.getText().toString());
                    intent.putExtra("time_tv", time_tv.getText().toString());
                    context.startActivity(intent);
                } else {
                    ToastUtils.showOnceToast(context, R.string.ct_patrol_qrcode_text);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        switch (requestCode) {
            //扫描二维码后信息回传
            case 23:
                if (resultCode == RESULT_OK && data != null) {
                    // 处理扫描结果
                    bundle = data.getExtras();
                    if (bundle != null) {
                        String result = bundle.getString("result");
                        if (!StringUtils.isBlank(result)) {
                            //当二维码中携带多个参数的时候，分解出pointCode
                            if(result.contains(";")){
                                String [] array = result.split(";");
                                if(array.length >= 2){
                                    pointCode = array[0];
                                }
                            }else{
                                pointCode = result;
                            }
                            // Flag "0" marks the lookup as coming from a QR scan.
                            loadPatrolPoint(pointCode, "0");
                        }
                    }
                }
                break;
            // The chooser returns a complete PatrolPointBean, so no name lookup is made: the point
            // is marked as found and categories load directly from its id.
            case 66:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    PatrolPointBean patrolPoint = extras.getParcelable("PatrolPointBean");
                    if(patrolPoint == null){
                        ToastUtils.showOnceLongToast(this.context, R.string.ct_NoPatrolPointInfo);
                    }else{
                        this.pointCode = patrolPoint.getCode();
                        //已获取巡查点信息
                        this.hasPatrolPoint = true;
                        //点名称
                        address_tv.setText(patrolPoint.getName());
                        //扫描时间
                        time_tv.setText(DateUtil.getFormatDateTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
                        //加载巡更项目类别
                        loadCategories(patrolPoint.getId() + "");
                    }
                }
                break;
            // Request code 100 asks for the permissions again.
            case 100:
                //重新请求权限
                permissionUtil.requestOtherTwo();
                break;
        }
    }

    /**
     * 显示空状态的界面
     */
    private void showEmptyState(int msgId) {
        noinfo_img.setVisibility(View.VISIBLE);
        noinfo_tv.setVisibility(View.VISIBLE);
        noinfo_tv.setText(msgId);
        qrcode_img.setVisibility(View.GONE);
        patroltype_array_lv.setVisibility(View.GONE);
        patroltype_hint_tv.setVisibility(View.GONE);
        head.setVisibility(View.GONE);
    }

    //接收通知
    public void onEventMainThread(Integer callBackCode) {
        switch (callBackCode) {
            case 80:
                //重新搜索蓝牙设备
                loadProgressDialog(getResources().getString(R.string.ct_patrolQueryBlueTooth));
                BeginLeScan();
                break;
        }
    }


    //加载巡更项目类别
    private void loadCategories(final String id) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(context, R.string.ct_net_is_no_connect);
        } else {
            //请求参数
            Map<String, String> params = new HashMap<String, String>();
            params.put("bid", "9");
            params.put("id", id);

            JsonObjectDefaultGetRequest getRequest = new JsonObjectDefaultGetRequest
                    ("http://203.0.113.10:8080/YGJ/inspectionAction!getAllInspectionCategories.action?async=y&", params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    parseResponse(response);
                                }

                                public void parseResponse(JSONObject response) {
                                    LogUtils.d(TAG, "获取巡查项目类别response+" + response.toString());
                                    try {
                                        // The response's code field is read as a string and then
                                        // parsed to an int for the switch.
                                        switch (Integer.valueOf(response.getString("code"))) {
                                            case -1:
                                                //session过期了
                                                RequestManage.getInstance().requestLoginWhenSessionDead(context, new RequestManage.DoNextRequestListener() {
                                                    @Override
                                                    public void beginRequest() {
                                                        //执行原先的请求
                                                        loadCategories(id);
                                                    }
                                                });
                                                break;
                                            case 1:
                                                dismissProgressDialog();

                                                List<PatrolCategoryBean> dataList = PatrolCategoryBean.formatPatrolCategoryData(response.toString());
                                                // Clearing and then adding keeps the adapter's list
                                                // instance, so notifyDataSetChanged shows the new
                                                // rows.
                                                categories.clear();
                                                categories.addAll(dataList);
                                                typeAdapter.notifyDataSetChanged();
                                                patroltype_array_lv.setVisibility(View.VISIBLE);
                                                break;
                                            case 0:
                                                dismissProgressDialog();
                                                showEmptyState(R.string.ct_net_is_no_error);
                                                ToastUtils.showOnceLongToast(context, R.string.ct_net_is_no_error);
                                                break;
                                            default:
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
                                    LogUtils.d(TAG, "获取巡查项目类别VolleyError------" + error.getMessage());
                                    dismissProgressDialog();
                                    showEmptyState(R.string.ct_service_is_busy);
                                    ToastUtils.showOnceLongToast(context, R.string.ct_service_is_busy);
                                }
                            });
            BaseApplication.getInstance().addToRequestQueue(getRequest, context);
        }
    }

    /**
     * 根据code查名称
     *
     * @param flag 0：二维码扫描获取信息；1：蓝牙搜索获取信息
     */
    private void loadPatrolPoint(final String code, final String flag) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(context, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            //请求参数
            Map<String, String> params = new HashMap<String, String>();
            params.put("code", code);
            params.put("flag", flag);

            JsonObjectDefaultGetRequest getRequest = new JsonObjectDefaultGetRequest
                    ("http://203.0.113.10:8080/YGJ/inspectionAction!getInspectionPointNameByCode.action?async=y&", params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    parseResponse(response);
                                }

                                public void parseResponse(JSONObject response) {
                                    LogUtils.d(TAG, "获取巡查点信息response+" + response.toString());
                                    try {
                                        switch (Integer.valueOf(response.getString("code"))) {
                                            case -1:
                                                // The point stays unconfirmed while the session is
                                                // renewed; the retry runs loadPatrolPoint again with
                                                // the same code and flag.
                                                hasPatrolPoint = false;
                                                //session过期了
                                                RequestManage.getInstance().requestLoginWhenSessionDead(context, new RequestManage.DoNextRequestListener() {
                                                    @Override
                                                    public void beginRequest() {
                                                        //执行原先的请求
                                                        loadPatrolPoint(code, flag);
                                                    }
                                                });
                                                break;
                                            case 1:
                                                dismissProgressDialog();
                                                //巡查点数据编号正确
                                                PatrolPointBean patrolPoint = PatrolPointBean.formatPatrolPointData
                                                        (response.toString());
                                                if (patrolPoint != null) {
                                                    // The field takes the server's code rather than the
                                                    // scanned text, so the detail screen receives the
                                                    // stored code of the point.
                                                    pointCode = patrolPoint.getCode();
                                                    //点名称
                                                    address_tv.setText(patrolPoint.getName());
                                                    //加载巡更项目类别
                                                    loadCategories(patrolPoint.getId() + "");
                                                } else {
                                                    address_tv.setText(R.string.ct_patrol_no_point_name);
                                                }
                                                //扫描时间
                                                time_tv.setText(DateUtil.getFormatDateTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));

                                                // This is set even when the bean could not be parsed
                                                // and the no-name text is shown.
                                                hasPatrolPoint = true;
                                                break;
                                            case 0:
                                                //巡查点数据编号不对
                                                dismissProgressDialog();
                                                hasPatrolPoint = false;
                                                ToastUtils.showOnceLongToast(context, R.string.ct_net_is_no_error);
                                                break;
                                            default:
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
                                    // Any network failure leaves the point unconfirmed, so
                                    // category taps show the scan prompt instead.
                                    hasPatrolPoint = false;
                                    LogUtils.d(TAG, "获取巡查点信息VolleyError------" + error.getMessage());
                                    ToastUtils.showOnceLongToast(context, R.string.ct_service_is_busy);
                                }
                            });
            BaseApplication.getInstance().addToRequestQueue(getRequest, context);
        }
    }
}
