/*
 * Image downloader that adds the login session cookie to each image request.
 */
package com.velviro.common.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 图片下载时带上登录的 session cookie
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection conn = super.createConnection(url, extra);
        // The session id is read on every connection, so a new login takes effect at once. When it
        // is blank, the request goes out without a Cookie header.
        if (!StringUtils.isBlank(GlobalVariables.sessionID)) {
            conn.setRequestProperty("Cookie", "JSESSIONID=" + GlobalVariables.sessionID);
        }
        return conn;
    }
}
