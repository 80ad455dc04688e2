/*
 * Holds one meeting's basic data as strings, plus an int authorization flag, and lets a picker
 * list it by name through IPickerViewData. The static parser turns a JSON response wrapped in
 * JsonResultList into a list of meetings, and gives a new empty list when the input is blank.
 */
package com.velviro.meetsign.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 会议基本信息
 */

public class MeetingBean implements IPickerViewData {

    //会议id
    private String id;
    //会议编码
    private String code;
    //会议描述
    private String description;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //会议名称
    private String name;
    //会议地址
    private String address;
    //会议状态 0未开始 1进行中 2已结束
    private String status;
    //是否需要授权 0自由 1授权
    private int isNeedAuthorize;

    /**
     * Gson can use this no-argument constructor when it builds meetings during parsing.
     */
    public MeetingBean() {
    }

    public MeetingBean(String id, String code, String description, String startTime, String endTime, String name, String address, String status, int isNeedAuthorize) {
        this.id = id;
        this.code = code;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.address = address;
        this.status = status;
        this.isNeedAuthorize = isNeedAuthorize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsNeedAuthorize() {
        return isNeedAuthorize;
    }

    public void setIsNeedAuthorize(int isNeedAuthorize) {
        this.isNeedAuthorize = isNeedAuthorize;
    }

    /**
     * The picker shows the meeting name, so a meeting without a name shows whatever the picker
     * does for null text.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    /**
     * Blank or null data skips parsing and returns the empty ArrayList made on the first line, not
     * null.
     */
    public static List<MeetingBean> formatMeetingBeanData(String data) {
        List<MeetingBean> items = new ArrayList<MeetingBean>();
        if (!StringUtils.isBlank(data)) {
            // The anonymous TypeToken subclass keeps the generic type JsonResultList<MeetingBean>
            // at runtime, so Gson builds MeetingBean elements rather than generic maps.
            JsonResultList<MeetingBean> meetingList = GsonUtil.fromJson(data,
                    new TypeToken<JsonResultList<MeetingBean>>() {
                    }.getType());
            // This replaces the empty default, so the caller receives the parsed wrapper's own
            // result list.
            items = meetingList.getResult();
        }
        return items;
    }
}
