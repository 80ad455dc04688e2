/*
 * Models one work order: mostly string fields, the owner, its ticket reports and an assigned
 * employee object. formatTaskData builds lists of it from JSON through Gson, it moves between
 * screens as a Parcelable, and the progress adapter reads its categories, ticketScore and
 * ticketReports. Date fields are stored raw and reformatted through CtUtil.replaceDate each time
 * their getters run.
 */
package com.velviro.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单任务
 */
public class TaskBean implements Parcelable {

    private String id;
    private String code;
    private String address;
    private String context;
    /**
     * Numeric code; the progress adapter parses it with Integer.parseInt and compares it with
     * TicketCategories values.
     */
    private String categories;
    private String subUserPhone;
    private String getTime;
    private String finishTime;
    private String bespeakTime;
    private String status;//工单状态
    private String picUrls;
    private String remarks;
    private OwnerBean user;
    /**
     * The progress adapter sorts this list in place by report category.
     */
    private List<TicketReportsBean> ticketReports;
    private InternalPhotoBean employee;
    /**
     * "0" means no evaluation; any other value is read as a float star rating.
     */
    private String ticketScore;//工单评价

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getSubUserPhone() {
        return subUserPhone;
    }

    public void setSubUserPhone(String subUserPhone) {
        this.subUserPhone = subUserPhone;
    }

    /**
     * Returns reformatted text, not the raw field; writeToParcel writes the raw field, so a parcel
     * round trip does not format twice.
     */
    public String getGetTime() {
        return CtUtil.replaceDate(getTime);
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getFinishTime() {
        return CtUtil.replaceDate(finishTime);
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getBespeakTime() {
        return CtUtil.replaceDate(bespeakTime);
    }

    public void setBespeakTime(String bespeakTime) {
        this.bespeakTime = bespeakTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        TicketReportStatus.UNTREATED.getValue();
        this.status = status;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public OwnerBean getUser() {
        return user;
    }

    public void setUser(OwnerBean user) {
        this.user = user;
    }

    public List<TicketReportsBean> getTicketReports() {
        return ticketReports;
    }

    public void setTicketReports(List<TicketReportsBean> ticketReports) {
        this.ticketReports = ticketReports;
    }

    public InternalPhotoBean getEmployee() {
        return employee;
    }

    public void setEmployee(InternalPhotoBean employee) {
        this.employee = employee;
    }

    public String getTicketScore() {
        return ticketScore;
    }

    public void setTicketScore(String ticketScore) {
        this.ticketScore = ticketScore;
    }

    public TaskBean() {
    }

    /**
     * Assigns every field directly, so date fields keep the raw text exactly as passed.
     */
    public TaskBean(String id, String code, String address, String context,
                    String categories, String subUserPhone, String getTime,
                    String finishTime, String bespeakTime, String status,
                    String picUrls, String remarks, OwnerBean user,
                    List<TicketReportsBean> ticketReports,
                    InternalPhotoBean employee, String ticketScore) {
        this.id = id;
        this.code = code;
        this.address = address;
        this.context = context;
        this.categories = categories;
        this.subUserPhone = subUserPhone;
        this.getTime = getTime;
        this.finishTime = finishTime;
        this.bespeakTime = bespeakTime;
        this.status = status;
        this.picUrls = picUrls;
        this.remarks = remarks;
        this.user = user;
        this.ticketReports = ticketReports;
        this.employee = employee;
        this.ticketScore = ticketScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sixteen values are written in a fixed order that createFromParcel must read in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(address);
        dest.writeString(context);
        dest.writeString(categories);
        dest.writeString(subUserPhone);
        dest.writeString(getTime);
        dest.writeString(finishTime);
        dest.writeString(bespeakTime);
        dest.writeString(status);
        dest.writeString(picUrls);
        dest.writeString(remarks);
        // writeParcelable also records the class name, so the reader needs a class loader that can
        // find OwnerBean and InternalPhotoBean.
        dest.writeParcelable(user, flags);
        // Each report is written as a list element; readArrayList rebuilds them with the
        // TicketReportsBean class loader.
        dest.writeList(ticketReports);
        dest.writeParcelable(employee, flags);
        dest.writeString(ticketScore);
    }

    public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {

        @Override
        public TaskBean createFromParcel(Parcel source) {
            TaskBean bean = new TaskBean();
            bean.setId(source.readString());
            bean.setCode(source.readString());
            bean.setAddress(source.readString());
            bean.setContext(source.readString());
            bean.setCategories(source.readString());
            bean.setSubUserPhone(source.readString());
            bean.setGetTime(source.readString());
            bean.setFinishTime(source.readString());
            bean.setBespeakTime(source.readString());
            bean.setStatus(source.readString());
            bean.setPicUrls(source.readString());
            bean.setRemarks(source.readString());
            bean.setUser(source.<OwnerBean>readParcelable(OwnerBean.class
                    .getClassLoader()));
            bean.setTicketReports(source.readArrayList(TicketReportsBean.class
                    .getClassLoader()));
            bean.setEmployee(source.<InternalPhotoBean>readParcelable(InternalPhotoBean.class
                    .getClassLoader()));
            bean.setTicketScore(source.readString());
            return bean;
        }

        @Override
        public TaskBean[] newArray(int size) {
            return new TaskBean[size];
        }
    };

    /**
     * 解析任务列表Json数据
     */
    public static List<TaskBean> formatTaskData(String json) {
        List<TaskBean> list = new ArrayList<TaskBean>();
        if (!StringUtils.isBlank(json)) {
            // The anonymous TypeToken subclass keeps the generic type JsonResultList<TaskBean>, so
            // Gson builds TaskBean elements rather than maps.
            JsonResultList<TaskBean> results = (JsonResultList<TaskBean>) GsonUtil
                    .fromJson(
                            json,
                            new TypeToken<JsonResultList<TaskBean>>() {
                            }.getType());

            list = results.getResult();
        }
        return list;
}
}
