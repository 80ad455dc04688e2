/*
 * Drives a meeting check-in screen: the user first fixes a sign point, by scanning a QR code or by
 * a Bluetooth beacon scan, then picks one of the meetings open at that point, then submits a
 * check-in with the device's last known longitude and latitude. A resolved sign point triggers the
 * meeting query, and the number of meetings returned decides whether one is chosen automatically
 * or through a picker; choosing a meeting may start face verification when the config flags ask
 * for it. The fields hasAddress, hasMeeting, meetingId and location carry that progress between
 * callbacks, and the sign-in button checks them in order. Results arrive through onActivityResult,
 * the handler message that ends a beacon scan and integer events on the event bus. Each server
 * call follows one pattern: nothing is sent when offline, code 1 is success, -1 logs in again and
 * retries with the same arguments, and 0 or a network failure is reported by toast.
 */
package com.velviro.meetsign.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.axaet.ibeacon.beans.iBeaconClass;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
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
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.FaceUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LocationUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PermissionRequestUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.meetsign.bean.MeetingBean;
import com.velviro.myself.activity.MySettingActivity;
import com.fenbevel.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议签到界面
 */
public class MeetingSignActivity extends BaseBluetoothActivity implements View.OnClickListener {
    /**
     * Log tag shared by every LogUtils call in this screen.
     */
    private static final String TAG = MeetingSignActivity.class.getSimpleName();
    /**
     * Set in onCreate to this activity so anonymous listeners can pass it as a Context.
     */
    private MeetingSignActivity self;
    private PermissionRequestUtil permissionRequestUtil;
    private UserBean userBean;
    private CompoundsBean compoundsBean;
    private SignPointBean signPointBean;
    /**
     * Meetings from the latest meeting query; the picker's first-level index is used directly as
     * an index into this list.
     */
    private List<MeetingBean> meetingBeans;
    /**
     * Meeting that will be signed into; cleared to null whenever a new sign point is resolved, and
     * set either automatically for a single meeting or from the picker.
     */
    private String meetingId;
    /**
     * Holds "longitude,latitude" from the latest location fix (event 9); stays empty until the
     * first fix arrives and is sent as the address parameter on commit.
     */
    private String location = "";
    /**
     * Set true only in updateSignInfo and back to false after a successful commit, so each
     * check-in needs a freshly resolved sign point.
     */
    private boolean hasAddress;//是否拥有地址
    /**
     * Reset to false with each new sign point, so a meeting from an earlier sign point can never
     * be submitted against a new one.
     */
    private boolean hasMeeting;//是否拥有会议

    /**
     * Built only when the query returns more than one meeting; null otherwise, which makes a tap
     * on the meeting row do nothing.
     */
    private OptionsPickerView meetingPicker;

    @Bind(R.id.sign_in_btn)
    Button signInBtn;
    @Bind(R.id.qrcode_img)
    ImageView qrcodeImg;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.id_img_meeting_name)
    ImageView idImgMeetingName;
    @Bind(R.id.id_tv_meeting_name)
    TextView idTvMeetingName;
    @Bind(R.id.id_rl_meeting_name)
    RelativeLayout idRlMeetingName;
    @Bind(R.id.id_rl_meetingCreate)
    RelativeLayout idRlMeetingCreate;
    @Bind(R.id.id_tv_manager)
    TextView idTvManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind the views before init runs, because init and the click handler
        // touch bound fields such as idRlMeetingName.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_meetingsign);
        self = this;
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive the integer events for scanning, location
        // and face results; it is undone in onDestroy.
        CtUtil.registerEventBus(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        // Only delegates to the base class; the screen's views are bound by ButterKnife instead.
        super.findViewById();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Replaces the inherited mHandler so that message 65, which ends a beacon scan, is handled
        // by this screen.
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 65: stop scanning, drop duplicate devices, then decide by how many
                    // beacons remain.
                    case 65:
                        dismissProgressDialog();
                        // Clears the base-class flag before the scan ends and the list is
                        // inspected.
                        isOnSensorChanging = false;
                        EndScan();
                        removeSameDevice();
                        // Zero beacons shows a toast, exactly one resolves its sign point at once,
                        // and more than one asks the user to choose one.
                        if (mIBeaconList.size() > 0) {
                            //播放声音
                            mSndPool.play(mSoundPoolMap.get(1), 0.2f, 0.2f, 0, 0, 1f);
                            if (mIBeaconList.size() > 1) {
                                //匹配到多个签到设备
                                CtUtil.showAlertView(MeetingSignActivity.this.self.getString(R.string.ct_tips),
                                        MeetingSignActivity.this.self.getString(R.string.ct_query_MoreBluetoothDevice),
                                        MeetingSignActivity.this.self.getString(R.string.ct_toChoose),
                                        null, null, MeetingSignActivity.this.self, true, new OnItemClickListener() {

                                            @Override
                                            public void onItemClick(Object o, int position) {
                                                // The chooser is started with request code 66, and
                                                // its result is handled in the 66 case of
                                                // onActivityResult.
                                                Intent intent = new Intent(MeetingSignActivity.this.self, ChooseBluetoothDeviceActivity.class);
                                                // The beacon list is passed as a JSON string because
                                                // the extras carry it as text.
                                                String mIBeaconListStr = GsonUtil.toJson(mIBeaconList);
                                                intent.putExtra("TagFrom", 1);
                                                intent.putExtra("IBeaconList", mIBeaconListStr);
                                                startActivityForResult(intent, 66);

                                            }
                                        }, true, null, true);
                            } else {
                                // A single beacon is identified by major and minor joined with a
                                // comma: major 10001 and minor 5 give code "10001,5". Flag "1"
                                // marks a beacon lookup, while the QR path sends flag "0".
                                int major = ((iBeaconClass.iBeacon) mIBeaconList.get(0)).major;
                                int minor = ((iBeaconClass.iBeacon) mIBeaconList.get(0)).minor;
                                requestSignPointInfo("" + major + "," + minor, "1");
                            }
                        } else {
                            ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_noQueryBluetoothDevice);
                        }
                        break;
                }
                // Returning false lets the Handler's own handleMessage also run for the message.
                return false;
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        mTitleTextView.setText(R.string.ct_meetingsign_title_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // Permission outcome: on success location starts; on failure the same request is made
        // again, so the callback repeats until it is granted.
        permissionRequestUtil = new PermissionRequestUtil(MeetingSignActivity.this, new PermissionRequestUtil.PermissionCallback() {

            @Override
            public void onSuccessful() {
                // Opens the GPS settings when location is off, then starts locating; the fix comes
                // back as event 9 and fills the location field.
                if (!LocationUtil.getInstance().isOpen(MeetingSignActivity.this.self)) {
                    LocationUtil.getInstance().openGPS(MeetingSignActivity.this.self);
                }
                LocationUtil.getInstance().startLocation();
            }

            @Override
            public void onFailure() {
                permissionRequestUtil.requestOtherTwo();
            }
        });
        // The first permission request; request code 100 in onActivityResult asks again.
        permissionRequestUtil.requestOtherTwo();
        userBean = CtUtil.getBindUserBean(self);
        compoundsBean = CtUtil.getBindCompoundsBean(self, userBean);

        // The meeting row stays inert until a query returns more than one meeting.
        idRlMeetingName.setClickable(false);

    }

    /**
     * 初始化会议选项
     */
    public void initPvTypeOptions() {
        // 初始化选项选择器
        meetingPicker = new OptionsPickerView.Builder(self, new OptionsPickerView.OnOptionsSelectListener() {
            // Only the first level is used; option2 and options3 are ignored because the picker
            // gets a single flat list.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                MeetingBean selectMeetingBean = meetingBeans.get(options1);
                // A null entry leaves the current selection and flags unchanged.
                if (selectMeetingBean != null) {
                    meetingId = selectMeetingBean.getId();
                    idTvMeetingName.setText(selectMeetingBean.getName());
                    hasMeeting = true;
                    // Starts face verification as soon as a meeting is chosen; when the flags are
                    // off or the device lacks support, checkFaceAuth does nothing.
                    checkFaceAuth();
                }
            }
        })
                .setContentTextSize(20)
                .setDividerColor(ContextCompat.getColor(self, R.color.gray))
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(self, R.color.blue_title_bar_color))
                .setTitleColor(R.color.blue_title_bar_color)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(self, R.color.blue_title_bar_color))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // Must run after meetingBeans is filled, since selection indexes into that same list.
        meetingPicker.setPicker(meetingBeans);//添加数据源
    }

    @Override
    protected void onPause() {
        // Stops location updates while the screen is not in front.
        LocationUtil.getInstance().stopLocation();
        super.onPause();
        LogUtils.d(TAG, "onPause()");
    }

    @Override
    protected void onDestroy() {
        // Drops pending handler messages, so a late scan result cannot touch views of a destroyed
        // activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Pairs with the registration in onCreate.
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }

    @OnClick({R.id.qrcode_img, R.id.sign_in_btn, R.id.id_rl_meeting_name, R.id.id_rl_meetingCreate, R.id.id_tv_manager})
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored altogether.
        if (!CtUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.qrcode_img:
                    CtUtil.openQRCodeActivity(MeetingSignActivity.this.self);
                    break;

                case R.id.sign_in_btn:
                    // Checks run in order: a sign point first, then a meeting, then the face path
                    // or a direct commit.
                    if (!hasAddress) {
                        ToastUtils.showOnceToast(self, R.string.ct_meeting_no_address_text);
                    } else if (!hasMeeting) {
                        ToastUtils.showOnceToast(self, R.string.ct_meeting_attend_select_text);
                    } else if (AppConfig.bTFConfigBean.getN1() == 1 && AppConfig.bTFConfigBean.isC2HuiYi1()
                            && FaceUtil.osIsSupprotFace(self)) {
                        checkFaceAuth();
                    } else {
                        // The dialog is dismissed by the commit's response or error handlers.
                        loadProgressDialog("正在提交");
                        requestCommit(meetingId, location);
                    }
                    break;

                case R.id.id_rl_meeting_name:
                    // The picker is null when there were zero or one meetings, so the tap is
                    // silently ignored.
                    if (meetingPicker != null) {
                        meetingPicker.show();
                    }
                    break;

                case R.id.id_rl_meetingCreate:
                    // Opens the meeting creation screen; this screen's state is left as it is.
                    Intent sintent = new Intent(MeetingSignActivity.this.self, MeetingCreateActivity.class);
                    startActivity(sintent);
                    break;

                case R.id.id_tv_manager:
                    Intent mintent = new Intent(MeetingSignActivity.this.self, MeetingManageraActivity.class);
                    startActivity(mintent);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 23 carries a scanned QR string under the "result" extra.
            case 23:
                if (resultCode == RESULT_OK) {
                    // The dialog is shown before the payload is read; it is dismissed later by the
                    // sign point request handlers.
                    loadProgressDialog("正在获取签到点");
                    if (data == null) {// 扫描失败
                    } else {// 扫描成功
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        String qrcodeResultStr = bundle.getString("result");
                        if (!StringUtils.isBlank(qrcodeResultStr)) {
                            String code = null;
                            // A string with a semicolon keeps only its first part: "A1;x" becomes
                            // code "A1". "A1;" splits to one element because Java drops trailing
                            // empty strings, so code stays null and is passed on as null.
                            if (qrcodeResultStr.contains(";")) {//特殊二维码
                                String[] qrcodeResultArr = qrcodeResultStr.split(";");
                                if (qrcodeResultArr.length >= 2) {
                                    code = qrcodeResultArr[0];
                                }
                            } else {
                                code = qrcodeResultStr;
                            }

                            // Flag "0" marks a QR lookup, against "1" for a beacon.
                            requestSignPointInfo(code, "0");
                        }
                    }
                }

                break;

            case 66:
                // -1 is the value of RESULT_OK; the chooser returns the picked sign point as a
                // Parcelable under "SignPointBean".
                if (resultCode == -1 && data != null) {
                    signPointBean = data.getExtras().getParcelable("SignPointBean");
                    if (signPointBean == null) {
                        ToastUtils.showOnceLongToast(self, R.string.ct_NoSignPointInfo);
                        return;
                    }
                    // The chosen sign point then follows the same path as a QR or single-beacon
                    // result.
                    updateSignInfo();
                }
                break;
            case 100:
                // Returning from request 100 re-runs the permission request.
                permissionRequestUtil.requestOtherTwo();
                break;
        }
    }

    /**
     * Integer events on the bus: 80 starts a beacon scan, whose end arrives as handler message 65;
     * 9 is a location fix; 16 a location failure, which is only logged; 82 face verification
     * success, which commits.
     */
    public void onEventMainThread(Integer type) {
        switch (type) {
            case 80:
                //开始扫描蓝牙设备
                loadProgressDialog(getResources().getString(R.string.ct_QueryIngBluetoothDevice));
                BeginLeScan();
                break;

            case 9:
                LogUtils.d(TAG, "定位成功:经纬度为" + LocationUtil.getInstance().getmAMapLocation().getLongitude()
                        + "," + LocationUtil.getInstance().getmAMapLocation().getLatitude());
                // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
                location = "" + LocationUtil.getInstance().getmAMapLocation().getLongitude()
                        + "," + LocationUtil.getInstance().getmAMapLocation().getLatitude();
                boolean isOpen = LocationUtil.getInstance().isOpen(self);
                LogUtils.d(TAG, "定位是否开启isOpen" + isOpen);

                break;

            case 16:
                LogUtils.d(TAG, "定位失败--------------");
                break;

            case 82://人脸识别扫描成功
                LogUtils.d(TAG, "人脸识别成功");
                // Commits with the current fields; unlike the button path, no progress dialog is
                // shown first.
                requestCommit(meetingId, location);
                break;

        }
    }

    /**
     * 更新页面信息
     */
    private void updateSignInfo() {
        /** 显示当前时间 */
        timeTv.setText(DateUtil.getFormatDateTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
        // Shows the sign point name; the time shown above is the device's clock at the moment the
        // sign point was resolved.
        addressTv.setText(signPointBean.getName());
        hasAddress = true;
        // Any earlier meeting selection is discarded, because meetings are queried per sign point.
        hasMeeting = false;
        meetingId = null;
        // Queries the meetings open at this sign point; that response decides the selection path.
        requestCouldJoinMeetingInfo(signPointBean.getId());
    }

    /**
     * 验证人脸识别
     */
    private void checkFaceAuth() {
        // Runs only when both config flags ask for face check-in at meetings.
        if (AppConfig.bTFConfigBean.getN1() == 1 && AppConfig.bTFConfigBean.isC2HuiYi1()) {
            final boolean isAuthFace = FaceUtil.isAuthFace(MeetingSignActivity.this.self);
            boolean isSupport = FaceUtil.osIsSupprotFace(MeetingSignActivity.this.self);
            // On a device without face support nothing happens here, and the button path commits
            // directly.
            if (isSupport) {
                if (isAuthFace) {
                    // A user already enrolled goes straight to the detector, started with argument
                    // 1; success comes back as event 82.
                    FaceUtil.startDetector(MeetingSignActivity.this.self, 1);
                } else {// 未做人脸识别
                    // A user not yet enrolled is offered a way to enroll; the only extra button,
                    // position 0, opens MySettingActivity.
                    CtUtil.showAlertView(
                            MeetingSignActivity.this.self.getString(R.string.ct_tips),
                            MeetingSignActivity.this.self.getString(R.string.ct_faceAuthSignHint),
                            MeetingSignActivity.this.self.getString(R.string.ct_upgrade_later),
                            new String[]{MeetingSignActivity.this.getResources().getString(
                                    R.string.ct_faceAuthToSign)}, null,
                            MeetingSignActivity.this.self, true,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o,
                                                        int position) {
                                    LogUtils.d(TAG, "position" + position);
                                    switch (position) {
                                        case 0:
                                            Intent intent = new Intent(
                                                    MeetingSignActivity.this.self,
                                                    MySettingActivity.class);
                                            MeetingSignActivity.this.self
                                                    .startActivity(intent);
                                            break;
                                    }
                                }
                            }, true, null, true);
                }
            }
        }

    }

    /**
     * 获取签到点信息
     */
    public void requestSignPointInfo(final String code, final String flag) {
        // Offline (net_mode 0): toast, dismiss any dialog, and send nothing.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            String submitUrl = "http://203.0.113.10:8080/app/signPointAction!getSignPointBySome.action?async=y&";
            Map<String, String> params = new HashMap<String, String>();
            // Every request in this screen sends bid "9" alongside its own parameters.
            params.put("bid", "9");
            params.put("code", code);
            params.put("flag", flag);
            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest(submitUrl, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            parseResponse(response);
                        }

                        public void parseResponse(JSONObject response) {
                            LogUtils.d(TAG, "获取签到点信息response+" + response.toString());
                            try {
                                // The response's "code" arrives as a string and is parsed to an
                                // int before the switch.
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case 1:
                                        dismissProgressDialog();
                                        // Replaces signPointBean with the parsed one, and
                                        // updateSignInfo then starts the meeting query.
                                        signPointBean = SignPointBean.formatSignPointData(response.toString());

                                        updateSignInfo();
                                        break;


                                    // Session expired: log in again, then repeat this call with
                                    // the same code and flag; the progress dialog stays up
                                    // meanwhile.
                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(MeetingSignActivity.this.self, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                requestSignPointInfo(code, flag);
                                            }
                                        });
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_net_is_no_error);
                                        break;
                                    // Any other code leaves the screen unchanged.
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures show a busy toast and close the dialog.
                    LogUtils.d(TAG, "获取签到点信息VolleyError------" + error.getMessage());
                    ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_service_is_busy);
                    dismissProgressDialog();
                }
            });
            // Queued on the application's request queue, with this activity passed as the tag.
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }

    /**
     * 查询正在召开的会议
     */
    public void requestCouldJoinMeetingInfo(final String signPointId) {
        // Same offline guard as the sign point request.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            String submitUrl = "http://203.0.113.10:8080/app/meetingAction!queryCouldJoinMeetingBySignPoint.action?async=y&";
            Map<String, String> params = new HashMap<String, String>();
            params.put("bid", "9");
            params.put("signPointId", signPointId);
            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest(submitUrl, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            parseResponse(response);
                        }

                        public void parseResponse(JSONObject response) {
                            LogUtils.d(TAG, "查询正在召开的会议response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case 1:
                                        dismissProgressDialog();
                                        // Replaces the meeting list, then resets the picker and
                                        // row before choosing a path by list size.
                                        meetingBeans = MeetingBean.formatMeetingBeanData(response.toString());
                                        // Clears any picker from an earlier sign point, so it
                                        // cannot show stale meetings.
                                        meetingPicker = null;
                                        idRlMeetingName.setClickable(false);
                                        // Zero meetings: the message is shown both as a toast and
                                        // in the meeting name field, and hasMeeting stays false.
                                        if (meetingBeans.size() <= 0) {
                                            ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_meeting_signpiont_no_meeting_text);
                                            idTvMeetingName.setText(R.string.ct_meeting_signpiont_no_meeting_text);
                                        } else if (meetingBeans.size() == 1) {
                                            // Exactly one meeting is selected automatically and
                                            // may start face verification right away.
                                            MeetingBean meetingBean = meetingBeans.get(0);
                                            meetingId = meetingBean.getId();
                                            idTvMeetingName.setText(meetingBean.getName());
                                            hasMeeting = true;
                                            checkFaceAuth();
                                        } else {
                                            // Two or more: the row becomes tappable, the arrow
                                            // icon shows, and a picker is built over the new list.
                                            idRlMeetingName.setClickable(true);
                                            idImgMeetingName.setVisibility(View.VISIBLE);
                                            idTvMeetingName.setText(R.string.ct_meeting_attend_select_text);
                                            initPvTypeOptions();
                                        }
                                        break;

                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(MeetingSignActivity.this.self, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // Retries with the same sign point id after logging
                                                // in again.
                                                requestCouldJoinMeetingInfo(signPointId);
                                            }
                                        });
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_net_is_no_error);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "查询正在召开的会议VolleyError------" + error.getMessage());
                    ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_service_is_busy);
                    dismissProgressDialog();
                }
            });
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }

    /**
     * 会议签到
     */
    public void requestCommit(final String meetingId, final String address) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            String submitUrl = "http://203.0.113.10:8080/app/meetingAction!sign.action?async=y&";
            Map<String, String> params = new HashMap<String, String>();
            params.put("bid", "9");
            // meetingId and address come from the arguments, not from the fields, so a retry after
            // relogin sends the same values.
            params.put("meetingId", meetingId);
            params.put("address", address);
            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest(submitUrl, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            parseResponse(response);
                        }

                        public void parseResponse(JSONObject response) {
                            LogUtils.d(TAG, "会议签到response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case 1:
                                        dismissProgressDialog();
                                        // On success the screen returns to its start state, and
                                        // another check-in needs a new sign point; meetingId is
                                        // kept but hasMeeting is false.
                                        hasAddress = false;
                                        addressTv.setText(R.string.ct_qrcode_hint_text);
                                        timeTv.setText("");
                                        idTvMeetingName.setText("");
                                        hasMeeting = false;
                                        CtUtil.showAlertView(MeetingSignActivity.this.self.getString(R.string.ct_tips),
                                                MeetingSignActivity.this.self.getString(R.string.ct_meeting_sign_success_text),
                                                MeetingSignActivity.this.self.getString(R.string.ct_ok_two),
                                                null, null, MeetingSignActivity.this.self, true, null, true
                                                , null, true);
                                        break;
                                    // For codes 2, 3 and 4 only a dialog is shown and the flags
                                    // stay set, so the button can be pressed again at once.
                                    case 2://该用户已经签到
                                        dismissProgressDialog();
                                        CtUtil.showAlertView(MeetingSignActivity.this.self.getString(R.string.ct_tips),
                                                MeetingSignActivity.this.self.getString(R.string.ct_meeting_has_sign_true_text),
                                                MeetingSignActivity.this.self.getString(R.string.ct_we_know),
                                                null, null, MeetingSignActivity.this.self, true, null, true
                                                , null, true);
                                        break;
                                    case 3://暂无权限
                                        dismissProgressDialog();
                                        CtUtil.showAlertView(MeetingSignActivity.this.self.getString(R.string.ct_tips),
                                                MeetingSignActivity.this.self.getString(R.string.ct_meeting_no_authorization_text),
                                                MeetingSignActivity.this.self.getString(R.string.ct_we_know),
                                                null, null, MeetingSignActivity.this.self, true, null, true
                                                , null, true);
                                        break;
                                    case 4://会议过期
                                        dismissProgressDialog();
                                        CtUtil.showAlertView(MeetingSignActivity.this.self.getString(R.string.ct_tips),
                                                MeetingSignActivity.this.self.getString(R.string.ct_meeting_is_overdue_text),
                                                MeetingSignActivity.this.self.getString(R.string.ct_we_know),
                                                null, null, MeetingSignActivity.this.self, true, null, true
                                                , null, true);
                                        break;


                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(MeetingSignActivity.this.self, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // Retries the commit with the values first captured.
                                                requestCommit(meetingId, address);
                                            }
                                        });
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_net_is_no_error);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "会议签到VolleyError------" + error.getMessage());
                    ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_service_is_busy);
                    dismissProgressDialog();
                }
            });
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }


    /**
     * 判断本人是否已经签到
     */
    public void requestCheckIsHaveSign(final String meetingId) {
        // Same offline guard as the other requests.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            String submitUrl = "http://203.0.113.10:8080/app/meetingAction!isHaveSign.action?async=y&";
            Map<String, String> params = new HashMap<String, String>();
            params.put("bid", "9");
            params.put("meetingId", meetingId);
            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest(submitUrl, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            parseResponse(response);
                        }

                        public void parseResponse(JSONObject response) {
                            LogUtils.d(TAG, "是否已经签到response+" + response.toString());
                            try {
                                switch (Integer.valueOf(response.getString("code"))) {
                                    // Code 1 shows a dialog saying the user has already signed in;
                                    // the first listener only closes it, while the second also
                                    // calls ActivityCollector's finishActivity.
                                    case 1:
                                        dismissProgressDialog();
                                        CtUtil.showYesNoDialog(MeetingSignActivity.this,
                                                null, "您已经签到，无需重复签到", "关闭", "好的", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                        dialogInterface.cancel();
                                                    }
                                                }, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        ActivityCollector.newInStance().finishActivity();
                                                        dialogInterface.dismiss();
                                                        dialogInterface.cancel();
                                                    }
                                                });
                                        break;

                                    case -1:
                                        RequestManage.getInstance().requestLoginWhenSessionDead(MeetingSignActivity.this.self, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                // Retries the check for the same meeting after
                                                // logging in again.
                                                requestCheckIsHaveSign(meetingId);
                                            }
                                        });
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_net_is_no_error);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same failure handling as the other requests: a busy toast and the dialog
                    // closed.
                    LogUtils.d(TAG, "是否已经签到VolleyError------" + error.getMessage());
                    ToastUtils.showOnceLongToast(MeetingSignActivity.this.self, R.string.ct_service_is_busy);
                    dismissProgressDialog();
                }
            });
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }
}
