/*
 * Function shaped for retryWhen that turns each upstream error into either a re-login attempt or a
 * final failure. A LoginDuetException subscribes to the Observable from the RetryLoginI registered
 * on RetroFactory. In retryWhen, an item emitted by that Observable resubscribes the source. Any
 * other error is passed on and ends the stream.
 */
package com.velviro.retrofitrxjavalibrary.http.function;

import android.util.Log;

import com.velviro.retrofitrxjavalibrary.RetroFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 文件说明:重新登录者
 */
public class RetryLogin implements Function<Observable<? extends Throwable>, Observable<?>> {
    private static final String TAG = "RetryLogin";

    @Override
    public Observable<?> apply(@NonNull Observable<? extends Throwable> throwableObservable) throws Exception {
        //注意不要在apply（）中进行主线程、线程的指定
        return throwableObservable
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                        Observable<?> observable = null;
                        // Requires RetroFactory.init and setRetryLoginImpl to have run before an
                        // expiry error arrives.
                        if (throwable instanceof LoginDuetException) {
                            Log.d(TAG, "apply: " + Thread.currentThread().getName());
                            //判断为失效登录后，调用重新登录
                            observable = RetroFactory.getInstance().getmRetryLoginI().retryLogin();
                        } else {
                            // Returning the error as an Observable.error stops retrying instead of
                            // resubscribing.
                            observable = Observable.error(throwable);
                        }
                        return observable;
                    }
                });
    }
}
