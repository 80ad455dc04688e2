/*
 * Classifies the active network connection and stores the result in the shared static field
 * GlobalVariables.net_mode, so other code can read the connection type without querying
 * connectivity itself.
 */
package com.velviro.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {
    private static final String TAG = NetUtils.class.getSimpleName();

    /** 根据当前连接设置 GlobalVariables.net_mode: 0 无网络, 1 WIFI, 2 移动网络 */
    public static void setNetMode(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If no ConnectivityManager is available, this is treated like having no active network,
        // so net_mode becomes 0 instead of the call throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            GlobalVariables.net_mode = 0;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            GlobalVariables.net_mode = 1;
        } else {
            // Every connected network type other than WIFI lands here as 2, for example ethernet,
            // not only mobile data.
            GlobalVariables.net_mode = 2;
        }
        LogUtils.d(TAG, "net_mode=" + GlobalVariables.net_mode);
    }
}
