/*
 * Carries one configuration record, made of an int, two strings and eight boolean flags split into
 * a C1 group and a C2 group of four each, so it can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. Any field that is added or moved
 * must therefore be changed in both places at once.
 */
package com.velviro.base.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BTFConfigBean implements Parcelable{
    /**
     * A bean made with the no-argument constructor holds Java defaults, 0 here and null in C1 and
     * C2, until the setters run.
     */
    private int N1;
    private String C1;
    private String C2;
    private boolean C1KaoQin0;//员工角色 1：是员工 即是否是部门表的用户
    private boolean C1HuiYi1 ;//会议角色 0：否 1：是
    private boolean C1ZhiBan2;//值班1_角色 表的用户 0：否 1：是
    private boolean C1XunCha3 ;//巡查1_角色 即是否是巡查班任务表的用户 0：否 1：是
    private boolean C2KaoQin0;//员工角色 1：是员工 即是否是部门表的用户
    private boolean C2HuiYi1 ;//会议角色 0：否 1：是
    private boolean C2ZhiBan2;//值班1_角色 表的用户 0：否 1：是
    private boolean C2XunCha3 ;//巡查1_角色 即是否是巡查班任务表的用户 0：否 1：是

    public int getN1() {
        return N1;
    }

    public void setN1(int n1) {
        N1 = n1;
    }

    public String getC1() {
        return C1;
    }

    public void setC1(String c1) {
        C1 = c1;
    }

    public String getC2() {
        return C2;
    }

    public void setC2(String c2) {
        C2 = c2;
    }

    public boolean isC1KaoQin0() {
        return C1KaoQin0;
    }

    public void setC1KaoQin0(boolean c1KaoQin0) {
        C1KaoQin0 = c1KaoQin0;
    }

    public boolean isC1HuiYi1() {
        return C1HuiYi1;
    }

    public void setC1HuiYi1(boolean c1HuiYi1) {
        C1HuiYi1 = c1HuiYi1;
    }

    public boolean isC1ZhiBan2() {
        return C1ZhiBan2;
    }

    public void setC1ZhiBan2(boolean c1ZhiBan2) {
        C1ZhiBan2 = c1ZhiBan2;
    }

    public boolean isC1XunCha3() {
        return C1XunCha3;
    }

    public void setC1XunCha3(boolean c1XunCha3) {
        C1XunCha3 = c1XunCha3;
    }

    public boolean isC2KaoQin0() {
        return C2KaoQin0;
    }

    public void setC2KaoQin0(boolean c2KaoQin0) {
        C2KaoQin0 = c2KaoQin0;
    }

    public boolean isC2HuiYi1() {
        return C2HuiYi1;
    }

    public void setC2HuiYi1(boolean c2HuiYi1) {
        C2HuiYi1 = c2HuiYi1;
    }

    public boolean isC2ZhiBan2() {
        return C2ZhiBan2;
    }

    public void setC2ZhiBan2(boolean c2ZhiBan2) {
        C2ZhiBan2 = c2ZhiBan2;
    }

    public boolean isC2XunCha3() {
        return C2XunCha3;
    }

    public void setC2XunCha3(boolean c2XunCha3) {
        C2XunCha3 = c2XunCha3;
    }

    /**
     * Leaves every flag false; callers fill the bean through the setters.
     */
    public BTFConfigBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes one int, two strings and eight bytes. A Parcel stores no field names, so the
        // reading constructor must follow this exact sequence; a single misplaced read shifts
        // every later value.
        parcel.writeInt(this.N1);
        parcel.writeString(this.C1);
        parcel.writeString(this.C2);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.C1KaoQin0 ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.C1HuiYi1 ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.C1ZhiBan2 ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.C1XunCha3 ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.C2KaoQin0 ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.C2HuiYi1 ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.C2ZhiBan2 ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.C2XunCha3 ? (byte) 1 : (byte) 0);
    }

    protected BTFConfigBean(Parcel in) {
        this.N1 = in.readInt();
        // readString gives back null where null was written, so C1 and C2 keep a null state across
        // the round trip.
        this.C1 = in.readString();
        this.C2 = in.readString();
        // Any nonzero byte reads as true, so only an exact 0 restores false.
        this.C1KaoQin0 = in.readByte() != 0;
        this.C1HuiYi1 = in.readByte() != 0;
        this.C1ZhiBan2 = in.readByte() != 0;
        this.C1XunCha3 = in.readByte() != 0;
        this.C2KaoQin0 = in.readByte() != 0;
        this.C2HuiYi1 = in.readByte() != 0;
        this.C2ZhiBan2 = in.readByte() != 0;
        this.C2XunCha3 = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<BTFConfigBean> CREATOR = new Creator<BTFConfigBean>() {
        @Override
        public BTFConfigBean createFromParcel(Parcel source) {
            return new BTFConfigBean(source);
        }

        @Override
        public BTFConfigBean[] newArray(int size) {
            return new BTFConfigBean[size];
        }
    };
}
