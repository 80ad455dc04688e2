/*
 * Carries the eight string parameters for creating a meeting, with plain getters and setters. Its
 * Parcelable form lets the whole set be passed between Android components. Every field is kept as
 * a string, including the authorize flag and the start and end times, so no parsing or range check
 * happens here.
 */
package com.velviro.meetsign.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描    述 ：封装创建会议待提交的参数
 */

public class ServerCreateMeetingParamsBean implements Parcelable{

    /**

     签到说明    description
     签到结果    isNeedAuthorize
     员工集合 选择集合    employeeIdListStr
     开始时间 选择    startTime
     结束时间 选择    endTime
     签到名称    name
     签到地址    address
     签到点 选择    signPointId
     */

    // //签到描述
    private String description;
    // //签到结果：0 自由 1 授权
    private String isNeedAuthorize;
    // //签到员工ID,EmployeeValidateId  以逗号分隔
    private String employeeIdListStr;
    // //会议开始时间
    private String startTime;
    // //会议结束时间
    private String endTime;
    // //签到名称
    private String name;
    // //会议地址
    private String address;
    // //签到点id
    private String signPointId;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returned as the raw string; nothing here checks that it is one of the values listed beside
     * the field.
     */
    public String getIsNeedAuthorize() {
        return isNeedAuthorize;
    }

    public void setIsNeedAuthorize(String isNeedAuthorize) {
        this.isNeedAuthorize = isNeedAuthorize;
    }

    public String getEmployeeIdListStr() {
        return employeeIdListStr;
    }

    /**
     * The comma-separated list is stored as given; splitting, trimming and duplicate handling are
     * left to whoever builds or reads it.
     */
    public void setEmployeeIdListStr(String employeeIdListStr) {
        this.employeeIdListStr = employeeIdListStr;
    }

    /**
     * Times are opaque strings: no format is enforced, and nothing checks that the end comes after
     * the start.
     */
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

    public String getSignPointId() {
        return signPointId;
    }

    public void setSignPointId(String signPointId) {
        this.signPointId = signPointId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All eight fields are written as strings in a fixed order that the Parcel constructor
        // reads back. A null field is written and restored as null.
        dest.writeString(this.description);
        dest.writeString(this.isNeedAuthorize);
        dest.writeString(this.employeeIdListStr);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.signPointId);
    }

    public ServerCreateMeetingParamsBean() {
    }

    /**
     * Reads in the exact write order. Adding a field means inserting the same write and read at
     * matching positions, or each later value lands in the wrong field.
     */
    protected ServerCreateMeetingParamsBean(Parcel in) {
        this.description = in.readString();
        this.isNeedAuthorize = in.readString();
        this.employeeIdListStr = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.signPointId = in.readString();
    }

    public static final Creator<ServerCreateMeetingParamsBean> CREATOR = new Creator<ServerCreateMeetingParamsBean>() {
        @Override
        public ServerCreateMeetingParamsBean createFromParcel(Parcel source) {
            return new ServerCreateMeetingParamsBean(source);
        }

        @Override
        public ServerCreateMeetingParamsBean[] newArray(int size) {
            return new ServerCreateMeetingParamsBean[size];
        }
    };
}
