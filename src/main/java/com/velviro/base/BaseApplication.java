/*
 * Application singleton that sets up shared services. The static block runs before any layout is
 * created and turns on vector compatibility and the default SmartRefresh header and footer.
 * onCreate stores the instance and the application context in statics, then in order sets up the
 * image loader, starts CtCoreService if needed, crash reporting, the IM helper, Stetho, the
 * Retrofit factory with its re-login callback, and the face database. getInstance and getContext
 * return null until onCreate has run. The class also owns a lazily created Volley queue with
 * tag-based cancellation and the JSESSIONID cookie round trip: checkSessionCookie saves the id
 * from a response into GlobalVariables.sessionID, and addSessionCookie puts it into request
 * headers.
 */
package com.velviro.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.velviro.base.service.CtCoreService;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.AuthImageDownloader;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DeviceInfoUtil;
import com.velviro.common.util.DynamicTimeFormat;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.em.CtEmHelper;
import com.velviro.face.FaceDB;
import com.velviro.retrofitrxjavalibrary.RetroFactory;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.bean.RetryLoginI;
import com.facebook.stetho.Stetho;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class BaseApplication extends Application {
    public FaceDB mFaceDB;
    private static final String logTag = BaseApplication.class.getSimpleName();
    private static BaseApplication instance = null;
    private RequestQueue requestQueue;
    private static Context appContext;

    static {
        // 启用资源中矢量图的兼容支持
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // 设置全局的 Header 构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The DynamicTimeFormat pattern places the last update time into the "更新于 %s"
                // text.
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));//指定为经典Header
            }
        });
        //设置全局的 Footer 构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // This is set before any other setup so that getContext() returns a value for the service
        // check below.
        appContext = getApplicationContext();

        initImageLoader(getApplicationContext());
        // The service is started only when CtUtil reports that it is not already running.
        if (!CtUtil.isServiceRunning(getContext(), getContext().getPackageName())) {
            Intent service = new Intent(getContext(), CtCoreService.class);
            appContext.startService(service);
        }
        initCrashReport();
        CtEmHelper.getInstance().init(instance);

        Stetho.initializeWithDefaults(this);
        initRetroFactory();
        //初始化人脸库
        initFaceDb();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // This runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // be loaded by all the setup code above.
        MultiDex.install(this);
    }

    private void initFaceDb() {
        // Face data lives under the app's external cache directory and is loaded at once, so later
        // screens can use mFaceDB directly.
        mFaceDB = new FaceDB(getExternalCacheDir().getPath());
        BaseApplication.getInstance().mFaceDB.loadFaces();
    }

    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext());
    }

    private void initRetroFactory() {
        //设置重新登录的回调
        RetroFactory.init("http://203.0.113.10:8080/");
        // RetroFactory.init is called with the base URL before getInstance, the order the factory
        // expects.
        RetroFactory.getInstance()
                .setRetryLoginImpl(new RetryLoginI() {
                    @Override
                    public Observable<?> retryLogin() {
                        // The IMEI saved under jkey_phone_imei is used, falling back to the device
                        // IMEI from DeviceInfoUtil when nothing is saved.
                        String imei1 = PreferencesUtils.getString(appContext
                                , "jkey_phone_imei"
                                , DeviceInfoUtil.getAndroidDeviceInfo(appContext).getImei());
                        return RetrofitTools.getApiService()
                                .login("9", imei1)
                                .doOnNext(new Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        updateUserList((JsonResultModel<List<UserBean>>) o);
                                    }

                                    void updateUserList(JsonResultModel<List<UserBean>> userBeanJsonResultModel) throws Exception {
                                        Log.d(logTag, "accept:重新登录成功 ");
                                        GlobalVariables.global_userlist = userBeanJsonResultModel.getResult();
                                    }
                                });
                    }
                });
    }

    @Override
    public void onLowMemory() {
        Log.i(logTag, "MyApplication  onError  onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Log.i(logTag, "MyApplication  onError  onTerminate");
        super.onTerminate();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The queue is created on first use with the application context, so it is not tied to any one
     * activity.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, Object tag) {
        // A null tag falls back to the log tag, so such requests are not cancelled by
        // cancelPendingRequests(activity).
        req.setTag(tag == null ? logTag : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(logTag);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if the queue has never been created.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * 初始化ImageLoader
     */
    public static void initImageLoader(Context context) {

        // The thread priority is NORM_PRIORITY - 2, which is 5 - 2 = 3, so image work runs below
        // normal UI threads. The disk cache holds 50 * 1024 * 1024 = 52,428,800 bytes. LIFO order
        // loads the most recently requested images first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .
                        diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) /*50M*/
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new AuthImageDownloader(context))
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);

    }

    /**
     * Only a Set-Cookie header that starts with JSESSIONID is read. The text before the first ';'
     * is split on '=' and the second piece is kept. For example, "JSESSIONID=abc123; Path=/"
     * stores "abc123".
     */
    public final void checkSessionCookie(Map<String, String> headers) {
        if (headers.containsKey("Set-Cookie") && headers.get("Set-Cookie").startsWith("JSESSIONID")) {
            String cookie = headers.get("Set-Cookie");
            LogUtils.d(logTag, "Set-Cookie received");
            if (cookie.length() > 0) {
                String[] splitCookie = cookie.split(";");

                String[] splitSessionId = splitCookie[0].split("=");
                cookie = splitSessionId[1];
                GlobalVariables.sessionID = cookie;
            }
        }
    }

    /**
     * Does nothing when the stored id is blank. Otherwise the JSESSIONID pair goes first and any
     * existing Cookie value is appended after "; ". For example, id "abc123" with an existing
     * "lang=zh" gives "JSESSIONID=abc123; lang=zh".
     */
    public final void addSessionCookie(Map<String, String> headers) {
        String sessionId = GlobalVariables.sessionID;
        if (!StringUtils.isBlank(sessionId) && sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("JSESSIONID");
            builder.append("=");
            builder.append(sessionId);
            if (headers.containsKey("Cookie")) {
                builder.append("; ");
                builder.append(headers.get("Cookie"));
            }
            headers.put("Cookie", builder.toString());
            LogUtils.d(logTag, "Cookie header set");
        }
    }
}
