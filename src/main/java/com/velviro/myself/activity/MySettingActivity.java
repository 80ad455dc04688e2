/*
 * Settings screen that links to chat settings and consignee management, stores a voice on/off
 * switch in preferences, lets the user pick a Bluetooth wait time, and enrolls the user's face.
 * ButterKnife injects the views in onCreate before setListener and init fill them. Face enrollment
 * is a chain: a tap offers camera or gallery, onActivityResult decodes the chosen image and hands
 * it to FaceUtil.startRegisterFace, a FaceDataBean arriving on the event bus triggers
 * uploadFaceData, and on success fetchFaceData reloads the stored feature and adds it through
 * FaceUtil.addFace. The activity stays on the bus from onCreate until onDestroy so that event can
 * reach it.
 */
package com.velviro.myself.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.config.AppConfig;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.FaceUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.SlideSwitch;
import com.velviro.face.bean.FaceDataBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.activity.ConsigneeInfoManagerActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.Arrays;

/**
 * my setting 相关设置页面入口
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Used as the log tag for every LogUtils call here.
     */
    private static final String className = MySettingActivity.class.getSimpleName();
    @Bind(R.id.idImgBluetoothTime)
    TextView idImgBluetoothTime;
    @Bind(R.id.id_img_voicePlay)
    SlideSwitch idImgVoicePlay;
    /**
     * Built once in initPvTypeOptions; onClick shows it only when it is not null.
     */
    private OptionsPickerView pickerView;  //蓝牙等待时间picker

    /**
     * Picker entries in seconds, the odd values 5 through 29 in steps of 2. The selected index
     * reads this array directly, so index 0 is 5 s and index 12 is 29 s.
     */
    private Integer[] bluetoothTimeOptions = new Integer[]{5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29};
    @Bind(R.id.id_rel_em_settingAll)
    RelativeLayout idRelEmSettingAll;
    @Bind(R.id.id_rl_consigneeManager)
    RelativeLayout idRlConsigneeManager;
    @Bind(R.id.id_tv_authInfo)
    TextView idTvAuthInfo;
    @Bind(R.id.id_rlFaceAuth)
    RelativeLayout idRlFaceAuth;
    @Bind(R.id.id_rlBluetooth)
    RelativeLayout idRlBluetooth;
    /**
     * Set in initUserAndBluetooth. Its id is the user key for the face upload and fetch and for
     * the face added to FaceUtil.
     */
    private UserBean userBean;

    private MySettingActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_mysetting);
        activity=this;
        // Binding must run before setListener and init, which dereference the bound views; it also
        // attaches the debounced click listeners to the four rows.
        ButterKnife.bind(this);
        // Registered before any face flow can start so the FaceDataBean callback can be delivered.
        CtUtil.registerEventBus(this);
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
        // The switch state persists under the same preference key that initVoiceSwitch reads back.
        idImgVoicePlay.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                LogUtils.d(className,"Voice is open------------------");
                PreferencesUtils.putBoolean(activity,"jkey_slidesSwitch_isOpen",true);
            }

            @Override
            public void close() {
                LogUtils.d(className,"Voice is close------------------");
                PreferencesUtils.putBoolean(activity,"jkey_slidesSwitch_isOpen",false);
            }
        });
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_setting_title_text);  //文本标题

        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);  //左上角返回按钮

        //获取绑定用户,显示蓝牙等待时间
      initUserAndBluetooth();
        //显示声音是否打开
        initVoiceSwitch();
        //显示人脸识别认证信息
        initFaceAuthInfo();
        //初始化picker
        initPvTypeOptions();
    }

    private void initUserAndBluetooth() {
        userBean = CtUtil.getBindUserBean(activity);
        // Shows the shared AppConfig wait time converted from milliseconds to seconds; the picker
        // writes that same field, so label and setting stay in step.
        idImgBluetoothTime.setText(CtUtil.getSecondByMs(AppConfig.BLUETOOTH_SE_LECAN_DEFAYLTTIME)+"s");

    }

    private void initVoiceSwitch() {
        // Defaults to true, so the switch shows as on until the user first turns it off.
        boolean is_open =PreferencesUtils.getBoolean(activity,"jkey_slidesSwitch_isOpen",true);
        idImgVoicePlay.setState(is_open);
    }

    private void initFaceAuthInfo() {
        if(FaceUtil.isAuthFace(activity)){
            idTvAuthInfo.setText(R.string.ct_setting_faceAuthHasText);
        }else{
            idTvAuthInfo.setText(R.string.ct_setting_faceAuthHintText);

        }
    }

    /**
     * 初始化蓝牙等待时间选项
     */
    public void initPvTypeOptions() {
        pickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1,int options2,int option3,View v) {
                // options1 is the index in the single column. For example, index 2 gives 9, shown
                // as "9s" and stored as getMsBySecond(9).
                int currentTime =bluetoothTimeOptions[options1];
                idImgBluetoothTime.setText(currentTime+"s");
                // This writes a shared static field, so the new wait time applies wherever
                // AppConfig.BLUETOOTH_SE_LECAN_DEFAYLTTIME is read, not only on this screen.
                AppConfig.BLUETOOTH_SE_LECAN_DEFAYLTTIME=CtUtil.getMsBySecond(currentTime);

            }
        })

                .setContentTextSize(20)
                .setDividerColor(ContextCompat.getColor(activity,R.color.gray))
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setTitleColor(R.color.blue_title_bar_color)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setLabels("秒",null,null)
                .isCenterLabel(false)
                .build();
        // Arrays.asList gives the picker a List view over the same Integer values, in the same
        // order the selection index relies on.
        pickerView.setPicker(Arrays.asList(bluetoothTimeOptions));
    }

    @Override
    protected void onDestroy() {
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }

    /**
     * Holds the camera output uri from the tap that launches the capture until the result with
     * request code 6 reads the image from it. The gallery branch also stores the picked uri here.
     */
    private Uri imageUri;


    /** 选择图片模块
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 is the gallery pick launched in onClick; the returned intent carries the
        // chosen image's uri.
        if((requestCode==7)&&(resultCode==Activity.RESULT_OK)){
           imageUri = data.getData();
            String szImagePath =FaceUtil.getPath(activity,imageUri);
            Bitmap bmp =FaceUtil.decodeImage(szImagePath);
            if (bmp == null || bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
                LogUtils.e(className, "error");
            } else {
                LogUtils.i(className, "bmp [" + bmp.getWidth() + "," + bmp.getHeight());
            }
            LogUtils.d(className, "filePath: " + szImagePath);
            FaceUtil.startRegisterFace(activity,bmp,szImagePath);
        }

        else if(requestCode==81){
            // Request code 81 only logs the result code and any imagePath extra; no face is
            // registered on this path.
            LogUtils.i(className,"RESULT ="+resultCode);
            if(data!=null){
                Bundle b = data.getExtras();  //获取data 中的bundle
                String inputPath = b.getString("imagePath");
                LogUtils.i(className,"path="+inputPath);
            }
        }
       else if((requestCode==6)&&(resultCode==Activity.RESULT_OK)){
            String szImagePath =FaceUtil.getPath(activity,imageUri);
            Bitmap bmp =FaceUtil.decodeImage(szImagePath);
            LogUtils.d(className, "filePath: " + szImagePath);
            FaceUtil.startRegisterFace(activity,bmp,szImagePath);
        }

    }

    /**
     * Runs when a FaceDataBean is posted to the bus. It encodes the feature bytes as Base64 with
     * the DEFAULT flag, which inserts line breaks, and uploads them for the bound user.
     */
    public void onEventMainThread(FaceDataBean faceDataBean) {
        String dataBase64= Base64.encodeToString(faceDataBean.getmFeatureData(), Base64.DEFAULT);
        LogUtils.d(className, "dataBase64" +dataBase64);
            //根据base64处理人脸数据数据（数据转换后，发服务器和集合添加）
        uploadFaceData(userBean.getId(),dataBase64);

    }

    /**
     * The annotation and the generated binder wire these four rows to this method; the class also
     * implements View.OnClickListener.
     */
    @OnClick({R.id.id_rel_em_settingAll, R.id.id_rl_consigneeManager, R.id.id_rlBluetooth, R.id.id_rlFaceAuth})
    @Override
    public void onClick(View v) {
        if (CtUtil.isFastDoubleClick()) {   // 防止按钮短时间内被点击多次
            return;
        }
        switch (v.getId()) {

            case R.id.id_rel_em_settingAll:
                startActivity(new Intent(activity,CtEmSettingActivity.class));
                break;
            case  R.id.id_rl_consigneeManager:
                startActivity(new Intent(activity, ConsigneeInfoManagerActivity.class));
                break;
            case R.id.id_rlBluetooth:
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            case R.id.id_rlFaceAuth:

                if (FaceUtil.osIsSupprotFace(activity)) {

                    // Enrollment is refused when FaceUtil already reports an authenticated face or
                    // the application's face database has any registered entry.
                    if (FaceUtil.isAuthFace(activity)||!BaseApplication.getInstance().mFaceDB.mRegister.isEmpty()) {
                        ToastUtils.showOnceToast(activity,R.string.ct_faceAuthHas);
                    } else {
                        // The item order fixes the positions handled below: 0 is the camera and 1
                        // is the gallery.
                        CtUtil.showAlertView(getResources().getString(R.string.ct_faceAuthMethodHint), null,
                                getResources().getString(R.string.ct_cancel), null, new String[]{
                                        getResources().getString(R.string.carema_two_text),
                                        getResources().getString(R.string.photo_two_text)
                                }, activity, false, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {

                                switch (position) {
                                    case 0:   //拍照
                                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                        ContentValues values = new ContentValues(1);
                                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                        // Inserting an empty jpeg row first gives the camera app a
                                        // content uri to write into. imageUri keeps that uri for
                                        // the result with code 6.
                                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        startActivityForResult(intent1, 6);

                                        break;
                                    case 1:
                                        Intent in = new Intent(Intent.ACTION_GET_CONTENT);
                                        in.addCategory(Intent.CATEGORY_OPENABLE);
                                        in.setType("image/jpeg");
                                        // Code 7 sends the picked image to the gallery branch of
                                        // onActivityResult.
                                        startActivityForResult(in, 7);
                                        break;
                                }
                            }
                        }, true, null, true);
                    }


                } else {
                    // Devices that fail osIsSupprotFace get this information dialog instead of the
                    // camera and gallery choice.
                    CtUtil.showAlertView(activity.getString(R.string.ct_faceOsIsNotSupportTitle), activity.getString(R.string.ct_faceOsIsNotSupport), activity.getString(R.string.ct_we_know), null, null, activity, true, null, true, null, true);
                }
                    break;
                default:
                    break;
            }
    }
    /**
     *
     * 上传人脸数据
     * @param user_id
     */
    private void uploadFaceData(final String user_id, String dataBase64) {
        // The dialog is shown before the network check so that every branch, including the offline
        // one, dismisses it.
        loadProgressDialog(getResources().getString(R.string.loading));
        // When offline, nothing is sent and no retry is scheduled.
        if (GlobalVariables.net_mode == 0) {  //网络没有连接
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();

        } else {
            // applySchedulers receives the activity and ActivityEvent.DESTROY, which ties the
            // request to the activity's lifecycle.
            RetrofitTools.getApiService().updateFaceData("9", user_id, dataBase64)
                    .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Object>() {

                        @Override
                        public void onSuccess(Object o) {
                            // The dialog is closed here, then shown again by fetchFaceData, so
                            // only one dialog is open per request.
                            dismissProgressDialog();
                            //更新人脸数据后，再次拉取数据供验证人脸信息
                          fetchFaceData(user_id);

                        }

                        @Override
                        public void onCodeError(Object o) {
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dismissProgressDialog();
                            LogUtils.d(className, "更新人脸数据Throwable------" + e.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    });
        }

    }

    /**
     * 拉取人脸数据
     * @param user_id
     */
    private void fetchFaceData(final String user_id) {
        loadProgressDialog(getResources().getString(R.string.loading));
        if (GlobalVariables.net_mode == 0) {  //网络没有连接
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();

        } else {
            // Reads back the stored feature, using the same first argument and user id as the
            // upload.
            RetrofitTools.getApiService().queryFaceData("9", user_id)
                    .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<FaceDataBean>() {

                        @Override
                        public void onSuccess(FaceDataBean faceDataBean) {
                            onFaceDataLoaded(faceDataBean);

                        }

                        @Override
                        public void onCodeError(FaceDataBean faceDataBean) {
                            onFaceDataError(faceDataBean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dismissProgressDialog();
                            LogUtils.d(className, "更新人脸数据Throwable------" + e.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }

                        /**
                         * 加载人脸数据接口
                         * @param faceDataBean
                         */
                        public void onFaceDataLoaded(FaceDataBean faceDataBean) {
                            dismissProgressDialog();
                            //根据base64获取人脸数据加
                            byte[] dateTrans = Base64.decode(faceDataBean.getFaceData(), Base64.DEFAULT);
                            AFR_FSDKFace result = new AFR_FSDKFace(dateTrans);
                            FaceUtil.addFace(BaseApplication.getInstance(),userBean.getId(),result);
                            // The toast and the label change happen only if isAuthFace reports
                            // true after the add; otherwise the dialog closes with no message.
                            if(FaceUtil.isAuthFace(activity)) {
                                ToastUtils.showOnceLongToast(activity,R.string.ct_faceAuthSuccess);
                                idTvAuthInfo.setText(R.string.ct_setting_faceAuthHasText);

                            }
                        }

                        /**
                         * 加载人脸数据接口，失败
                         * @param faceDataBean
                         */
                        public void onFaceDataError(FaceDataBean faceDataBean) {
                            // Closes the dialog opened at the start of fetchFaceData and shows a
                            // generic error toast; no face is added on this path.
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);

                        }
                    });
        }

    }

}
