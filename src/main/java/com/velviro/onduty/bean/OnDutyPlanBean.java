/*
 * Holds one on-duty plan entry as string fields plus an int id and passes it between components as
 * a Parcelable. A Parcel is read back by position, so writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR lets the platform rebuild single instances
 * and arrays. formatOnDutyPlanDataList turns a JSON response whose result list holds these entries
 * into a List through GsonUtil and a Gson TypeToken, and returns an empty list for blank input.
 */
package com.velviro.onduty.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OnDutyPlanBean implements Parcelable {

    /**
     * Sign status text; OnDutyPlanAdapter displays it and also picks the row color from it.
     */
    private String calSign;
    private String checkMonth;
    private String companyId;
    private String compoundsId;
    private String dutyDate;
    private String emId;
    private String employeeId;
    /**
     * id is the only int field, so it alone is written with writeInt and read with readInt; every
     * other field goes through writeString/readString.
     */
    private int id;
    private String name;
    private String phone;
    private String remarks;
    private String schclassid;
    private String sequenceNumber;
    private String signDate;
    private String verifycode;

    public String getCalSign() {
        return calSign;
    }

    public void setCalSign(String calSign) {
        this.calSign = calSign;
    }

    public String getCheckMonth() {
        return checkMonth;
    }

    public void setCheckMonth(String checkMonth) {
        this.checkMonth = checkMonth;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompoundsId() {
        return compoundsId;
    }

    public void setCompoundsId(String compoundsId) {
        this.compoundsId = compoundsId;
    }

    public String getDutyDate() {
        return dutyDate;
    }

    public void setDutyDate(String dutyDate) {
        this.dutyDate = dutyDate;
    }

    public String getEmId() {
        return emId;
    }

    public void setEmId(String emId) {
        this.emId = emId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSchclassid() {
        return schclassid;
    }

    public void setSchclassid(String schclassid) {
        this.schclassid = schclassid;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: adding, removing or moving a field here needs the
        // same change in the Parcel constructor, or every later field is read into the wrong slot.
        dest.writeString(this.calSign);
        dest.writeString(this.checkMonth);
        dest.writeString(this.companyId);
        dest.writeString(this.compoundsId);
        dest.writeString(this.dutyDate);
        dest.writeString(this.emId);
        dest.writeString(this.employeeId);
        // id is the eighth value, between employeeId and name; the readInt in the constructor has
        // to stay at that same position.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.remarks);
        dest.writeString(this.schclassid);
        dest.writeString(this.sequenceNumber);
        dest.writeString(this.signDate);
        dest.writeString(this.verifycode);
    }

    /**
     * Gson can use this no-arg constructor when it builds entries from JSON.
     */
    public OnDutyPlanBean() {
    }

    /**
     * Rebuilds an entry by reading values in exactly the order writeToParcel wrote them; a string
     * written as null is read back as null.
     */
    protected OnDutyPlanBean(Parcel in) {
        this.calSign = in.readString();
        this.checkMonth = in.readString();
        this.companyId = in.readString();
        this.compoundsId = in.readString();
        this.dutyDate = in.readString();
        this.emId = in.readString();
        this.employeeId = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.remarks = in.readString();
        this.schclassid = in.readString();
        this.sequenceNumber = in.readString();
        this.signDate = in.readString();
        this.verifycode = in.readString();
    }

    /**
     * Static CREATOR is required by the Parcelable contract; without it the platform cannot
     * unparcel this type.
     */
    public static final Parcelable.Creator<OnDutyPlanBean> CREATOR = new Parcelable.Creator<OnDutyPlanBean>() {
        @Override
        public OnDutyPlanBean createFromParcel(Parcel source) {
            return new OnDutyPlanBean(source);
        }

        @Override
        public OnDutyPlanBean[] newArray(int size) {
            // Used when unparceling arrays; it only allocates slots, which stay null until filled.
            return new OnDutyPlanBean[size];
        }
    };

    /**
     * For null or blank jsonData the method returns a new empty ArrayList and never calls the
     * parser.
     */
    public static List<OnDutyPlanBean> formatOnDutyPlanDataList(String jsonData) {
        List<OnDutyPlanBean> datas = new ArrayList<>();
        if (!StringUtils.isBlank(jsonData)) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds OnDutyPlanBean objects instead of generic maps.
            JsonResultList<OnDutyPlanBean> jsonResultList = GsonUtil.fromJson(jsonData, new TypeToken<JsonResultList<OnDutyPlanBean>>() {
            }.getType());
            // The empty default list is discarded here, and whatever getResult returns goes
            // straight to the caller.
            datas = jsonResultList.getResult();
        }
        return datas;
    }
}
