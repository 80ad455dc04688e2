/*
 * Holds one delivery address (id, name, phone, address text) and lets it pass between Android
 * components as a Parcel. writeToParcel and the Parcel constructor handle the four fields in the
 * same order, and CREATOR is what the platform uses to rebuild the object. The getters give
 * read-only access, because the class has no setters.
 */
package com.velviro.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货人（配送地址）
 */
public class ConsigneeBean implements Parcelable {

    /**
     * 收货地址id
     */
    private long userDeliveryAddrId;
    /**
     * 收货人姓名
     */
    private String userDeliveryAddrUsername;
    /**
     * 收货人电话
     */
    private String userDeliveryAddrPhone;
    /**
     * 收货地址
     */
    private String userDeliveryAddrAddress;

    public long getUserDeliveryAddrId() {
        return userDeliveryAddrId;
    }

    public String getUserDeliveryAddrUsername() {
        return userDeliveryAddrUsername;
    }

    public String getUserDeliveryAddrPhone() {
        return userDeliveryAddrPhone;
    }

    public String getUserDeliveryAddrAddress() {
        return userDeliveryAddrAddress;
    }

    @Override
    public int describeContents() {
        // Zero means the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in exactly this order, so reordering or adding a
        // field on only one side makes every later read take the wrong value.
        dest.writeLong(this.userDeliveryAddrId);
        dest.writeString(this.userDeliveryAddrUsername);
        dest.writeString(this.userDeliveryAddrPhone);
        dest.writeString(this.userDeliveryAddrAddress);
    }

    public ConsigneeBean() {
    }

    protected ConsigneeBean(Parcel in) {
        this.userDeliveryAddrId = in.readLong();
        this.userDeliveryAddrUsername = in.readString();
        this.userDeliveryAddrPhone = in.readString();
        this.userDeliveryAddrAddress = in.readString();
    }

    public static final Creator<ConsigneeBean> CREATOR = new Creator<ConsigneeBean>() {
        @Override
        public ConsigneeBean createFromParcel(Parcel source) {
            return new ConsigneeBean(source);
        }

        @Override
        public ConsigneeBean[] newArray(int size) {
            return new ConsigneeBean[size];
        }
    };
}
