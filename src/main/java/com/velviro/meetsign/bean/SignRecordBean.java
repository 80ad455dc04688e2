/*
 * Read-only sign-in record for a meeting, holding location, time and the signing employee, whose
 * name sits in a nested Employee object. The static parser works like the meeting parser and gives
 * an empty list on blank input, otherwise the wrapper's result list.
 */
package com.velviro.meetsign.bean;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 会议签到记录
 */

public class SignRecordBean {

    //签到地址 "经度,纬度"
    private String address;
    //签到时间
    private String signInTime;
    //签到人
    private Employee employee;

    /**
     * The longitude and latitude come as one string, so callers must split it on the comma
     * themselves.
     */
    public String getAddress() {
        return address;
    }

    public String getSignInTime() {
        return signInTime;
    }

    /**
     * Gson leaves this null when the parsed record has no employee, so check it before calling
     * getName.
     */
    public Employee getEmployee() {
        return employee;
    }

    /**
     * The TypeToken keeps the element type so Gson fills SignRecordBean objects, including the
     * nested Employee.
     */
    public static List<SignRecordBean> formatSignRecordBeanData(String data) {
        List<SignRecordBean> items = new ArrayList<SignRecordBean>();
        if (!StringUtils.isBlank(data)) {
            JsonResultList<SignRecordBean> recordList = GsonUtil.fromJson(data,
                    new TypeToken<JsonResultList<SignRecordBean>>() {
                    }.getType());
            items = recordList.getResult();
        }
        return items;
    }

    public static class Employee {
        //签到人名称
        private String name;

        public String getName() {
            return name;
        }
    }
}
