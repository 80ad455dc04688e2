/*
 * Bundles a total count, a captcha string and a ticket code so they can be passed between Android
 * components as a Parcelable, written and read back in the same order.
 */
package com.velviro.base.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherParamsBean implements Parcelable{


    /**
     * These fields are package-private, so classes in this package can read or set them without
     * the accessors.
     */
    int totalCounts;
    String captcha;
    String ticketCode;

    public int getTotalCounts() {
        return totalCounts;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, string; the Parcel constructor reads the fields in this same
        // sequence.
        dest.writeInt(this.totalCounts);
        dest.writeString(this.captcha);
        dest.writeString(this.ticketCode);
    }

    public OtherParamsBean() {
    }

    protected OtherParamsBean(Parcel in) {
        this.totalCounts = in.readInt();
        this.captcha = in.readString();
        this.ticketCode = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR; each parcel read goes through the protected
     * constructor.
     */
    public static final Parcelable.Creator<OtherParamsBean> CREATOR = new Parcelable.Creator<OtherParamsBean>() {
        @Override
        public OtherParamsBean createFromParcel(Parcel source) {
            return new OtherParamsBean(source);
        }

        @Override
        public OtherParamsBean[] newArray(int size) {
            return new OtherParamsBean[size];
        }
    };
}
