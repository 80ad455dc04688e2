/*
 * Adds a fixed set of headers to each outgoing OkHttp request before passing it down the chain.
 */
package com.velviro.retrofitrxjavalibrary.http.Interceptor;

import android.support.v4.util.ArrayMap;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件说明:拦截器---- (添加公共请求头)
 */
public class HeaderInterceptor implements Interceptor {
    private ArrayMap<String, String> headers;

    public HeaderInterceptor(ArrayMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null map forwards the request untouched. Otherwise Request.Builder.header replaces any
        // existing value with the same name, so these headers override ones set earlier.
        if (headers != null) {
            Request.Builder builder = request.newBuilder();
            for (int i = 0; i < headers.size(); i++) {
                builder.header(headers.keyAt(i), headers.valueAt(i));
            }
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
