/*
 * Checks whether another app is installed and launches it by package name.
 */
package com.velviro.common.util;

import android.content.Context;
import android.content.Intent;

/**
 * 其它应用的信息
 */
public class AppInfoUtil {

    public static boolean isAppInstalled(Context context, String packageName) {
        return CtUtil.isAppInstalled(context, packageName);
    }

    /** 打开已安装的应用 */
    public static void openAPK(Context context, String packageName) {
        // The launch intent is null when the package is absent or has no launcher entry, and then
        // nothing happens. NEW_TASK lets a non-Activity context start it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
