/*
 * Holds one meeting status as a key plus its display text. It can be passed between Android
 * components as a Parcelable and listed in a picker, which takes each row's label from
 * getPickerViewText. Its parcel form is just the two strings, key first.
 */
package com.velviro.meetsign.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 描    述 ： 会议状态实体类
 */

public class MeetingStatusBean implements Parcelable,IPickerViewData{

    //会议状态
    private String keyStatus;
    //会议状态说明
    private String ValueStatus;

    public String getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(String keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getValueStatus() {
        return ValueStatus;
    }

    public void setValueStatus(String valueStatus) {
        ValueStatus = valueStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel fields are positional, so the Parcel constructor below must read keyStatus and
        // then ValueStatus in this same order. Any new field needs a matching write and read.
        dest.writeString(this.keyStatus);
        dest.writeString(this.ValueStatus);
    }

    public MeetingStatusBean(){

    }

    public MeetingStatusBean(String keyStatus, String valueStatus) {
        this.keyStatus = keyStatus;
        ValueStatus = valueStatus;
    }

    protected MeetingStatusBean(Parcel in) {
        this.keyStatus = in.readString();
        this.ValueStatus = in.readString();
    }

    public static final Creator<MeetingStatusBean> CREATOR = new Creator<MeetingStatusBean>() {
        @Override
        public MeetingStatusBean createFromParcel(Parcel source) {
            return new MeetingStatusBean(source);
        }

        @Override
        public MeetingStatusBean[] newArray(int size) {
            return new MeetingStatusBean[size];
        }
    };

    @Override
    public String getPickerViewText() {
        // The picker shows the description, not the key, so the key has to be read from the
        // selected bean itself.
        return this.ValueStatus;
    }
}
