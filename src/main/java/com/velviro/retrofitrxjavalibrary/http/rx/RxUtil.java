package com.velviro.retrofitrxjavalibrary.http.rx;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 文件说明: io 线程请求, 主线程回调, 页面 event 时结束
 */
public class RxUtil {

    public static <T> ObservableTransformer applySchedulers(final LifecycleProvider provider, final ActivityEvent event) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(provider.bindUntilEvent(event));
            }
        };
    }
}
