/*
 * Reacts to system broadcasts about the phone's Bluetooth adapter changing state. It logs each of
 * the four transition states. Only when the adapter has finished turning on does it also post the
 * integer 80 on the app's event bus, so that subscribers can react.
 */
package com.velviro.base.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LogUtils;

/**
 * Description : 手机蓝牙状态监听
 */
public class BlueToothStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the adapter state-change broadcast is handled; any other action delivered here
        // falls through with no effect.
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // If the extra is missing, the ERROR default matches none of the cases below, so
            // nothing is logged or posted.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON: {
                    LogUtils.d("BlueToothStateReceiver", "STATE_TURNING_ON 手机蓝牙正在开启");
                    break;
                }
                case BluetoothAdapter.STATE_ON: {
                    LogUtils.d("BlueToothStateReceiver", "STATE_ON 手机蓝牙开启");
                    CtUtil.sendEventBusPost(80);
                    break;
                }
                case BluetoothAdapter.STATE_TURNING_OFF: {
                    LogUtils.d("BlueToothStateReceiver", "STATE_TURNING_OFF 手机蓝牙正在关闭");
                    break;
                }
                case BluetoothAdapter.STATE_OFF: {
                    LogUtils.d("BlueToothStateReceiver", "STATE_OFF 手机蓝牙关闭");
                    break;
                }
            }
        }
    }
}
