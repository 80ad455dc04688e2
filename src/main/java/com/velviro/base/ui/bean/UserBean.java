/*
 * Models a logged-in staff member with bound compounds and module authorities, and turns a server
 * JSON reply into a list of such users.
 */
package com.velviro.base.ui.bean;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录员工
 */
public class UserBean {

    private String id;
    private String name;
    private String phone;
    private List<CompoundsBean> compoundsList;//绑定的小区
    private List<AuthorityBean> authorityList;//模块权限

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<CompoundsBean> getCompoundsList() {
        return compoundsList;
    }

    public List<AuthorityBean> getAuthorityList() {
        return authorityList;
    }

    /**
     * Parses a reply of the form {"result":[...]} through Gson. Blank input gives an empty list,
     * while a reply with no result array gives null, because the wrapper's field then stays unset.
     */
    public static List<UserBean> formatUserData(String data) {
        List<UserBean> result = new ArrayList<UserBean>();
        if (!StringUtils.isBlank(data)) {
            JsonResultList<UserBean> jsonResultList = GsonUtil.fromJson(data, new TypeToken<JsonResultList<UserBean>>() {
            }.getType());
            result = jsonResultList.getResult();
        }
        return result;
    }
}
