/*
 * Holds one scheduling date entry with snake_case fields and passes it between components as a
 * Parcelable. getDuty_date is the only accessor that changes its value: it runs the stored string
 * through CtUtil.replaceDateTwo and then DateUtil.strDateToString to give a yyyy-MM-dd date, which
 * SchedulingDateAdapter displays. writeToParcel and the Parcel constructor keep the same field
 * order, and formatPlanDateBeanDataList parses a JSON result list into entries, returning an empty
 * list for blank input.
 */
package com.velviro.onduty.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PlanDateBean implements Parcelable {

    private String cal_sign;
    private String check_month;
    /**
     * Unlike OnDutyPlanBean, ids and numbers here are ints, so six of the ten fields are parcelled
     * with writeInt/readInt.
     */
    private int company_id;
    private int compounds_id;
    private String duty_date;
    private int employee_id;
    private int id;
    private int schclassid;
    private int sequence_number;
    private String sign_date;

    public String getCal_sign() {
        return cal_sign;
    }

    public void setCal_sign(String cal_sign) {
        this.cal_sign = cal_sign;
    }

    public String getCheck_month() {
        return check_month;
    }

    public void setCheck_month(String check_month) {
        this.check_month = check_month;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getCompounds_id() {
        return compounds_id;
    }

    public void setCompounds_id(int compounds_id) {
        this.compounds_id = compounds_id;
    }

    /**
     * The getter returns a reformatted date rather than the stored string, so getter and setter
     * are not symmetric: setDuty_date(getDuty_date()) can store a different value than before.
     */
    public String getDuty_date() {
        // replaceDateTwo is applied to the raw string first, and its result is then formatted with
        // the pattern yyyy-MM-dd.
        return DateUtil.strDateToString(CtUtil.replaceDateTwo(duty_date), "yyyy-MM-dd");
    }

    public void setDuty_date(String duty_date) {
        this.duty_date = duty_date;
    }

    public int getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(int employee_id) {
        this.employee_id = employee_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSchclassid() {
        return schclassid;
    }

    public void setSchclassid(int schclassid) {
        this.schclassid = schclassid;
    }

    public int getSequence_number() {
        return sequence_number;
    }

    public void setSequence_number(int sequence_number) {
        this.sequence_number = sequence_number;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings and six ints are written in this exact order; the Parcel constructor must
        // read them in the same order, or values shift into the wrong fields.
        dest.writeString(this.cal_sign);
        dest.writeString(this.check_month);
        dest.writeInt(this.company_id);
        dest.writeInt(this.compounds_id);
        // The raw duty_date field is parcelled, not the getter's formatted value, so the receiving
        // side formats it again when it reads the date.
        dest.writeString(this.duty_date);
        dest.writeInt(this.employee_id);
        dest.writeInt(this.id);
        dest.writeInt(this.schclassid);
        dest.writeInt(this.sequence_number);
        dest.writeString(this.sign_date);
    }

    public PlanDateBean() {
    }

    /**
     * Reads the ten values back in the order writeToParcel wrote them.
     */
    protected PlanDateBean(Parcel in) {
        this.cal_sign = in.readString();
        this.check_month = in.readString();
        this.company_id = in.readInt();
        this.compounds_id = in.readInt();
        this.duty_date = in.readString();
        this.employee_id = in.readInt();
        this.id = in.readInt();
        this.schclassid = in.readInt();
        this.sequence_number = in.readInt();
        this.sign_date = in.readString();
    }

    public static final Parcelable.Creator<PlanDateBean> CREATOR = new Parcelable.Creator<PlanDateBean>() {
        @Override
        public PlanDateBean createFromParcel(Parcel source) {
            return new PlanDateBean(source);
        }

        @Override
        public PlanDateBean[] newArray(int size) {
            return new PlanDateBean[size];
        }
    };

    /**
     * For null or blank jsonData the method returns a new empty ArrayList and never calls the
     * parser.
     */
    public static List<PlanDateBean> formatPlanDateBeanDataList(String jsonData) {
        List<PlanDateBean> datas = new ArrayList<>();
        if (!StringUtils.isBlank(jsonData)) {
            // The TypeToken keeps the element type at runtime, so Gson builds PlanDateBean objects
            // instead of generic maps.
            JsonResultList<PlanDateBean> jsonResultList = GsonUtil.fromJson(jsonData, new TypeToken<JsonResultList<PlanDateBean>>() {
            }.getType());
            // The empty default list is replaced by whatever getResult returns, and that list is
            // handed to the caller unchanged.
            datas = jsonResultList.getResult();
        }
        return datas;
    }
}
