/*
 * Drives an attendance sign-in and sign-out screen. The user identifies a sign point with a QR
 * scan or a Bluetooth beacon scan, attaches a photo or goes through face detection, and the
 * activity uploads the record as a multipart request. Normal attendance (intent extra "type" 0)
 * needs a located sign point that belongs to the user's bound compound, while remote attendance
 * (type 1) needs a typed reason instead. The steps share state through fields such as signPoint,
 * location, signType, attendanceType and remoteReason. The chosen photo travels through the static
 * ImageUtils.drr path list and ImageUtils.bmp bitmap map, from LoadPhotoTask to
 * UploadAttendanceTask.
 */
package com.velviro.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.axaet.ibeacon.beans.iBeaconClass;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.attendance.bean.SignPointBean;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseApplication;
import com.velviro.base.BaseBluetoothActivity;
import com.velviro.base.ui.activity.ChooseBluetoothDeviceActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.config.AppConfig;
import com.velviro.common.http.HttpClientUpload;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.FaceUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.ImageUtils;
import com.velviro.common.util.LocationUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PermissionRequestUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.fenbevel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The handler, the beacon list, the sound pool, mNeedBluetooth and the scan methods used below are
 * not declared here, so they come from BaseBluetoothActivity.
 */
public class AttendanceActivity extends BaseBluetoothActivity implements View.OnClickListener {
    private static final String logTag = AttendanceActivity.class.getSimpleName();
    /**
     * Holds this activity so that anonymous listeners and callbacks can pass it as the Context,
     * because inside those classes `this` refers to the listener.
     */
    private AttendanceActivity activityContext;
    @Bind(R.id.head_image_iv)
    ImageView headImageIv;
    @Bind(R.id.id_tv_my_name)
    TextView idTvMyName;
    @Bind(R.id.id_rl_attendance_log)
    RelativeLayout idRlAttendanceLog;
    @Bind(R.id.qrcode_img)
    ImageView qrcodeImg;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.sign_in_btn)
    Button signInBtn;
    @Bind(R.id.sign_out_btn)
    Button signOutBtn;
    @Bind(R.id.id_tv_manager)
    TextView idTvManager;
    @Bind(R.id.id_rl_head_all)
    RelativeLayout idRlHeadAll;
    @Bind(R.id.id_remoteAttendanceEdit)
    EditText idRemoteAttendanceEdit;
    @Bind(R.id.id_ll_remoteAttendance_All)
    LinearLayout idLlRemoteAttendanceAll;
    @Bind(R.id.id_ll_all_normal)
    LinearLayout idLlAllNormal;
    @Bind(R.id.id_tv_faceHint)
    TextView idTvFaceHint;

    /**
     * Read once in initView and may be null; if it is null, uploadAttendance sends nothing.
     */
    private UserBean bindUser;
    /**
     * Derived from bindUser in initView; its id is compared against each sign point's compound and
     * sent as compoundsId.
     */
    private CompoundsBean bindCompounds;

    private String photoPath;                           //本地图片路径
    /**
     * Set when the camera is opened (handler message 4), from a gallery result, or rebuilt from
     * photoPath after the activity is recreated.
     */
    private Uri imageUri;

    private boolean faceAuthEnabled = false;                      //是否开启人脸验证
    /**
     * Filled only for remote attendance when a button is pressed; for normal attendance it stays
     * "" and is sent as the description.
     */
    private String remoteReason = "";
    private int attendanceType;                                   //考勤类型:0正常考勤；1远程考勤。
    private AlertView uploadAlertView;

    /**
     * A "longitude,latitude" string filled by event 9; it stays "" until a fix arrives and is sent
     * as the address parameter.
     */
    private String location = "";
    /**
     * Set by a server lookup or by the beacon chooser's result, and cleared when its compound does
     * not match; the upload sends its id, or "" when it is null.
     */
    private SignPointBean signPoint;
    private boolean addressLocated;             //地址位置是否定位成功
    private PermissionRequestUtil permissionUtil;

    private int signType;              //签到类型;0签到1签退。


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_attendance);
        activityContext = this;
        // Registering with the event bus is what routes the integer events to onEventMainThread;
        // onDestroy unregisters it.
        CtUtil.registerEventBus(this);
        // Binding must happen before init, because initView and initAlertView write to the bound
        // views.
        ButterKnife.bind(this);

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
        // Messages 4 and 5 open the camera or the gallery, and message 65 processes the finished
        // beacon scan.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 4:
                        // openCarema returns a Uri-to-path map; the loop keeps the last entry.
                        // imageUri and photoPath must be set here, because the camera result
                        // (request 6) loads the photo from photoPath.
                        Map<Uri, String> map = CtUtil.openCarema(activityContext);
                        if (map.size() > 0) {
                            for (Map.Entry<Uri, String> entry : map.entrySet()) {
                                imageUri = entry.getKey();
                                photoPath = entry.getValue();
                            }
                        }
                        break;

                    case 5:
                        CtUtil.openPhoto(activityContext);
                        break;

                    case 65:
                        dismissProgressDialog();

                        // Scanning is stopped and duplicate beacons are removed before the list
                        // size is checked, so a beacon seen several times counts once.
                        isOnSensorChanging = false;
                        EndScan();
                        removeSameDevice();
                        if (mIBeaconList.size() > 0) {
                            //提示音
                            mSndPool.play(mSoundPoolMap.get(1), 0.2f,
                                    0.2f, 0, 0, 1f);

                            // With several beacons, the user picks one in
                            // ChooseBluetoothDeviceActivity, which receives the list as JSON with
                            // TagFrom 2. The chosen SignPointBean comes back under request code
                            // 66.
                            if (mIBeaconList.size() > 1) {
                                CtUtil.showAlertView(activityContext.getString(R.string.ct_tips), activityContext.getString(R.string.ct_query_MoreBluetoothDevice),
                                        activityContext.getString(R.string.ct_toChoose), null, null, activityContext,
                                        true, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(Object o, int position) {
                                                Intent intent = new Intent(activityContext, ChooseBluetoothDeviceActivity.class);
                                                String ibeaconList = GsonUtil.toJson(mIBeaconList);
                                                intent.putExtra("TagFrom", 2);
                                                intent.putExtra("IBeaconList", ibeaconList);
                                                startActivityForResult(intent, 66);
                                            }
                                        }, true,null, true);
                            } else {
                                // A single beacon is looked up directly: major 10 and minor 3
                                // become the code "10,3", with flag "1" marking a Bluetooth code.
                                int major = ((iBeaconClass.iBeacon) mIBeaconList.get(0)).major;
                                int minor = ((iBeaconClass.iBeacon) mIBeaconList.get(0)).minor;
                                requestSignPointInfo(major + "," + minor, "1");
                            }
                        } else {
                            ToastUtils.showOnceLongToast(activityContext, R.string.ct_noQueryBluetoothDevice);
                        }
                        break;
                }
                // Returning false means the message is not consumed, so the Handler's own
                // handleMessage still runs after this callback.
                return false;
            }
        });

    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_attendance_title_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        // When permissions are granted, GPS is switched on if needed and location updates start,
        // which later arrive as event 9. The failure callback simply asks again.
        permissionUtil = new PermissionRequestUtil(this, new PermissionRequestUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {
                if (!LocationUtil.getInstance().isOpen(activityContext)) {
                    LocationUtil.getInstance().openGPS(activityContext);
                }
                LocationUtil.getInstance().startLocation();
            }

            @Override
            public void onFailure() {
                permissionUtil.requestOtherTwo();
            }
        });
        permissionUtil.requestOtherTwo();

        // initView runs before super.init, so mNeedBluetooth and the remote title are already set
        // when the base class initialises.
        initView();
        initAlertView();
        super.init();

    }

    public void initView() {
        bindUser = CtUtil.getBindUserBean(activityContext);
        if (bindUser != null) {
            idTvMyName.setText(bindUser.getName());
        }
        bindCompounds = CtUtil.getBindCompoundsBean(activityContext, bindUser);
        initFaceHint();

        // The extra defaults to 0. Any value other than 0 or 1 leaves the layout's visibilities
        // and mNeedBluetooth untouched.
        attendanceType = getIntent().getIntExtra("type", 0);
        switch (attendanceType) {
            case 0:
                qrcodeImg.setVisibility(View.VISIBLE);

                idLlAllNormal.setVisibility(View.VISIBLE);
                idLlRemoteAttendanceAll.setVisibility(View.GONE);
                // Only normal attendance asks the base class for Bluetooth; remote attendance
                // turns it off.
                mNeedBluetooth = true;
                break;

            case 1:
                mTitleTextView.setText(R.string.ct_attendance_remote_title_text);
                idLlRemoteAttendanceAll.setVisibility(View.VISIBLE);
                idLlAllNormal.setVisibility(View.GONE);
                qrcodeImg.setVisibility(View.GONE);
                mNeedBluetooth = false;
                break;
        }

    }

    private void initFaceHint() {
        // The face hint and face flow are enabled only when all four checks pass: config N1 is 1,
        // C2KaoQin0 is true, the OS supports face detection and isAuthFace is true. Otherwise
        // faceAuthEnabled stays false and a photo is required.
        if (AppConfig.bTFConfigBean.getN1() == 1 && AppConfig.bTFConfigBean.isC2KaoQin0()
                && FaceUtil.osIsSupprotFace(activityContext) && FaceUtil.isAuthFace(activityContext)) {
            idTvFaceHint.setVisibility(View.VISIBLE);
            faceAuthEnabled = FaceUtil.isAuthFace(activityContext);
        }
    }

    public void initAlertView() {
        // The sheet has one option. Position 0 sends handler message 4 to open the camera, and
        // cancelling does nothing.
        uploadAlertView = CtUtil.showAlertView(getResources().getString(R.string.upload_hint_text), null, getResources().getString(R.string.ct_cancel), null, new String[]{getResources().getString(R.string.carema_two_text)}, activityContext, false, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        mHandler.sendEmptyMessage(4);
                        break;
                }
            }
        }, true, null, false);

    }

    @Override
    protected void onPause() {
        // Location updates stop whenever the screen leaves the foreground. Within this activity
        // they are started only from the permission success callback.
        LocationUtil.getInstance().stopLocation();

        super.onPause();
        LogUtils.d(logTag, "onPause()");
    }


    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Pending handler messages are dropped so that no camera or scan handling runs against
            // a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        // drr and bmp are static. Clearing them keeps this screen's photo from being carried into
        // a later instance or upload.
        ImageUtils.drr.clear();
        ImageUtils.bmp.clear();
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can cause this activity to be recreated, so the path to the pending photo
        // is saved here and read back in onRestoreInstanceState.
        outState.putString("filePath", photoPath);
        Log.d(logTag, "onSaveInstanceState------------------");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved path is restored only when the field is blank, so a path already set on the
        // new instance is not overwritten.
        if (StringUtils.isBlank(photoPath)) {
            photoPath = savedInstanceState.getString("filePath");
            if (photoPath != null) {
                imageUri = Uri.fromFile(new File(photoPath));
            }
        }
        Log.d(logTag, "onRestoreInstanceState-----------------");
    }

    @OnClick({R.id.head_image_iv, R.id.id_rl_attendance_log, R.id.id_tv_manager, R.id.qrcode_img,
            R.id.sign_in_btn, R.id.sign_out_btn, R.id.id_rl_head_all})
    @Override
    public void onClick(View view) {
        // Taps that follow too closely after the previous one are ignored.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_rl_attendance_log:
                Intent intent = new Intent(activityContext, AttendanceLogActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;

            case R.id.qrcode_img:
                CtUtil.openQRCodeActivity(activityContext);
                break;

            case R.id.head_image_iv:
            case R.id.id_rl_head_all:
                uploadAlertView.show();
                break;

            case R.id.id_tv_manager:
                // Opening the manager screen requires the "GJ10301" authority; without it an alert
                // is shown and nothing else happens.
                if (!CtUtil.checkAuthority(activityContext, "GJ10301")) {
                    CtUtil.showAlertView(activityContext.getString(R.string.ct_tips), activityContext.getString(R.string.ct_no_authority_text),
                            activityContext.getString(R.string.ct_ok_two), null, null, activityContext,
                            true, null, true, null, true);
                    return;
                }
                startActivity(new Intent(activityContext, AttendanceManagerActivity.class));

                break;

            // Sign-in validation depends on the mode. Normal attendance needs addressLocated,
            // which only showSignPointInfo sets. Remote attendance needs a non-blank trimmed
            // reason.
            case R.id.sign_in_btn:
                switch (attendanceType) {
                    case 0:
                        if (!addressLocated) {
                            ToastUtils.showOnceToast(activityContext, R.string.ct_no_address_text);
                            return;
                        }
                        break;

                    case 1:
                        remoteReason = idRemoteAttendanceEdit.getText().toString().trim();
                        if (StringUtils.isBlank(remoteReason)) {
                            ToastUtils.showOnceToast(activityContext, R.string.ct_remote_reason_text_hint);
                            return;
                        }
                        break;
                }

                // signType is set before either branch because uploadAttendance reads it,
                // including when the upload runs later after face detection.
                signType = 0;
                // In face mode the detector is started and the method returns. The upload then
                // happens in onEventMainThread on event 82, which the code logs as a face
                // recognition success.
                if (faceAuthEnabled) {
                    //启动人脸验证
                    FaceUtil.startDetector(activityContext, 1);
                    return;
                } else {
                    // Without face detection, a photo loaded by LoadPhotoTask must be present in
                    // drr before uploading.
                    if (ImageUtils.drr.size() == 0) {
                        ToastUtils.showOnceToast(activityContext, R.string.ct_upload_photo_hint_text);
                        return;
                    }
                    loadProgressDialog("正在提交");
                    uploadAttendance();
                }
                break;

            // Mirrors the sign-in branch; only signType 1 differs.
            case R.id.sign_out_btn:
                switch (attendanceType) {
                    case 0:
                        if (!addressLocated) {
                            ToastUtils.showOnceToast(activityContext, R.string.ct_no_address_text);
                            return;
                        }
                        break;

                    case 1:
                        remoteReason = idRemoteAttendanceEdit.getText().toString().trim();
                        if (StringUtils.isBlank(remoteReason)) {
                            ToastUtils.showOnceToast(activityContext, R.string.ct_remote_reason_text_hint);
                            return;
                        }
                        break;
                }

                signType = 1;
                if (faceAuthEnabled) {
                    //启动人脸验证
                    FaceUtil.startDetector(activityContext, 1);
                    return;
                } else {
                    if (ImageUtils.drr.size() == 0) {
                        ToastUtils.showOnceToast(activityContext, R.string.ct_upload_photo_hint_text);
                        return;
                    }
                    loadProgressDialog("正在提交");
                    uploadAttendance();
                }
                break;


        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 7:
                // Request 7, the gallery result, resolves the content URI to a file path through
                // the MediaStore DATA column. It then copies the file with saveFileToSD and loads
                // it. If the query throws or returns no row, photoPath keeps its previous value,
                // and loading happens only when that value is non-blank.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    LogUtils.d(logTag, "PHOTO_REQUESTCODE");
                    imageUri = data.getData();
                    LogUtils.d(logTag, "currentImageUri========before===" + data.getData());
                    LogUtils.d(logTag, "currentPhotoPath=======before===" + imageUri.getPath());

                    Cursor cursor = null;
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(imageUri, proj, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int column_index = cursor.getColumnIndex(proj[0]);
                                photoPath = cursor.getString(column_index);
                                LogUtils.d(logTag, "currentPhotoPath=======写入文件前===" + photoPath);

                                //存到本地
                                File file = new File(photoPath);
                                photoPath = CtUtil.saveFileToSD(activityContext, file, 10);
                                LogUtils.d(logTag, "currentPhotoPath=======写入文件===" + photoPath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (!StringUtils.isBlank(photoPath)) {
                        new LoadPhotoTask().execute();
                    }
                }
                break;

            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.d(logTag, "CAREMA_REQUESTCODE");
                    LogUtils.d(logTag, "currentImageUri========" + imageUri);
                    LogUtils.d(logTag, "currentPhotoPath=======" + imageUri.getPath());

                    // Request 6, the camera result, relies on photoPath having been set when
                    // handler message 4 opened the camera, or restored after recreation.
                    new LoadPhotoTask().execute();
                }
                break;

            case 8:
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.d(logTag, "CROP_REQUESTCODE");
                }
                break;

            case 23://二维码扫描
                if (resultCode == Activity.RESULT_OK) {
                    // Request 23, the QR result, shows the progress dialog before the lookup. On
                    // the early returns below the dialog stays open.
                    loadProgressDialog("正在获取签到点");

                    if (null != data) {
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }

                        String code = bundle.getString("result");
                        if (StringUtils.isBlank(code)) {
                            return;
                        }
                        // For a code containing ";", the part before the first ";" is used when
                        // there are at least two parts: "A12;xyz" becomes "A12". Flag "0" marks a
                        // QR code.
                        if (code.contains(";")) {
                            String[] qr = code.split(";");
                            if (qr.length >= 2) {
                                code = qr[0];
                            } else {
                                code = null;
                            }
                        }

                        requestSignPointInfo(code, "0");
                    }
                }
                break;

            case 100://去设置界面
                permissionUtil.requestOtherTwo();
                break;

            case 66:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Bundle bun = data.getExtras();
                        // Request 66 is the beacon chooser's result. It hands back a parcelable
                        // SignPointBean, which goes through the same compound check as a server
                        // lookup.
                        signPoint = bun.getParcelable("SignPointBean");
                        if (signPoint == null) {
                            ToastUtils.showOnceLongToast(activityContext, R.string.ct_NoSignPointInfo);
                            return;
                        }
                        showSignPointInfo();
                    }
                }
                break;
        }

    }


    /**
     * The event bus delivers integer events here on the main thread.
     */
    public void onEventMainThread(Integer what) {
        switch (what) {
            case 9:
                LogUtils.d(logTag, "定位成功:经纬度为" + LocationUtil.getInstance().getmAMapLocation().getLongitude() + ","
                        + LocationUtil.getInstance().getmAMapLocation().getLatitude());
                // A fix at longitude 113.2 and latitude 23.1 is stored as "113.2,23.1".
                location = LocationUtil.getInstance().getmAMapLocation().getLongitude() + ","
                        + LocationUtil.getInstance().getmAMapLocation().getLatitude();
                boolean open = LocationUtil.getInstance().isOpen(activityContext);
                LogUtils.d(logTag, "定位是否开启isOpen" + open);
                break;
            case 16:
                LogUtils.d(logTag, "定位失败--------------");
                break;

            case 82:
                LogUtils.d(logTag, "人脸识别成功");
                uploadAttendance();
                break;

            case 80:
                // Event 80 starts the inherited Bluetooth LE scan behind a progress dialog; the
                // scan results are handled in handler message 65.
                loadProgressDialog(getResources().getString(R.string.ct_attendanceQueryIngBluetoothDevice));
                BeginLeScan();
                break;
        }
    }

    private void uploadAttendance() {
        // net_mode 0 is treated as no connection; the dialog is dismissed and nothing is sent.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            loadProgressDialog("正在提交");
            if (bindUser != null) {
                // The arguments are positional and must stay in this order, because
                // uploadInBackground reads params[0] to params[6] as async, signPointId, address,
                // categories (signType), type (attendanceType), description and compoundsId.
                new UploadAttendanceTask().execute("y", signPoint == null ? "" : signPoint.getId(),
                        location, signType + "", attendanceType+"", remoteReason, bindCompounds.getId());
            }
        }
    }

    /**
     * Loads the single chosen photo off the main thread, then shows it in the head image on the
     * main thread.
     */
    private class LoadPhotoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return loadImagesInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showHeadImage(result);
        }

        protected String loadImagesInBackground(String... params) {
            //清空缓存
            if (ImageUtils.drr.size() > 0) {
                ImageUtils.drr.clear();
            }

            // drr is reset to exactly one path, the current photoPath, which is also the file list
            // the upload sends.
            ImageUtils.drr.add(photoPath);

            // The paths are copied into a local list, and the loop decodes from that copy.
            List<String> keys = new ArrayList<String>();
            keys.clear();
            keys.addAll(ImageUtils.drr);

            //清空缓存
            ImageUtils.bmp.clear();

            for (int i = 0; i < keys.size(); i++) {
                //压缩图片
                String key = keys.get(i);
                // Each path is decoded at a reduced size. Paths that fail to decode get no bmp
                // entry.
                Bitmap bitmap = ImageUtils.getImageUtilsInstance().revitionImageSize(key);
                if (bitmap != null) {
                    ImageUtils.bmp.put(key, bitmap);
                }
            }
            return null;
        }

        protected void showHeadImage(String result) {
            //更改图片
            if (ImageUtils.drr.size() > 0) {
                //显示图片
                String url = ImageUtils.drr.get(0);
                Bitmap cutBitmap = ImageUtils.bmp.get(url);
                // If decoding failed, bmp.get returns null and setImageBitmap(null) clears the
                // image.
                headImageIv.setImageBitmap(cutBitmap);
            }

        }
    }

    /**
     * 上传考勤
     */
    private class UploadAttendanceTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return uploadInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onUploadResult(result);
        }

        protected String uploadInBackground(String... params) {
            String result = "";
            try {
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("bid", "9");
                paramsMap.put("async", params[0]);
                paramsMap.put("signPointId", params[1]);
                paramsMap.put("address", params[2]);
                paramsMap.put("categories", params[3]);
                paramsMap.put("type", params[4]);
                paramsMap.put("description", params[5]);
                paramsMap.put("compoundsId", params[6]);

                LogUtils.d(logTag, "参数为async:" + params[0] + ",signPointId:" + params[1] + ",address:" + params[2] + ",categories:" + params[3]
                        + ",type:" + params[4] + ",description:" + params[5] + ",compoundsId:" + params[6]);

                //上传图片以及考勤信息
                result = HttpClientUpload.uploadFile("http://203.0.113.10:8080/YGJ/attendance.action", ImageUtils.drr, paramsMap, "filePhotos");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(logTag, "异常======图片上传失败");
            }
            return result;
        }

        protected void onUploadResult(String result) {
            // code starts as the raw response, so an unparseable body is compared as-is. For
            // example, "" matches no branch and ends in the service-busy toast.
            String code = result;
            try {
                LogUtils.d(logTag, "考勤上传RESPONSE---------" + result);
                JSONObject jsonObject = new JSONObject(result);
                code = jsonObject.getString("code");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(logTag, "异常2======解析");
            }

            //code 0、失败；-1、session死掉; 1、成功。
            if ("1".equals(code)) {
                // On success the photo and the located state are cleared, so the next sign-in or
                // sign-out needs a new photo and a new sign point.
                ImageUtils.drr.clear();
                ImageUtils.bmp.clear();
                addressLocated = false;
                addressTv.setText(R.string.ct_qrcode_hint_text);
                dismissProgressDialog();

                String hint = "提交成功";
                switch (signType) {
                    case 0:
                        hint = getResources().getString(R.string.ct_attendanceSignInSuccessHint);
                        break;
                    case 1:
                        hint = getResources().getString(R.string.ct_attendanceSignOutSuccessHint);
                        break;
                }
                CtUtil.showAlertView(activityContext.getString(R.string.ct_tipsSimple), hint, activityContext.getString(R.string.ct_ok_two), new String[]{getString(R.string.ct_attendanceQueryLog)},
                        null, activityContext, true, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                switch (position) {
                                    // Position -1 calls ActivityCollector's finishActivity, and
                                    // position 0 opens the attendance log.
                                    case -1:
                                        ActivityCollector.newInStance().finishActivity();
                                        break;
                                    case 0:
                                        Intent intent = new Intent(activityContext, AttendanceLogActivity.class);

                                        intent.putExtra("flag", 0);

                                        startActivity(intent);
                                        break;
                                }
                            }
                        }, true, null, true);
            } else if ("0".equals(code)) {
                dismissProgressDialog();
                ToastUtils.showShortToast(activityContext, "提交失败");
            } else if ("-1".equals(code)) {
                // Code -1 triggers a re-login, and the same upload is retried afterwards with the
                // current field values. The progress dialog is not dismissed here.
                RequestManage.getInstance().requestLoginWhenSessionDead(activityContext, new RequestManage.DoNextRequestListener() {
                    @Override
                    public void beginRequest() {
                        uploadAttendance();
                    }
                });
            } else {
                dismissProgressDialog();
                ToastUtils.showOnceToast(activityContext, R.string.ct_service_is_busy);
            }
        }
    }

    /**
     * Accepts a sign point only when its compound id equals the bound compound's id. A mismatch
     * clears signPoint and addressLocated, which blocks normal sign-in until another point is
     * found.
     */
    private void showSignPointInfo() {
        SignPointBean.Compounds compounds = signPoint.getCompounds();
        if (!bindCompounds.getId().equals(compounds.getId())) {
            CtUtil.showAlertView(activityContext.getString(R.string.ct_tips), activityContext.getString(R.string.ct_compounds_different_text),
                    activityContext.getString(R.string.ct_we_know), null, null, activityContext,
                    true, null, true,null, true);
            signPoint = null;
            addressLocated = false;
            return;
        }
        // On acceptance, the current time is shown as yyyy-MM-dd HH:mm:ss and addressLocated is
        // set, which unlocks normal sign-in and sign-out.
        timeTv.setText(DateUtil.getFormatDateTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
        addressTv.setText(signPoint.getName());
        addressLocated = true;
    }

    /**
     * 获取签到点信息
     *
     * @param id       签到点识别码（二维码内容或蓝牙major,minor）
     * @param codeFlag 签到识别码的标志，二维码为0，蓝牙为1
     */
    public void requestSignPointInfo(final String id, final String codeFlag) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activityContext, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }

        // bid, code and flag are sent as query parameters with a Volley GET. Flag "0" marks a QR
        // code and "1" a beacon "major,minor" code.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("bid", "9");
        maps.put("code", id);
        maps.put("flag", codeFlag);

        JsonObjectDefaultGetRequest jsonRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/signPointAction!getSignPointBySome.action?async=y&", maps,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.d(logTag, "获取签到点信息response+" + response.toString());
                        try {
                            // Response codes: 0 shows an error toast, -1 re-logs in and repeats
                            // this same lookup, and 1 parses the bean and runs the compound check.
                            // Other codes do nothing.
                            int code = Integer.valueOf(response.getString("code"));
                            switch (code) {
                                case 0:
                                    dismissProgressDialog();
                                    ToastUtils.showOnceLongToast(activityContext, R.string.ct_net_is_no_error);
                                    break;
                                case -1:
                                    //session 死掉，重新登入
                                    RequestManage.getInstance().requestLoginWhenSessionDead(activityContext, new RequestManage.DoNextRequestListener() {
                                        @Override
                                        public void beginRequest() {
                                            requestSignPointInfo(id, codeFlag);
                                        }
                                    });
                                    break;
                                case 1:
                                    dismissProgressDialog();
                                    signPoint = SignPointBean.formatSignPointData(response.toString());
                                    showSignPointInfo();
                                    break;


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.d(logTag, "获取签到点信息VolleyError------" + volleyError.getMessage());
                ToastUtils.showOnceLongToast(activityContext, R.string.ct_service_is_busy);
                dismissProgressDialog();
            }
        });
        // The request is queued with this activity passed as the second argument.
        BaseApplication.getInstance().addToRequestQueue(jsonRequest, this);
    }

}
