/*
 * Records hand carts found by Bluetooth beacon scans against a chosen area and uploads the records
 * on a timer. The area comes from a picker filled by a compound-wide query or from a scanned area
 * beacon; while one is set, each scanned cart beacon is added to handCars and shown in the list.
 * Switching area archives the list into pendingUploads under the old area id. The timer, started
 * after the interval query, archives the current list again and uploads every pending entry. The
 * busy flag, shared by the scan callback, the area queries and the picker, pauses scan handling
 * while an area lookup runs.
 */
package com.velviro.handcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.axaet.ibeacon.beans.iBeaconClass;
import com.bigkoo.pickerview.OptionsPickerView;
import com.velviro.base.BaseBluetoothOnlyActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LocationUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PermissionRequestUtil;
import com.velviro.common.util.ToastUtils;
import com.velviro.handcar.adapter.HandCarSearchListAdapter;
import com.velviro.handcar.bean.HandCarBean;
import com.velviro.handcar.bean.HandCartAreaBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HandCarSearchActivity extends BaseBluetoothOnlyActivity implements View.OnClickListener {
    private HandCarSearchActivity activity;
    @Bind(R.id.idRl_choseArea)
    RelativeLayout idRlChoseArea;
    @Bind(R.id.idTv_Area)
    TextView idTvArea;
    @Bind(R.id.idTv_counts)
    TextView idTvCounts;
    @Bind(R.id.id_recycler)
    RecyclerView idRecycler;
    private OptionsPickerView areaPicker;
    private List<HandCartAreaBean> areas = new ArrayList<>();
    private HandCartAreaBean selectedArea;
    private List<HandCarBean> handCars = new ArrayList<>();
    private HandCarSearchListAdapter adapter;
    /**
     * True while an area lookup is in flight; the scan callback ignores all beacons while it is
     * set, and every outcome of both area queries, plus a picker choice, resets it.
     */
    private boolean busy;
    // 权限请求
    private PermissionRequestUtil permissionRequest;
    /**
     * Compound bound to the current user, loaded in initBoundData; its id is sent with every area
     * query and upload, so it must be set before scans or timer ticks use it.
     */
    private CompoundsBean boundCompounds;
    // 定时任务
    private ScheduledExecutorService uploadExecutor;
    private int uploadIntervalMinutes = 1;// 定时上传间隔,单位分钟
    private ArrayMap<String, String> pendingUploads = new ArrayMap<>();//待上传手推车记录, Key:areaId,Value:HandCarBean的JSON串传值
    // 当前经纬度坐标，逗号分割
    private String coordinate = "";

    /**
     * 选择区域
     *
     * @param area
     */
    private void selectArea(HandCartAreaBean area) {
        // A first selection or a different area archives the current cart list before switching;
        // reselecting the same area keeps adding to the existing list. On the first selection
        // selectedArea is still null, so the flush archives nothing and only empties handCars.
        if (selectedArea == null || !selectedArea.getId().equals(area.getId())) {
            flushPendingUploads();
            selectedArea = area;
        }

        if (selectedArea != null) {
            idTvArea.setText(CtUtil.getEmptyStrIsNull(selectedArea.getName()));
        }
    }

    /**
     * 将未上传记录进行归档，同一区域同时只允许存在一条未上传的手推车列表,新进记录会覆盖最后一条旧记录
     */
    private void flushPendingUploads() {
        // Each bean is encoded on its own and the list of strings is encoded again, so the stored
        // value is a JSON array of JSON strings; for two carts it holds two quoted object strings.
        // Nothing is archived without a selected area or with no carts.
        if (selectedArea != null && handCars.size() > 0) {
            List<String> handCarsJsonList = new ArrayList<>();
            for (HandCarBean handCarsBean : handCars) {
                handCarsJsonList.add(GsonUtil.toJson(handCarsBean));
            }
            // put replaces any earlier unsent entry for this area, so only the latest list per
            // area is kept.
            pendingUploads.put(selectedArea.getId(), GsonUtil.toJson(handCarsJsonList));
        }
        // The list is emptied even when nothing was archived, so every flush restarts the selected
        // area at zero carts; the adapter must already exist for the notify call.
        handCars.clear();
        adapter.notifyDataSetChanged();
    }

    private String pendingUploadsJson() {
        // Encodes the whole map as one JSON object keyed by area id, each value being the already
        // encoded cart list string.
        return GsonUtil.toJson(pendingUploads);
    }

    /**
     * 开启定时任务,循环上传
     */
    private void startUploadTimer() {
        // Runs on its own thread with no initial delay, then every uploadIntervalMinutes; with the
        // default of 1 the first tick is immediate and the rest follow one minute apart.
        uploadExecutor = Executors.newSingleThreadScheduledExecutor();
        uploadExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The work is posted to the UI thread because it touches handCars, the adapter and
                // pendingUploads; posting from the timer thread also means a tick fired during
                // onCreate runs only after init has created the adapter.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The current list is archived first so this tick's upload includes it;
                        // pendingUploads is cleared only on a successful upload, so unsent entries
                        // go out again on the next tick.
                        flushPendingUploads();
                        if (pendingUploads.size() > 0) {
                            Log.d("HandCarSearchActivity", "---upload手推车---");
                            uploadInspections(boundCompounds.getId(), pendingUploadsJson());
                        }
                    }
                });
            }
        }, 0, uploadIntervalMinutes, TimeUnit.MINUTES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_handcar_search);
        activity = this;
        // Binding must follow setContentView so the ids resolve; the EventBus registration here is
        // undone in onDestroy.
        ButterKnife.bind(this);
        CtUtil.registerEventBus(this);
        initTitleNavBar();
        findViewById();
        setListener();
        // init starts the network queries and the upload timer, so the views must already be
        // bound.
        init();
    }

    @Override
    protected void findViewById() {
        super.findViewById();
    }

    @Override
    protected void setListener() {
        super.setListener();

        setUuidDevice("CACA9375-F24E-4EA7-9794-5BD04ADD03CC");
        setmILeScanListener(new BaseBluetoothOnlyActivity.ILeScanListener() {
            @Override
            public void onLeScanListener(iBeaconClass.iBeacon ibeacon) {
                // Area beacons with major 30000 trigger a server lookup that selects the matching
                // area; busy is set inside that lookup, so further scans are ignored until it
                // answers.
                if (!busy && 30000 == ibeacon.major) {//区域
                    queryAreaByBeacon(boundCompounds.getId(), ibeacon.major + "", ibeacon.minor + "");
                }
                // Cart beacons with major 30001 are recorded only once an area is selected. For
                // example major 30001, minor 12, distance 1.5 becomes a bean holding "30001",
                // "12", "1.5", the area id, the last coordinate and the current epoch
                // milliseconds.
                if (selectedArea != null && !busy && 30001 == ibeacon.major) {//手推车设备
                    HandCarBean bean = new HandCarBean();
                    bean.setMajor(ibeacon.major + "");
                    bean.setMinor(ibeacon.minor + "");
                    bean.setDistance(ibeacon.distance + "");
                    bean.setArea_id(selectedArea.getId());
                    bean.setCoordinate(coordinate);
                    bean.setInspection_time(new Date().getTime());
                    handCars.add(bean);
                    // The list goes through removeSameDeviceHandCar right after each add, and the
                    // count shows the size after that call.
                    removeSameDeviceHandCar(handCars);
                    idTvCounts.setText(handCars.size() + "辆");
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    protected void init() {
        // Permissions are requested before the base setup; a granted request starts location
        // updates, which later feed coordinate.
        requestPermissions();
        super.init();
        mTitleTextView.setText(R.string.ct_handCarStatisticsText);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        initBoundData();
        initRecyclerView();
    }

    private void initBoundData() {
        initAreaPicker();
        // The compound is resolved from the bound user and then used for both server calls below.
        boundCompounds = CtUtil.getBindCompoundsBean(activity, CtUtil.getBindUserBean(activity));
        loadHandCarAreas(boundCompounds.getId());
        // 拉取上传间隔时间,之后定时上传手推车数据
        queryUploadInterval(boundCompounds.getId());
    }

    private void requestPermissions() {
        permissionRequest = new PermissionRequestUtil(this, new PermissionRequestUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {//用户开启权限
                // On grant, GPS is opened if location is off, then location updates start.
                if (!LocationUtil.getInstance().isOpen(activity)) {
                    LocationUtil.getInstance().openGPS(activity);
                }
                LocationUtil.getInstance().startLocation();
            }

            @Override
            public void onFailure() {//用户没开启
                // A refused request is simply asked again.
                permissionRequest.requestOtherThree();
            }
        });
        permissionRequest.requestOtherThree();
    }

    private void initRecyclerView() {
        adapter = new HandCarSearchListAdapter(handCars);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(adapter);
    }

    private void initAreaPicker() {
        areaPicker = CtUtil.getOptionsPickerViewUnLinkage(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes into areas; only the first picker column is used. Clearing busy
                // lets scan handling resume after a manual choice.
                HandCartAreaBean area = areas.get(options1);
                selectArea(area);
                busy = false;
            }
        }, areas, null, null);
    }

    @OnClick({R.id.idRl_choseArea})
    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored.
        if (!CtUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.idRl_choseArea:
                    showAreaPicker();
                    break;
                default:
                    break;
            }
        }
    }

    private void showAreaPicker() {
        // With no areas loaded a toast is shown instead; the picker is shown only once it has been
        // created.
        if (areas.size() <= 0) {
            ToastUtils.showOnceToast(activity, R.string.ct_noHandAreaText);
        } else if (areaPicker != null) {
            areaPicker.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further upload ticks once the activity is gone.
        if (uploadExecutor != null) uploadExecutor.shutdown();
        CtUtil.unregisterEventBus(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result for request code 100 re-runs the other-permissions request.
            case 100:
                permissionRequest.requestOtherThree();
                break;
        }
    }

    /**
     * Called with Integer actions; only 9, 16 and 80 are handled and any other value is ignored.
     */
    public void onEventMainThread(Integer action) {
        switch (action) {
            case 9:
                LogUtils.d("HandCarSearchActivity", "定位成功:经纬度为" + LocationUtil.getInstance().getmAMapLocation().getLongitude() + "," + LocationUtil.getInstance().getmAMapLocation().getLatitude());
                // Action 9 stores the latest fix as "longitude,latitude", e.g. "116.4,39.9", which
                // every cart bean recorded afterwards carries.
                coordinate = LocationUtil.getInstance().getmAMapLocation().getLongitude() + "," + LocationUtil.getInstance().getmAMapLocation().getLatitude();
                break;
            case 16:
                LogUtils.d("HandCarSearchActivity", "定位失败--------------");
                break;
            case 80:
                // Action 80 starts the Bluetooth scan that drives the listener set in setListener.
                BeginLeScan();
                break;
        }
    }


    /**
     * 获取小区手推车区域
     */
    private void loadHandCarAreas(String compoundId) {
        // busy stays true until one of the outcomes below resets it, so scans are ignored while
        // the list loads.
        busy = true;
        loadProgressDialog(getString(R.string.ct_queryAreasIngText));
        //没联网
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            busy = false;
        } else {
            RetrofitTools.getApiService().queryHandcarAreas("9", compoundId).compose(RxUtil.<List<HandCartAreaBean>>applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<List<HandCartAreaBean>>() {
                        @Override
                        public void onSuccess(List<HandCartAreaBean> areaBeenList) {
                            handleAreas(areaBeenList);
                        }

                        @Override
                        public void onCodeError(List<HandCartAreaBean> areaBeenList) {
                            handleAreasError(areaBeenList);
                        }

                        public void handleAreas(List<HandCartAreaBean> areaBeanList) {
                            dismissProgressDialog();
                            // 获取数据源之前,要先删除以前的
                            areas.clear();
                            // A null result leaves areas empty and shows no picker; a non-null
                            // list opens the picker right away so the user can choose.
                            if (areaBeanList != null) {
                                areas.addAll(areaBeanList);
                                showAreaPicker();
                            }
                            busy = false;
                        }

                        public void handleAreasError(List<HandCartAreaBean> areaBeanList) {
                            dismissProgressDialog();
                            busy = false;
                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dismissProgressDialog();
                            busy = false;
                            LogUtils.d("HandCarSearchActivity", "获取手推车区域Throwable------" + e.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    });
        }
    }

    //根据蓝牙信标查询区域
    private void queryAreaByBeacon(String compoundId, String major, String minor) {
        // Set before the offline check so later scan callbacks stop issuing lookups; every branch
        // below clears it again.
        busy = true;
        //没联网
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            busy = false;
        } else {
            RetrofitTools.getApiService().queryHandcarAreasByBluetooth("9", compoundId, major, minor)
                    .compose(RxUtil.<HandCartAreaBean>applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<HandCartAreaBean>() {
                        @Override
                        public void onSuccess(HandCartAreaBean area) {
                            handleArea(area);
                        }

                        @Override
                        public void onCodeError(HandCartAreaBean area) {
                            handleAreaError(area);
                        }

                        public void handleArea(HandCartAreaBean area) {
                            dismissProgressDialog();
                            // A null area selects nothing and leaves any current selection in
                            // place.
                            if (area != null) {
                                selectArea(area);
                            }
                            busy = false;
                        }

                        public void handleAreaError(HandCartAreaBean area) {
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                            busy = false;
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dismissProgressDialog();
                            LogUtils.d("HandCarSearchActivity", "查询手推车区域Throwable------" + e.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                            busy = false;
                        }
                    });
        }
    }


    /**
     * 查询手推车巡检定时上传时间间隔
     *
     * @param compoundId
     */
    private void queryUploadInterval(String compoundId) {
        // The timer is started in every branch, so it runs even offline or after a failed query,
        // at the default of 1 minute unless the server returned a value.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            //没联网时按默认间隔开启
            startUploadTimer();
        } else {
            RetrofitTools.getApiService().queryHandcarUploadTimeInterval("9", compoundId).compose(RxUtil.<Integer>applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Integer>() {
                        @Override
                        public void onSuccess(Integer minutes) {
                            handleUploadInterval(minutes);
                        }

                        @Override
                        public void onCodeError(Integer minutes) {
                            handleUploadIntervalError(minutes);
                        }

                        public void handleUploadInterval(Integer minutes) {
                            dismissProgressDialog();
                            // The server value replaces the default before the timer reads it;
                            // e.g. 5 means uploads every 5 minutes.
                            uploadIntervalMinutes = minutes;
                            //开启定时任务
                            startUploadTimer();
                        }

                        public void handleUploadIntervalError(Integer minutes) {
                            dismissProgressDialog();
                            //失败开启
                            startUploadTimer();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_handCarUploadTimeFailText);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dismissProgressDialog();
                            //失败开启
                            startUploadTimer();
                            LogUtils.d("HandCarSearchActivity", "查询手推车上传时间Throwable------" + e.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    });
        }
    }

    /**
     * 上传巡检记录
     *
     * @param compoundId
     * @param inspectionsJson
     */
    private void uploadInspections(String compoundId, String inspectionsJson) {
        // Offline ticks skip the upload but keep pendingUploads, so the records are sent on a
        // later online tick.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            RetrofitTools.getApiService().uploadHandcarInspections("9",compoundId,inspectionsJson).compose(RxUtil.<Object>applySchedulers(activity,ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            dismissProgressDialog();
                            // Only a successful upload clears the archive; code errors and
                            // failures keep it for the next tick.
                            pendingUploads.clear();
                            ToastUtils.showOnceLongToast(activity,R.string.ct_handCarStatisticsSuccessText);
                        }

                        @Override
                        public void onCodeError(Object o) {
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity,R.string.ct_handCarStatisticsFailText);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dismissProgressDialog();
                            LogUtils.d("HandCarSearchActivity", "上传手推车记录Throwable------" + e.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    });
        }
    }

}
