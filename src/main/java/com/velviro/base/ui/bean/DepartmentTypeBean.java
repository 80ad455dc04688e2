/*
 * Department record with an id and a name, plus a parser that turns a JsonResultList response into
 * a list of departments.
 */
package com.velviro.base.ui.bean;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门
 */
public class DepartmentTypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Null or blank input gives an empty list; otherwise the wrapper's result is returned as it
     * is.
     */
    public static List<DepartmentTypeBean> formatDepartListData(String data) {
        List<DepartmentTypeBean> result = new ArrayList<DepartmentTypeBean>();
        if (!StringUtils.isBlank(data)) {
            JsonResultList<DepartmentTypeBean> jsonResultList = GsonUtil.fromJson(data, new TypeToken<JsonResultList<DepartmentTypeBean>>() {
            }.getType());
            result = jsonResultList.getResult();
        }
        return result;
    }
}
