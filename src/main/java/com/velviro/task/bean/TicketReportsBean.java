/*
 * Models one report attached to a work order: text fields, category and status codes, picture URLs
 * and the handling employee. It is parcelled inside TaskBean's report list and alone as the Intent
 * extra for the detail screen. The two time getters return text reformatted by
 * CtUtil.replaceDateTwo, while the fields and the parcel keep the raw text.
 */
package com.velviro.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.util.CtUtil;

/**
 * 报修单
 *
 */
public class TicketReportsBean implements Parcelable {

    private String id;
    private String report;
    private String startTime;
    private String disposeTime;
    /**
     * Compared as a string when the progress adapter sorts reports, and turned into a hint name
     * through CtUtil.
     */
    private String categories;
    /**
     * Compared with the PROCESSED code "2" to decide whether the detail screen may open.
     */
    private String status;
    private String picUrls;
    private TaskEmployeeBean employee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    /**
     * Reformats on every call; the raw value stays in the field and is what writeToParcel sends.
     */
    public String getStartTime() {
        return CtUtil.replaceDateTwo(startTime);
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDisposeTime() {
        return CtUtil.replaceDateTwo(disposeTime);
    }

    public void setDisposeTime(String disposeTime) {
        this.disposeTime = disposeTime;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public TaskEmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(TaskEmployeeBean employee) {
        this.employee = employee;
    }

    public TicketReportsBean() {
    }

    public TicketReportsBean(String id, String report, String startTime,
                             String disposeTime, String categories, String status,
                             String picUrls, TaskEmployeeBean employee) {
        this.id = id;
        this.report = report;
        this.startTime = startTime;
        this.disposeTime = disposeTime;
        this.categories = categories;
        this.status = status;
        this.picUrls = picUrls;
        this.employee = employee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(report);
        dest.writeString(startTime);
        dest.writeString(disposeTime);
        dest.writeString(categories);
        dest.writeString(status);
        dest.writeString(picUrls);
        // The employee is written with its class name, so the reader supplies the TaskEmployeeBean
        // class loader to rebuild it.
        dest.writeParcelable(employee, flags);

    }

    public static final Creator<TicketReportsBean> CREATOR = new Creator<TicketReportsBean>() {

        @Override
        public TicketReportsBean createFromParcel(Parcel source) {
            // Rebuilds through setters in write order, so the time fields keep their raw text.
            TicketReportsBean bean = new TicketReportsBean();
            bean.setId(source.readString());
            bean.setReport(source.readString());
            bean.setStartTime(source.readString());
            bean.setDisposeTime(source.readString());
            bean.setCategories(source.readString());
            bean.setStatus(source.readString());
            bean.setPicUrls(source.readString());
            bean.setEmployee(source.<TaskEmployeeBean>readParcelable(TaskEmployeeBean.class
                    .getClassLoader()));
            return bean;
        }

        @Override
        public TicketReportsBean[] newArray(int size) {
            return new TicketReportsBean[size];
        }
    };
}
