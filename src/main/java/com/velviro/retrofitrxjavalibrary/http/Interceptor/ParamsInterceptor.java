/*
 * OkHttp interceptor that merges a fixed set of common parameters into each outgoing request
 * before passing it down the chain. GET requests receive them as query parameters, and requests
 * whose body is a form receive them ahead of the original fields. Any other request continues
 * unchanged.
 */
package com.velviro.retrofitrxjavalibrary.http.Interceptor;

import android.support.v4.util.ArrayMap;

import java.io.IOException;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件说明:拦截器---- (添加公共请求参数)
 */
public class ParamsInterceptor implements Interceptor {
    /**
     * May be null, in which case requests pass through untouched.
     */
    private ArrayMap<String, String> params;

    public ParamsInterceptor(ArrayMap<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //请求
        Request request = chain.request();
        Response response;

        if (params != null) {
            Request.Builder builder = request.newBuilder();
            if ("GET".equalsIgnoreCase(request.method())) {//get请求添加到url后面
                HttpUrl.Builder httpBuilder = request.url().newBuilder();
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    // addQueryParameter appends rather than replaces, so /list?page=2 with async=y
                    // becomes /list?page=2&async=y. A key that is already in the URL ends up there
                    // twice.
                    httpBuilder.addQueryParameter(key, params.get(key));
                }
                builder.url(httpBuilder.build());
            } else {
                if (request.body() instanceof FormBody) {
                    // Common parameters are added before the original fields, so an original
                    // user=a body is rebuilt as async=y&user=a.
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        bodyBuilder.add(key, params.get(key));
                    }
                    //添加原请求体里的参数
                    FormBody formBody = (FormBody) request.body();
                    int size = formBody.size();
                    for (int i = 0; i < size; i++) {
                        bodyBuilder.add(formBody.name(i), formBody.value(i));
                    }
                    // Non-form bodies such as JSON skip this step, so the builder still carries
                    // the original body and method.
                    builder.method(request.method(), bodyBuilder.build());
                }
            }
            response = chain.proceed(builder.build());
        } else {
            response = chain.proceed(request);
        }
        return response;
    }
}
