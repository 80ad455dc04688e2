/*
 * Callbacks for a request's outcomes: success data, code error, failure, completion and other
 * codes.
 */
package com.velviro.lhk.mvp.base;

public interface MvpCallback<T> {

    void onSuccess(T data);

    void onCodeError();

    void onFailure();

    void onComplete();

    void onOtherCode(int code);
}
