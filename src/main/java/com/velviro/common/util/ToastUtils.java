/*
 * Shows Android toasts through one shared static Toast, so a new message replaces the text of the
 * one already showing instead of queueing another. The string variants ignore empty text, and the
 * resource-id variants skip that check.
 */
package com.velviro.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框
 */
public class ToastUtils {

    /**
     * Whichever show method runs first creates this toast. Its duration stays as set then, because
     * later calls only replace its text.
     */
    private static Toast toast;

    /**
     * 短时显示
     * @param context
     * 上下文
     * @param chain
     * 字符串
     */
    public static void showShortToast(Context context, String chain) {
        if (StringUtils.isEmpty(chain))
            return;

        displayShort(context, chain);
    }

    /**
     * 长时间显示
     * @param context
     * 上下文
     * @param chain
     * 字符串
     */
    public static void showLongToast(Context context, String chain) {
        if (StringUtils.isEmpty(chain))
            return;

        displayLong(context, chain);
    }


    private static void displayShort(Context context, String chain) {
        if (toast == null) {
            toast = Toast.makeText(context, chain,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(chain);
        }

        toast.show();
    }

    /**
     * Uses the same create-or-reuse steps as displayShort, but takes a string resource id and does
     * no empty check.
     */
    public static void showOnceToast(Context context, int resId) {

        if (toast == null) {
            toast = Toast.makeText(context, resId,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }

        toast.show();
    }

    private static void displayLong(Context context, String chain) {
        if (toast == null) {
            toast = Toast.makeText(context, chain,
                    Toast.LENGTH_LONG);
        } else {
            toast.setText(chain);
        }

        toast.show();
    }

    public static void showOnceLongToast(Context context, int resId) {

        if (toast == null) {
            toast = Toast.makeText(context, resId,
                    Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
        }

        toast.show();
    }
}
