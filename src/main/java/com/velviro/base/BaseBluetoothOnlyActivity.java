/*
 * Base activity that only scans for Bluetooth LE beacons. init switches the adapter on, and
 * subclasses call BeginLeScan and EndScan. Each scan result is parsed into an iBeacon, filtered by
 * the UUID given to setUuidDevice and handed to the ILeScanListener on the main thread. Scanning
 * stops in onPause, and a helper removes hand carts that share a major and minor.
 */
package com.velviro.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.axaet.ibeacon.beans.iBeaconClass;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.handcar.bean.HandCarBean;

import java.util.List;

/**
 * 蓝牙上层封装(只扫描):扫描到的信标逐个回调给ILeScanListener
 */
public class BaseBluetoothOnlyActivity extends BaseActivity {

    public BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    protected iBeaconClass mIBeaconClass;
    private String uuidDevice;//要筛选的信标UUID
    private ILeScanListener mILeScanListener;

    public interface ILeScanListener {
        void onLeScanListener(iBeaconClass.iBeacon ibeacon);
    }

    public void setUuidDevice(String proximityUuid) {
        this.uuidDevice = proximityUuid;
    }

    public void setmILeScanListener(ILeScanListener listener) {
        this.mILeScanListener = listener;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        if (CtUtil.osIsSupportBlueTooth()) {
            this.mIBeaconClass = iBeaconClass.getInstance();
            mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            // An adapter that exists but is off is switched on. The else branch posts event 80
            // directly, both when Bluetooth is already on and when the adapter is null.
            if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();//打开后BlueToothStateReceiver发送80
            } else {
                CtUtil.sendEventBusPost(80);
            }
        }
    }

    /**
     * 开始搜索
     */
    protected void BeginLeScan() {
        if (mBluetoothAdapter != null) {
            // Stopping before starting lets a repeated call restart the scan with the same
            // callback.
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    /**
     * 停止蓝牙扫描
     */
    protected void EndScan() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * 蓝牙搜索回调:UUID匹配的信标交给监听(主线程)
     */
    protected BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            if (rssi != 127) {
                final iBeaconClass.iBeacon ibeacon = mIBeaconClass.formToiBeacon(device, rssi, scanRecord);
                // A beacon is passed on only when its proximity UUID equals uuidDevice, ignoring
                // case. While uuidDevice is unset, no beacon matches.
                if (ibeacon != null && ibeacon.proximityUuid != null && ibeacon.proximityUuid.equalsIgnoreCase(uuidDevice)) {
                    LogUtils.d(BaseBluetoothOnlyActivity.class.getSimpleName(), "筛选成功beacon: major===" + ibeacon.major + " ,minor===" + ibeacon.minor);
                    // Delivery is posted to the UI thread. The listener is read at delivery time,
                    // so clearing it drops results that are still queued.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mILeScanListener != null) {
                                mILeScanListener.onLeScanListener(ibeacon);
                            }
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        EndScan();
    }

    /**
     * 移除集合里major,minor相同的手推车
     */
    protected void removeSameDeviceHandCar(List<HandCarBean> handCars) {
        // Keeps the first cart of each major,minor pair and removes later ones. j counts downward
        // so that a removal never shifts an index not yet checked. Example: with keys A,B,A,A and
        // i=0, the entries at j=3 and j=2 are removed, leaving A,B, and the outer loop then ends.
        for (int i = 0; i < handCars.size() - 1; i++) {
            for (int j = handCars.size() - 1; j > i; j--) {
                if ((handCars.get(j).getMajor() + "," + handCars.get(j).getMinor()).equals(handCars.get(i).getMajor() + "," + handCars.get(i).getMinor())) {
                    handCars.remove(j);
                }
            }
        }
    }
}
