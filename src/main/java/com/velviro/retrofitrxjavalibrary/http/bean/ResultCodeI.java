/*
 * Hooks a request result is split into: by response code, by a missing body, by transport failure,
 * and at the end.
 */
package com.velviro.retrofitrxjavalibrary.http.bean;

/**
 * 文件说明: 根据接口定义和订制
 */
public interface ResultCodeI<T> {
    void onSuccess(T result);
    void onCodeError(T result);
    void onLoginOverdue();
    void onOtherCode(int code);
    void onEmptyResponse();//空数据
    void onFailure(Throwable t);//访问出错
    void onRequestComplete();//请求结束
}
