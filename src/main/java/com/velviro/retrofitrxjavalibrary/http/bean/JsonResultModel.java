/*
 * Wraps a server reply as an integer code plus a typed result, exposed only through getters.
 */
package com.velviro.retrofitrxjavalibrary.http.bean;

/**
 * 文件说明: 服务器返回 {"code":..,"result":..}
 */
public class JsonResultModel<T> {
    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }
}
