/*
 * Collects a device identifier, preferring the telephony device id and falling back to the
 * ANDROID_ID setting.
 */
package com.velviro.common.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息: imei 为登录用的设备码(取不到 IMEI 时用 ANDROID_ID)
 */
public class DeviceInfoUtil {
    private String imei;

    public static DeviceInfoUtil getAndroidDeviceInfo(Context context) {
        DeviceInfoUtil info = new DeviceInfoUtil();
        try {
            // Without the phone-state permission, getDeviceId throws SecurityException, which is
            // only logged. The id then stays null, and the ANDROID_ID fallback below applies.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            info.imei = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            LogUtils.d("DeviceInfoUtil", "no READ_PHONE_STATE: " + e.getMessage());
        }
        if (StringUtils.isBlank(info.imei)) {
            info.imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return info;
    }

    public String getImei() {
        return imei;
    }
}
