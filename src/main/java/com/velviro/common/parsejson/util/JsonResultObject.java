/*
 * Generic Gson target for replies whose result field is one object.
 */
package com.velviro.common.parsejson.util;

/**
 * 服务器返回 {"code":..,"result":{..}}
 */
public class JsonResultObject<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
