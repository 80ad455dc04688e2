/*
 * Holds an area name and the employees counted in it, and can be passed between Android components
 * as a Parcelable. The outer bean writes its name and then the whole employee list. Each list
 * element is flattened through the nested EmployeesBean's own Parcelable methods. On the way back
 * in, the list is rebuilt with that class's loader, so both levels must keep their read order
 * equal to their write order.
 */
package com.velviro.handcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域人员统计
 */
public class AreaEmployeeInspectionsBean implements Parcelable {

    private String areaName;
    private List<EmployeesBean> employees;

    public String getAreaName() {
        return areaName;
    }

    public List<EmployeesBean> getEmployees() {
        return employees;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        // Written after areaName, so the Parcel constructor must read the name first and the list
        // second.
        dest.writeList(this.employees);
    }

    public AreaEmployeeInspectionsBean() {
    }

    /**
     * Allocates a fresh list before readList, which appends into it, so employees is non-null
     * after unparceling even when no elements were written.
     */
    protected AreaEmployeeInspectionsBean(Parcel in) {
        this.areaName = in.readString();
        this.employees = new ArrayList<EmployeesBean>();
        // EmployeesBean's class loader lets the Parcel resolve the nested class when it recreates
        // each element.
        in.readList(this.employees, EmployeesBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild the bean through the
     * protected Parcel constructor.
     */
    public static final Creator<AreaEmployeeInspectionsBean> CREATOR = new Creator<AreaEmployeeInspectionsBean>() {
        @Override
        public AreaEmployeeInspectionsBean createFromParcel(Parcel source) {
            return new AreaEmployeeInspectionsBean(source);
        }

        @Override
        public AreaEmployeeInspectionsBean[] newArray(int size) {
            return new AreaEmployeeInspectionsBean[size];
        }
    };

    public static class EmployeesBean implements Parcelable {
        private int id;
        private String name;
        private String phone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order id, name, phone must match the reads in the Parcel constructor exactly;
            // swapping two writes would swap their values on the other side.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.phone);
        }

        public EmployeesBean() {
        }

        protected EmployeesBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.phone = in.readString();
        }

        public static final Parcelable.Creator<EmployeesBean> CREATOR = new Parcelable.Creator<EmployeesBean>() {
            @Override
            public EmployeesBean createFromParcel(Parcel source) {
                return new EmployeesBean(source);
            }

            @Override
            public EmployeesBean[] newArray(int size) {
                return new EmployeesBean[size];
            }
        };
    }
}
