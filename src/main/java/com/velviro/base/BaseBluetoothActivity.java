/*
 * Base for screens that find iBeacons by shaking the phone. init runs only when mNeedBluetooth is
 * set and CtUtil reports Bluetooth support. It loads the shake sounds, gets iBeaconClass, warns if
 * BLE is missing, gets the adapter on API 18 and later, and may switch Bluetooth on. A shake seen
 * by sensorListener shows the progress dialog, vibrates, plays a sound and calls BeginLeScan.
 * BeginLeScan clears mIBeaconList, restarts LE scanning and posts message 65 to mHandler after a
 * configured delay. mLeScanCallback appends matching beacons, and removeSameDevice drops repeats.
 * This class never assigns mHandler, mVibrator or mSensorManager, never registers sensorListener,
 * and never resets isOnSensorChanging.
 */
package com.velviro.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.Toast;

import com.axaet.ibeacon.beans.iBeaconClass;
import com.velviro.attendance.activity.AttendanceActivity;
import com.velviro.common.config.AppConfig;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.meetsign.activity.MeetingSignActivity;
import com.velviro.patrol.activity.PatrolActivity;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 蓝牙上层封装
 */
public class BaseBluetoothActivity extends BaseActivity {

    public BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    protected ArrayList<iBeaconClass.iBeacon> mIBeaconList = new ArrayList<>();//蓝牙设备列表
    protected Handler mHandler;
    protected iBeaconClass mIBeaconClass;
    protected SensorManager mSensorManager;
    protected Vibrator mVibrator;//振动的
    protected boolean isOnSensorChanging;//是否正在处理摇动
    protected SoundPool mSndPool;//音频
    protected HashMap<Integer, Integer> mSoundPoolMap = new HashMap<Integer, Integer>();
    protected boolean mNeedBluetooth = true;
    /**
     * This holds the activity so that anonymous listeners, where this means the inner object, can
     * reach it for instanceof checks and as a Context.
     */
    private BaseBluetoothActivity bluetoothActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bluetoothActivity = this;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        // mNeedBluetooth defaults to true, so a subclass must set it to false before init runs to
        // skip all Bluetooth setup.
        if (mNeedBluetooth) {
            if (CtUtil.osIsSupportBlueTooth()) {
                //声音池
                loadSound();
                this.mIBeaconClass = iBeaconClass.getInstance();

                // 判断手机是否支持Ble 蓝牙4.0
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    // The toast shows the literal text "ble_not_supported", and setup carries on
                    // anyway.
                    Toast.makeText(this, "ble_not_supported", Toast.LENGTH_SHORT).show();
                }
                final BluetoothManager bluetoothManager =
                        (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                // Below API 18 the adapter stays null, so checkBluetoothEnabled only posts the
                // event and EndScan does nothing.
                if (Build.VERSION.SDK_INT >= 18) {
                    mBluetoothAdapter = bluetoothManager.getAdapter();
                }

                checkBluetoothEnabled();
            }
        }
    }

    /**
     * 检测蓝牙状态
     */
    private void checkBluetoothEnabled() {
        // Nothing happens unless N1 equals 1. Each activity type is then checked against its own
        // config flag.
        if (AppConfig.bTFConfigBean.getN1() == 1) {
            boolean openBlue = false;
            //考勤是否开启了蓝牙
            if (bluetoothActivity instanceof AttendanceActivity && AppConfig.bTFConfigBean.isC1KaoQin0()) {
                openBlue = true;
            }
            if (bluetoothActivity instanceof MeetingSignActivity && AppConfig.bTFConfigBean.isC1HuiYi1()) {
                openBlue = true;
            }
            //巡查是否打开了蓝牙
            if (bluetoothActivity instanceof PatrolActivity && AppConfig.bTFConfigBean.isC1XunCha3()) {
                openBlue = true;
            }
            if (openBlue) {
                // When the adapter is null or already enabled, event 80 is posted instead of
                // enabling the adapter.
                if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.enable();
                } else {
                    CtUtil.sendEventBusPost(80);
                }
            }
        }
    }

    //音效初始化
    protected void loadSound() {
        // The pool plays at most 2 streams at once on STREAM_SYSTEM. The sounds load on a separate
        // thread and are stored under keys 0 and 1.
        mSndPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
        new Thread() {
            @Override
            public void run() {
                mSoundPoolMap.put(0, mSndPool.load(bluetoothActivity, R.raw.shake_sound_male, 1));
                mSoundPoolMap.put(1, mSndPool.load(bluetoothActivity, R.raw.shake_match, 1));
            }
        }.start();
    }

    /**
     * 开始搜索
     */
    protected void BeginLeScan() {
        // The list is cleared so that it holds only beacons found by this scan.
        mIBeaconList.clear();
        if (Build.VERSION.SDK_INT >= 18) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        //设置停止蓝牙扫描--暂停0.1s
        try {
            // This blocks the calling thread for 100 ms between stopping and restarting the scan.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //再开启蓝牙扫描
        if (Build.VERSION.SDK_INT >= 18) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
        // 到时后通知扫描结束
        mHandler.sendEmptyMessageDelayed(65, AppConfig.BLUETOOTH_SE_LECAN_DEFAYLTTIME);
    }

    /**
     * 停止蓝牙扫描
     */
    protected void EndScan() {
        // The null check lets onPause call this on devices without an adapter.
        if (mBluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= 18) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }


    /**
     * 蓝牙搜索回调
     */
    protected BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            //信号值不是127且UUID匹配的才加入列表
            if (rssi != 127) {
                iBeaconClass.iBeacon mLeScanCallback_iBeacon =
                        mIBeaconClass.formToiBeacon(device, rssi, scanRecord);
                LogUtils.d(BaseBluetoothActivity.class.getSimpleName(), "onLeScan: beacon" + mLeScanCallback_iBeacon);
                if (mLeScanCallback_iBeacon != null) {
                    String proximityUuid = mLeScanCallback_iBeacon.proximityUuid;
                    //过滤特征值不是当前环境的
                    if (proximityUuid != null && "5F519375-F24E-4EA7-9794-5BD04ADD03CC".equalsIgnoreCase(proximityUuid)) {
                        mIBeaconList.add(mLeScanCallback_iBeacon);
                        LogUtils.d(BaseBluetoothActivity.class.getSimpleName(), "筛选成功beacon: proximityUuid===" + mLeScanCallback_iBeacon.proximityUuid +
                                " ,major===" + mLeScanCallback_iBeacon.major + " ,minor===" + mLeScanCallback_iBeacon.minor);
                    }
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground.
        EndScan();
    }

    @Override
    protected void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorListener);
        }
        super.onDestroy();
    }


    /**
     * 加速度传感器感应到摇动
     */
    SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                //摇动阈值
                if ((Math.abs(values[0]) > 17.0F || Math.abs(values[1]) > 17.0F
                        || Math.abs(values[2]) > 17.0F) && !isOnSensorChanging) {

                    loadProgressDialog(bluetoothActivity.getResources().getString(R.string.ct_QueryIngBluetoothDevice));
                    isOnSensorChanging = true;
                    LogUtils.d("BaseBluetoothActivity", "onSensorChanged: ");
                    // Vibrates for 500 ms, then plays sound key 0 at volume 0.2 on each channel,
                    // priority 0, no loop and normal rate.
                    mVibrator.vibrate(500);
                    //播放语音
                    mSndPool.play(mSoundPoolMap.get(0), 0.2f, 0.2f, 0, 0, 1);
                    BeginLeScan();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {

        }
    };

    /**
     * 移除集合里的重复值
     */
    protected void removeSameDevice() {
        LogUtils.d(BaseBluetoothActivity.class.getSimpleName(), "mIBeaconList.size()===前" + mIBeaconList.size());
        // Duplicates by major and minor are removed and the first occurrence is kept. j walks down
        // from the end, so a removal does not shift entries still to be checked. For example,
        // [A(1,2), B(3,4), C(1,2)]: with i=0, j=2 matches A and C is removed, leaving [A, B].
        for (int i = 0; i < mIBeaconList.size() - 1; i++) {//外循环是循环的次数
            for (int j = mIBeaconList.size() - 1; j > i; j--) {  //内循环是 外循环一次比较的次数
                int major = mIBeaconList.get(j).major;
                int minor = mIBeaconList.get(j).minor;
                // Comparing the "major,minor" strings is the same as comparing both ints. The UUID
                // is not compared because every entry already matched the one fixed UUID.
                if ((major + "," + minor).equals(mIBeaconList.get(i).major + "," + mIBeaconList.get(i).minor)) {
                    mIBeaconList.remove(j);
                }
            }
        }
        LogUtils.d(BaseBluetoothActivity.class.getSimpleName(), "mIBeaconList.size()===后" + mIBeaconList.size());
    }

}
