/*
 * Generic Gson target for replies whose result field is a JSON array.
 */
package com.velviro.common.parsejson.util;

import java.util.List;

/**
 * 服务器返回 {"code":..,"result":[..]}
 */
public class JsonResultList<T> {
    private List<T> result;

    public List<T> getResult() {
        return result;
    }
}
