/*
 * Supplies an Observable that logs in again after a session expires.
 */
package com.velviro.retrofitrxjavalibrary.http.bean;

import io.reactivex.Observable;

/**
 * 文件说明: 登录失效后自动登录回调接口
 */
public interface RetryLoginI {
    Observable<?> retryLogin();
}
