package com.velviro.common.util;

import org.json.JSONObject;

/**
 * JSON 取值
 */
public class CtJsonTool {

    /** 取 key 对应的字符串, 没有或为 null 时返回 null */
    public static String GetStringFromJSON(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }
}
