/*
 * An evaluation point with an id and a name. It can be passed between Android components as a
 * Parcelable.
 */
package com.velviro.evaluatecleaing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评价点（清洁满意度评价的位置）
 */
public class CleanPointBean implements Parcelable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Leaves id at 0 and name at null. With no setters, the fields are filled only from a Parcel
     * or reflectively.
     */
    public CleanPointBean() {
    }

    /**
     * Reads id and then name, the same order writeToParcel writes them. Changing the order in one
     * place without the other corrupts both fields.
     */
    protected CleanPointBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * CREATOR is the static field Android's Parcelable mechanism looks up to rebuild single
     * instances and arrays.
     */
    public static final Creator<CleanPointBean> CREATOR = new Creator<CleanPointBean>() {
        @Override
        public CleanPointBean createFromParcel(Parcel source) {
            return new CleanPointBean(source);
        }

        @Override
        public CleanPointBean[] newArray(int size) {
            return new CleanPointBean[size];
        }
    };
}
