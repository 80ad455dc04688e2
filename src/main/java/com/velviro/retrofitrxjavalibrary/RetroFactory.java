/*
 * Builds one process-wide Retrofit instance on the first init call and hands out API service
 * proxies from it. The OkHttp client behind it adds headers and then common parameters to every
 * request, logs at the network level, and keeps cookies in memory across calls. Callers must run
 * init before getInstance. They can also register a re-login handler, which RetryLogin later reads
 * back from here.
 */
package com.velviro.retrofitrxjavalibrary;

import android.support.v4.util.ArrayMap;

import com.velviro.retrofitrxjavalibrary.http.Interceptor.HeaderInterceptor;
import com.velviro.retrofitrxjavalibrary.http.Interceptor.LogInterceptorUtil;
import com.velviro.retrofitrxjavalibrary.http.Interceptor.ParamsInterceptor;
import com.velviro.retrofitrxjavalibrary.http.bean.RetryLoginI;
import com.velviro.retrofitrxjavalibrary.http.config.HttpConfig;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件说明: Retrofit单例
 */
public class RetroFactory {
    /**
     * Set once by init and null until then; getInstance reports the null but still returns it.
     */
    private static RetroFactory mRetroFactory;

    private Retrofit mRetrofit;

    //登录失效接口
    private RetryLoginI mRetryLoginI;

    /**
     * 配置请求头
     */
    private static ArrayMap<String, String> getRequestHeader() {
        // No common headers are configured, so HeaderInterceptor is built with null.
        return null;
    }

    /**
     * 配置传递底参数
     */
    public static ArrayMap<String, String> getRequestParams() {
        // A fresh map on each call. With async=y, every GET gets async=y appended to its query and
        // every form body gains an async field.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("async", "y");
        return params;
    }

    private RetroFactory(String baseUrl) {
        //保存每次请求的cookie
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from any host. The manager keeps them only in memory, so they
        // last as long as this client does.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Application interceptors run in the order added, so headers are set before parameters.
        // The log interceptor is a network interceptor, so it sees the request after both have
        // changed it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.CONNEC_TIME, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.READ_TIME, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.WRITE_TIME, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(getRequestHeader()))
                .addInterceptor(new ParamsInterceptor(getRequestParams()))
                .addNetworkInterceptor(LogInterceptorUtil.LogInterceptor())
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //设置Client
                .client(client)
                .build();
    }

    /**
     * Only the first call builds the instance, and a later call with a different baseUrl is
     * ignored. The second null check inside the lock stops two racing threads from each
     * constructing one.
     */
    public static void init(String baseUrl) {
        if (null == mRetroFactory) {
            synchronized (RetroFactory.class) {
                if (null == mRetroFactory) {
                    mRetroFactory = new RetroFactory(baseUrl);
                }
            }
        }
    }

    /**
     * 返回单例, 未调用init时打印异常并返回null
     * @return
     */
    public static RetroFactory getInstance() {
        // Without init, the exception is only printed and not thrown, so callers receive null and
        // must handle it themselves.
        if (null == mRetroFactory) {
            try {
                throw new Exception("Please Call the init(String baseUrl) method first");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mRetroFactory;
    }

    /**
     * Returns a Retrofit proxy for the given interface. Its methods may return RxJava2
     * Observables, and their JSON bodies are parsed by Gson.
     */
    public <T> T create(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }

    /**
     * Stays null until setRetryLoginImpl has been called.
     */
    public RetryLoginI getmRetryLoginI() {
        return mRetryLoginI;
    }

    /**
     * 外部设置登录失效后的重新登录实现
     * @param mRetryLoginI
     */
    public void setRetryLoginImpl(RetryLoginI mRetryLoginI) {
        this.mRetryLoginI = mRetryLoginI;
    }
}
