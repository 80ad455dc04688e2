/*
 * Started service that downloads an APK from the "updateUrl" extra on a background thread and, if
 * the download succeeds, opens the system installer on the file. A null intent or a blank URL
 * stops this start at once. Each start stops itself with its own startId when its thread finishes,
 * whether or not the download worked. START_NOT_STICKY tells the system not to restart it after it
 * is killed.
 */
package com.velviro.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 APK(extra "updateUrl"), 下载完成后打开安装界面
 */
public class UpdateService extends Service {
    private static final String TAG = UpdateService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent is handled like a missing URL.
        final String updateUrl = intent == null ? null : intent.getStringExtra("updateUrl");
        if (StringUtils.isBlank(updateUrl)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread() {
            @Override
            public void run() {
                File apk = download(updateUrl);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK is needed because the installer is started from a service, not from
                    // an activity.
                    startActivity(install);
                }
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    private File download(String updateUrl) {
        HttpURLConnection conn = null;
        try {
            // Fixed file name in the app's external downloads folder, so each download overwrites
            // the previous file.
            File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            conn = (HttpURLConnection) new URL(updateUrl).openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(60 * 1000);
            // Any status other than 200 counts as failure and yields null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.d(TAG, "下载失败:" + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // A read failure still closes both streams, and the outer catch turns it into a
                // null result.
                out.close();
                in.close();
            }
            LogUtils.d(TAG, "下载完成:" + apk.getPath());
            return apk;
        } catch (Exception e) {
            LogUtils.d(TAG, "下载失败:" + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
