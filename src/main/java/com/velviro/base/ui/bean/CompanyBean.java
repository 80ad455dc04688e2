/*
 * Read-only holder of a property company's name and address.
 */
package com.velviro.base.ui.bean;

/**
 * 物业公司
 */
public class CompanyBean {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
