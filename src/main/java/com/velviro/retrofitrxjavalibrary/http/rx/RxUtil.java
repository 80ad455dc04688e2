/*
 * Builds a reusable Rx transformer for API calls. It turns an expired-login response into an error
 * that RetryLogin can act on, subscribes on the io scheduler, delivers on the Android main thread,
 * and ends the stream at a chosen lifecycle event.
 */
package com.velviro.retrofitrxjavalibrary.http.rx;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.config.Constants;
import com.velviro.retrofitrxjavalibrary.http.function.LoginDuetException;
import com.velviro.retrofitrxjavalibrary.http.function.RetryLogin;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 文件说明: 登录失效时重新登录再请求, io 线程请求, 主线程回调, 页面 event 时结束
 */
public class RxUtil {

    public static <T> ObservableTransformer applySchedulers(final LifecycleProvider provider, final ActivityEvent event) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // The map must come before retryWhen, because the LoginDuetException it throws is
                // what retryWhen receives, and resubscribing replays the whole upstream request.
                // Only JsonResultModel values are checked; any other value passes through
                // unchanged.
                return upstream.map(new Function() {
                            @Override
                            public Object apply(Object value) throws Exception {
                                //登录失效时由 RetryLogin 重新登录后再请求
                                if (value instanceof JsonResultModel
                                        && ((JsonResultModel) value).getCode() == Constants.CODE_LOGIN_OVERDUE) {
                                    throw new LoginDuetException();
                                }
                                return value;
                            }
                        })
                        .retryWhen(new RetryLogin())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(provider.bindUntilEvent(event));
            }
        };
    }
}
