/*
 * RxJava2 Observer that turns each JSON wrapper emitted by a request into the ResultCodeI hook
 * chosen by its code field. Both ways a stream can end, completion and error, call
 * onRequestComplete, so subclasses can clear loading state in one place. Subclasses must supply
 * onSuccess, onCodeError and onFailure, and the other hooks are empty by default.
 */
package com.velviro.retrofitrxjavalibrary.http.base;

import android.util.Log;

import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.bean.ResultCodeI;
import com.velviro.retrofitrxjavalibrary.http.config.Constants;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 文件说明: Observer
 */
public abstract class BaseObserver<T> implements ResultCodeI<T>, Observer<JsonResultModel<T>> {
    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
        Log.d(TAG, "onSubscribe: ----------------");
    }

    @Override
    public void onNext(JsonResultModel<T> value) {
        if (value != null) {
            // Codes 0, 1 and -1 map to onCodeError, onSuccess and onLoginOverdue. Any other code,
            // such as 500, goes to onOtherCode(500).
            switch (value.getCode()) {
                case Constants.CODE_ERROR:
                    onCodeError(value.getResult());
                    break;
                case Constants.CODE_SUCCESS:
                    onSuccess(value.getResult());
                    break;
                case Constants.CODE_LOGIN_OVERDUE:
                    onLoginOverdue();
                    break;
                default:
                    onOtherCode(value.getCode());
                    break;
            }
        } else {
            onEmptyResponse();
        }
    }

    //请求异常
    @Override
    public void onError(Throwable e) {
        Log.d(TAG, "onError: --------------");
        // onRequestComplete runs before onFailure, so cleanup such as hiding a loader happens
        // before the error is handled. onComplete does not follow an error, so this is the only
        // completion signal in that case.
        onRequestComplete();
        onFailure(e);
    }

    //请求完成
    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete------------");
        onRequestComplete();
    }

    @Override
    public void onLoginOverdue() {}

    @Override
    public void onOtherCode(int code) {}

    @Override
    public void onEmptyResponse() {}

    @Override
    public void onRequestComplete() {}
}
