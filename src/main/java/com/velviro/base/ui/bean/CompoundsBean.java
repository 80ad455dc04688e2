/*
 * Read-only description of a residential compound: its id, name, address and the property company
 * it belongs to.
 */
package com.velviro.base.ui.bean;

/**
 * 小区
 */
public class CompoundsBean {

    private String id;
    private String name;
    private String address;
    private CompanyBean company;//物业公司

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public CompanyBean getCompany() {
        return company;
    }
}
