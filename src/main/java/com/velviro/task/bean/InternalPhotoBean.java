/*
 * Wraps the name of the employee who started an internal ticket so it can be passed between
 * components as a Parcel. The name is the only field, is read-only and may be null.
 */
package com.velviro.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 内部工单（内部投诉、随手拍、调度、运输、值班）的发起员工
 */
public class InternalPhotoBean implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    public InternalPhotoBean() {
    }

    protected InternalPhotoBean(Parcel in) {
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null name is written as null, and readString in the constructor gives null back.
        dest.writeString(this.name);
    }

    public static final Creator<InternalPhotoBean> CREATOR = new Creator<InternalPhotoBean>() {
        @Override
        public InternalPhotoBean createFromParcel(Parcel source) {
            return new InternalPhotoBean(source);
        }

        @Override
        public InternalPhotoBean[] newArray(int size) {
            return new InternalPhotoBean[size];
        }
    };
}
