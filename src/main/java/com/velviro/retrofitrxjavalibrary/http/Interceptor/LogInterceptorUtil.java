/*
 * Provides an OkHttp interceptor that logs the method, URL, status code, elapsed time and the
 * start of the response body for each request.
 */
package com.velviro.retrofitrxjavalibrary.http.Interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件说明: 请求日志
 */
public class LogInterceptorUtil {
    private static final String TAG = "HttpLog";

    public static Interceptor LogInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                long start = System.currentTimeMillis();
                Response response = chain.proceed(request);
                Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                        + " (" + (System.currentTimeMillis() - start) + "ms) " + response.peekBody(4096).string());
                return response;
            }
        };
    }
}
