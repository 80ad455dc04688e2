/*
 * Receives broadcasts from the push SDK and first makes sure the core service is running. It then
 * branches on the integer "action" extra: 10002 stores the delivered client id in preferences
 * under "jkey_client_id". 10001 turns the byte payload into a string and posts it as a PushEvent,
 * which CtCoreService receives through its event bus subscription.
 */
package com.velviro.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velviro.base.BaseApplication;
import com.velviro.base.service.CtCoreService;
import com.velviro.base.ui.eventbean.PushEvent;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;

/**
 * 接收推送消息：透传数据转发为 PushEvent，clientid 保存到本地
 */
public class PushDemoReceiver extends BroadcastReceiver {
	private static final String TAG = PushDemoReceiver.class.getSimpleName();
	public static StringBuilder payloadData = new StringBuilder();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception, including one from a missing extras bundle, is caught and only printed,
		// so a malformed broadcast does not crash the receiver.
		try {
			if(!CtUtil.isServiceRunning(BaseApplication.getContext(), BaseApplication.getContext().getPackageName())) {
				context.startService(new Intent(BaseApplication.getContext(), CtCoreService.class));
			}
			Bundle bundle = intent.getExtras();

			switch (bundle.getInt("action")) {
				case 10002: {
					String cid = bundle.getString("clientid");
					PreferencesUtils.putString(context, "jkey_client_id", cid);
					LogUtils.d(TAG, "云管家 clientid:" + cid);
					break;
				}
				case 10001:
					byte[] payload = bundle.getByteArray("payload");
					if (payload != null) {
						// Decoded with the platform default charset.
						String msg = new String(payload);
						LogUtils.d(TAG, " 云管家 Got Payload:" + msg);
						CtUtil.sendEventBusPost(new PushEvent(msg));
					}
					break;
				default:
					break;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
