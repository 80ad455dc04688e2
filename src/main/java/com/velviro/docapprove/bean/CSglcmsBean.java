/*
 * Holds one 申购联查 entry made of an int sequence number sn and eight strings, with plain getters and
 * setters. Its Parcelable support lets lists of these entries be embedded in a CSgBean parcel.
 */
package com.velviro.docapprove.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申购联查
 */
public class CSglcmsBean implements Parcelable {
    /**
     * id : 8f904717-32bd-474b-a7b3-ff28828b5b2f
     * sn : 1
     * zw : 主管领导：
     * name :
     * skey : N0
     * dno :
     * ps : 果然是可以的
     * 状态 : 1
     * pstimeStr : 2016-09-30 14:27:20
     */

    private String zw;
    private String id;
    /**
     * A primitive int, so it is 0 when never set, and it is the only field written with writeInt
     * rather than writeString.
     */
    private int sn;
    private String name;
    private String skey;
    private String dno;
    private String ps;
    private String 状态;
    private String pstimeStr;

    /**
     * Leaves every string null and sn at 0.
     */
    public CSglcmsBean() {
    }

    /**
     * Takes zw first, matching declaration order, while the Parcel format starts with id; only the
     * Parcel write and read pair depends on the Parcel order.
     */
    public CSglcmsBean(String zw, String id, int sn, String name, String skey, String dno, String ps, String 状态, String pstimeStr) {
        this.zw = zw;
        this.id = id;
        this.sn = sn;
        this.name = name;
        this.skey = skey;
        this.dno = dno;
        this.ps = ps;
        this.状态 = 状态;
        this.pstimeStr = pstimeStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public String getDno() {
        return dno;
    }

    public void setDno(String dno) {
        this.dno = dno;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String get状态() {
        return 状态;
    }

    public void set状态(String 状态) {
        this.状态 = 状态;
    }

    public String getPstimeStr() {
        return pstimeStr;
    }

    public void setPstimeStr(String pstimeStr) {
        this.pstimeStr = pstimeStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.sn);
        dest.writeString(this.zw);
        dest.writeString(this.name);
        dest.writeString(this.skey);
        dest.writeString(this.dno);
        dest.writeString(this.ps);
        dest.writeString(this.状态);
        dest.writeString(this.pstimeStr);
    }

    protected CSglcmsBean(Parcel in) {
        this.id = in.readString();
        this.sn = in.readInt();
        this.zw = in.readString();
        this.name = in.readString();
        this.skey = in.readString();
        this.dno = in.readString();
        this.ps = in.readString();
        this.状态 = in.readString();
        this.pstimeStr = in.readString();
    }

    /**
     * CSgBean's Parcel constructor passes this CREATOR to createTypedArrayList to rebuild its
     * cSglcmsList, calling createFromParcel once per element.
     */
    public static final Parcelable.Creator<CSglcmsBean> CREATOR = new Parcelable.Creator<CSglcmsBean>() {
        @Override
        public CSglcmsBean createFromParcel(Parcel source) {
            return new CSglcmsBean(source);
        }

        @Override
        public CSglcmsBean[] newArray(int size) {
            return new CSglcmsBean[size];
        }
    };
}
