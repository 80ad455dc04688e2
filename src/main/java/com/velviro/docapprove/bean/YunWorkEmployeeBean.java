/*
 * An employee entry holding a name, plus a static parser that turns a JSON result wrapper into a
 * list of these beans.
 */
package com.velviro.docapprove.bean;

import com.google.gson.reflect.TypeToken;
import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 云办公（OA）人员
 */
public class YunWorkEmployeeBean {
    //姓名
    private String name;

    public String getName() {
        return name;
    }

    public static List<YunWorkEmployeeBean> formatYunWorkEmployeeBeanData(String json) {
        List<YunWorkEmployeeBean> data = new ArrayList<>();
        // A null or blank input returns an empty ArrayList without any parsing.
        if (!StringUtils.isBlank(json)) {
            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
            // YunWorkEmployeeBean elements inside the wrapper.
            Type type = new TypeToken<JsonResultList<YunWorkEmployeeBean>>() {}.getType();
            JsonResultList<YunWorkEmployeeBean> jsonResultList = GsonUtil.fromJson(json, type);
            // Whatever getResult returns replaces the empty default list, so the empty-list
            // guarantee holds only for blank input.
            data = jsonResultList.getResult();
        }
        return data;
    }
}
