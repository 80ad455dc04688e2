/*
 * Serialises and parses JSON through one shared Gson instance. fromJson takes a Type, so generic
 * wrappers keep their element type.
 */
package com.velviro.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 解析
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
