/*
 * Describes one entry in a list of hand-car screens: an icon resource, a label and the Activity
 * class that entry stands for. It is Parcelable, with the Activity class written as a
 * Serializable, because a Class is not parcelled any other way. The public constructor builds
 * entries in code, and the protected Parcel constructor is used only by CREATOR.
 */
package com.velviro.handcar.bean;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

public class HandCarPathViewBean implements Parcelable {

    private int itemDrawableRes;
    private String itemName;
    /**
     * Stored as a Class object rather than a name, which is why it is parcelled with
     * writeSerializable.
     */
    private Class<? extends Activity> activityClass;

    public HandCarPathViewBean( int itemDrawableRes, String itemName,
                               Class<? extends Activity> activityClass) {
        this.itemDrawableRes = itemDrawableRes;
        this.itemName = itemName;
        this.activityClass = activityClass;
    }

    public int getItemDrawableRes() {
        return itemDrawableRes;
    }

    public void setItemDrawableRes(int itemDrawableRes) {
        this.itemDrawableRes = itemDrawableRes;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemDrawableRes);
        dest.writeString(this.itemName);
        // Class implements Serializable, so the class object itself is written; the reader must be
        // able to load the same class.
        dest.writeSerializable(this.activityClass);
    }

    protected HandCarPathViewBean(Parcel in) {
        this.itemDrawableRes = in.readInt();
        this.itemName = in.readString();
        // The cast is unchecked, so whatever Serializable was written at this position is accepted
        // without a type check.
        this.activityClass = (Class<? extends Activity>) in.readSerializable();
    }

    public static final Parcelable.Creator<HandCarPathViewBean> CREATOR = new Parcelable.Creator<HandCarPathViewBean>() {
        @Override
        public HandCarPathViewBean createFromParcel(Parcel source) {
            return new HandCarPathViewBean(source);
        }

        @Override
        public HandCarPathViewBean[] newArray(int size) {
            return new HandCarPathViewBean[size];
        }
    };
}
