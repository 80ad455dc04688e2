/*
 * Holds one employee's id, name and list of attendance log entries, and carries them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: the int id, then the name string, then the list. CREATOR is the hook
 * the framework uses to rebuild an instance or an array of them. formatAttendanceRecordsData
 * builds a list of these beans from a JSON response through Gson and a JsonResultList wrapper.
 */
package com.velviro.attendance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示考勤记录
 */

public class AttendanceRecordsBean implements Parcelable {

    private int employeeId;
    private String employeeName;
    private List<AttendanceLogBean> attendanceRecords;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public List<AttendanceLogBean> getAttendanceRecords() {
        return attendanceRecords;
    }

    public void setAttendanceRecords(List<AttendanceLogBean> list) {
        this.attendanceRecords = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.employeeId);
        dest.writeString(this.employeeName);
        dest.writeList(this.attendanceRecords);
    }

    public AttendanceRecordsBean() {
    }

    protected AttendanceRecordsBean(Parcel in) {
        this.employeeId = in.readInt();
        this.employeeName = in.readString();
        // The list is rebuilt with AttendanceLogBean's class loader so that elements written by
        // writeList can be recreated.
        this.attendanceRecords = in.readArrayList(AttendanceLogBean.class.getClassLoader());
    }

    public static final Creator<AttendanceRecordsBean> CREATOR = new Creator<AttendanceRecordsBean>() {
        @Override
        public AttendanceRecordsBean createFromParcel(Parcel source) {
            return new AttendanceRecordsBean(source);
        }

        @Override
        public AttendanceRecordsBean[] newArray(int size) {
            return new AttendanceRecordsBean[size];
        }
    };

    /**
     * Blank input, as judged by StringUtils.isBlank, returns a new empty ArrayList. Otherwise the
     * result list taken from the parsed wrapper is returned. The anonymous TypeToken subclass
     * keeps the full generic type, so Gson builds AttendanceRecordsBean elements.
     */
    public static List<AttendanceRecordsBean> formatAttendanceRecordsData(String jsonData) {
        List<AttendanceRecordsBean> datas = new ArrayList<>();
        if (!StringUtils.isBlank(jsonData)) {
            JsonResultList<AttendanceRecordsBean> parsedData = (JsonResultList<AttendanceRecordsBean>) GsonUtil.fromJson(jsonData, new TypeToken<JsonResultList<AttendanceRecordsBean>>() {
            }.getType());
            datas = parsedData.getResult();
        }
        return datas;
    }
}
