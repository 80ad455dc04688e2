/*
 * Copies the default display's width, height, density and densityDpi into static GlobalVariables
 * fields. Other code can then read them without an Activity; for example, WheelViewDialog takes
 * its width from widthPixels.
 */
package com.velviro.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕信息
 */
public class ScreenUtil {

    /** 取屏幕宽高、密度存入 GlobalVariables */
    public static void getScreenPix(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        GlobalVariables.widthPixels = dm.widthPixels;
        GlobalVariables.heightPixels = dm.heightPixels;
        GlobalVariables.density = dm.density;
        GlobalVariables.densityDpi = dm.densityDpi;
    }
}
