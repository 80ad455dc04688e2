/*
 * Carries an employee id and a category code as two ints and can be passed between components as a
 * Parcelable.
 */
package com.velviro.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分发信息对象
 *
 */
public class DistributeInfoBean implements Parcelable {

    private int employeeId;
    private int categories;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getCategories() {
        return categories;
    }

    public void setCategories(int categories) {
        this.categories = categories;
    }

    public DistributeInfoBean() {
    }

    private DistributeInfoBean(int employeeId, int categories) {
        this.employeeId = employeeId;
        this.categories = categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: employeeId first, then
        // categories.
        dest.writeInt(employeeId);
        dest.writeInt(categories);
    }

    public static final Creator<DistributeInfoBean> CREATOR = new Creator<DistributeInfoBean>() {

        @Override
        public DistributeInfoBean createFromParcel(Parcel source) {
            // Rebuilds through the no-arg constructor and setters, reading the ints in the order
            // they were written.
            DistributeInfoBean bean = new DistributeInfoBean();
            bean.setEmployeeId(source.readInt());
            bean.setCategories(source.readInt());
            return bean;
        }

        @Override
        public DistributeInfoBean[] newArray(int size) {
            return new DistributeInfoBean[size];
        }
    };
}
