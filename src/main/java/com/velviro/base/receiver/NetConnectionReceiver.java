/*
 * On every network-change broadcast, starts the core service if it is not running, then has
 * NetUtils recompute the current network mode from the given context.
 */
package com.velviro.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velviro.base.BaseApplication;
import com.velviro.base.service.CtCoreService;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.NetUtils;

/**
 *  广播，处理网络变化时修改网络模式,每次网络链接变化需要开启Service
 */
public class NetConnectionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!CtUtil.isServiceRunning(BaseApplication.getContext(), BaseApplication.getContext().getPackageName())) {
			context.startService(new Intent(BaseApplication.getContext(), CtCoreService.class));
		}
		// Runs after the service check, so the mode is refreshed whether or not the service had to
		// be started.
		NetUtils.setNetMode(context);
	}
	
}
