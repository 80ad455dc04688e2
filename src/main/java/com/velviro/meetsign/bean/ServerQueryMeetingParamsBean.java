/*
 * Carries the filters for a meeting-list query: name, sign-in point, time range and status, where
 * status "-1" asks for all meetings. Name has a getter but no setter, so it stays null on
 * instances filled through these methods.
 */
package com.velviro.meetsign.bean;

/**
 * 描    述 ：封装查询会议列表的筛选参数
 */

public class ServerQueryMeetingParamsBean {

    //会议名称
    private String name;
    //签到点id
    private String signPointId;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //会议状态 -1所有 0未开始 1进行中 2已结束
    private String status;

    public String getName() {
        return name;
    }

    public String getSignPointId() {
        return signPointId;
    }

    public void setSignPointId(String signPointId) {
        this.signPointId = signPointId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is a string, so the "all" value must be passed as the text "-1".
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
