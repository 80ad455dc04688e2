/*
 * Read-only holder of a single module permission value.
 */
package com.velviro.base.ui.bean;

/**
 * 模块权限,value为R.array.ct_functionKeys中的key
 */
public class AuthorityBean {

    private String value;

    public String getValue() {
        return value;
    }
}
