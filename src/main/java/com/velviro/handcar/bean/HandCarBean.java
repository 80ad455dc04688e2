/*
 * Holds one scanned cart reading: major, minor and distance strings, plus an area id, a coordinate
 * string and a long inspection time. Only major, minor and distance can be read back through
 * getters. The other three fields have setters but no getters in this class.
 */
package com.velviro.handcar.bean;

/**
 * 采集到的手推车（蓝牙 major 30001）
 */
public class HandCarBean {

    private String major;
    private String minor;
    private String distance;
    private String area_id;
    private String coordinate;//经纬度，逗号分割
    /**
     * Stored as a long with no unit conversion in this class; callers pass whatever value they
     * set.
     */
    private long inspection_time;

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setInspection_time(long inspection_time) {
        this.inspection_time = inspection_time;
    }
}
