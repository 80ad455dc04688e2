/*
 * Wraps the name of the resident who submitted a ticket, its only field and read-only, so that it
 * can travel between components as a Parcel.
 */
package com.velviro.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工单提交人（业主/住户）
 */
public class OwnerBean implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    public OwnerBean() {
    }

    protected OwnerBean(Parcel in) {
        // Reads the single string written by writeToParcel; a new field has to be added on both
        // sides in the same order.
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    public static final Creator<OwnerBean> CREATOR = new Creator<OwnerBean>() {
        @Override
        public OwnerBean createFromParcel(Parcel source) {
            return new OwnerBean(source);
        }

        @Override
        public OwnerBean[] newArray(int size) {
            return new OwnerBean[size];
        }
    };
}
