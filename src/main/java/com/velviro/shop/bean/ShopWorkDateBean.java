/*
 * Holds one bookable day of a shop: date, weekday and opening hours, all kept as unparsed strings.
 * The values are read-only and the class is not Parcelable.
 */
package com.velviro.shop.bean;

/**
 * 店铺可预约的营业时间
 */
public class ShopWorkDateBean {

    /**
     * 日期
     */
    private String workDate;
    /**
     * 星期
     */
    private String week;
    /**
     * 开始时间
     */
    private String beginTime;
    /**
     * 结束时间
     */
    private String endTime;

    public String getWorkDate() {
        return workDate;
    }

    public String getWeek() {
        return week;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
