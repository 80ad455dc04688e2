/*
 * Activity that runs a small RxJava demo from onCreate. baseUse builds an Observable that logs and
 * emits values, and an Observer that counts them and disposes its subscription partway through.
 */
package com.velviro.lhk.rx;

import android.os.Bundle;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseUse();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {

    }

    //1.创建 被观察者
    //2.创建 观察者
    //3.进行订阅

    public void baseUse() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                LogUtils.d("RxMainActivity","emit 1");
                emitter.onNext(1);
                LogUtils.d("RxMainActivity","emit 2");
                emitter.onNext(2);
                LogUtils.d("RxMainActivity","emit 3");
                emitter.onNext(3);
                LogUtils.d("RxMainActivity","emit onComplete");
                emitter.onComplete();
                LogUtils.d("RxMainActivity","emit 4");
                // Sent after onComplete, so the observer never receives it; only the "emit 4" log
                // line appears.
                emitter.onNext(4);
            }
        }).subscribe(new Observer<Integer>() {

            // Set in onSubscribe, which runs before any onNext, so handleValue can dispose it.
            private Disposable mDisposable;
            private int i;

            //没有创建 Scheduler，被观察者 和 观察者  在同一线程中

            @Override
            public void onNext(Integer value) {
                handleValue(value);

            }


            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            public void handleValue(Integer value) {
                i++;
                // Trace: value 1 makes i 1 and is logged. Value 2 makes i 2, disposes (logging
                // true) and is still logged, since this call is already running. Value 3, the
                // completion and value 4 are then dropped by the disposed emitter, though their
                // "emit" logs still print, so onComplete never runs.
                if (i == 2) {
                    mDisposable.dispose();
                    LogUtils.d("RxMainActivity", "mDisposable.isDisposed()=" + mDisposable.isDisposed());
                }

                LogUtils.d("RxMainActivity", "onNext: " +value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("RxMainActivity","onError: ");
            }

            @Override
            public void onComplete() {
                LogUtils.d("RxMainActivity","onComplete: ");
            }
        });
    }


}
