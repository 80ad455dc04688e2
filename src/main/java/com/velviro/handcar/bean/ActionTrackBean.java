/*
 * Holds one track point: an area name and a time string, both read-only.
 */
package com.velviro.handcar.bean;

/**
 * 人员/设备轨迹点（区域 + 时间）
 */
public class ActionTrackBean {

    private String areaName;
    private String time;

    public String getAreaName() {
        return areaName;
    }

    public String getTime() {
        return time;
    }
}
