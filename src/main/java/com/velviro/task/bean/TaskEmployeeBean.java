/*
 * Holds the name and phone of an employee handling one ticket step, both read-only, and passes
 * them between components as a Parcel.
 */
package com.velviro.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 处理工单环节的员工
 */
public class TaskEmployeeBean implements Parcelable {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public TaskEmployeeBean() {
    }

    protected TaskEmployeeBean(Parcel in) {
        // Name is read before phone because writeToParcel writes them in that order; swapping the
        // order on one side only would show the phone as the name.
        this.name = in.readString();
        this.phone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
    }

    public static final Creator<TaskEmployeeBean> CREATOR = new Creator<TaskEmployeeBean>() {
        @Override
        public TaskEmployeeBean createFromParcel(Parcel source) {
            return new TaskEmployeeBean(source);
        }

        @Override
        public TaskEmployeeBean[] newArray(int size) {
            return new TaskEmployeeBean[size];
        }
    };
}
