/*
 * Minimal started service for push. It refuses binding by returning null and logs when it starts,
 * returning START_STICKY so that the system recreates it after killing it.
 */
package com.velviro.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velviro.common.util.LogUtils;

/**
 * 个推推送服务，由 PushManager.initialize 启动；clientid 和透传消息以广播交给 PushDemoReceiver
 */
public class DemoPushService extends Service {
    private static final String TAG = DemoPushService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "云管家 个推服务已启动");
        return START_STICKY;
    }
}
