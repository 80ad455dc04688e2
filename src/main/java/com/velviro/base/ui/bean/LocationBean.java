/*
 * Holds the city name of a location result, read through getCity.
 */
package com.velviro.base.ui.bean;

/**
 * 定位结果
 */
public class LocationBean {

    private String city;

    public String getCity() {
        return city;
    }
}
