/*
 * Drives the platform LocationManager through a lazy singleton that is also its listener.
 * startLocation registers on each enabled provider and may replay the last known fix at once.
 * Every fix passes through onLocationChanged, which stores it for getmAMapLocation before posting;
 * stopLocation unregisters the same listener.
 */
package com.velviro.common.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.velviro.base.BaseApplication;

/**
 * 定位(系统 LocationManager): 成功发 EventBus 9, 失败发 16; 位置由 getmAMapLocation() 取
 */
public class LocationUtil implements LocationListener {
    private static final String TAG = LocationUtil.class.getSimpleName();
    private static LocationUtil instance;
    /**
     * Holds the most recent fix, and stays null until the first update arrives.
     */
    private Location mAMapLocation;

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    private LocationManager getManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** GPS 或网络定位是否打开 */
    public boolean isOpen(Context context) {
        LocationManager lm = getManager(context);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** 定位没打开时让用户去打开 */
    public void openGPS(Context context) {
        openLocationSettings(context);
    }

    public void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startLocation() {
        LocationManager lm = getManager(BaseApplication.getContext());
        boolean started = false;
        Location last = null;
        try {
            // GPS is tried before network, so when both are enabled the cached GPS fix is
            // preferred. The network fix is used only if GPS has none.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (lm.isProviderEnabled(provider)) {
                    // Updates arrive at most every 2,000 ms with no minimum distance, on the main
                    // thread's looper.
                    lm.requestLocationUpdates(provider, 2000, 0, this, Looper.getMainLooper());
                    started = true;
                    if (last == null) {
                        last = lm.getLastKnownLocation(provider);
                    }
                }
            }
        } catch (SecurityException e) {
            LogUtils.d(TAG, "无定位权限:" + e.getMessage());
            started = false;
        }
        // Posts 16 when no provider was enabled or permission was missing. When updates started
        // without a cached fix, nothing is posted until the first real update.
        if (!started) {
            CtUtil.sendEventBusPost(16);
        } else if (last != null) {
            onLocationChanged(last);
        }
    }

    public void stopLocation() {
        getManager(BaseApplication.getContext()).removeUpdates(this);
    }

    public Location getmAMapLocation() {
        return mAMapLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is stored before the event is posted, so receivers of 9 can already read it
        // through getmAMapLocation.
        mAMapLocation = location;
        LogUtils.d(TAG, "定位成功:" + location.getLongitude() + "," + location.getLatitude());
        CtUtil.sendEventBusPost(9);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
