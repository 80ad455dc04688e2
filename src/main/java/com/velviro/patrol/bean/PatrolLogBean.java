/*
 * Models one patrol plan's log summary: an int id, a name and a list of per-hour ticket counts. It
 * is filled from a JSON list response by formatPatrolLogData or rebuilt from a Parcel. The Parcel
 * layout is an int, a string, then the list, and writeToParcel and the Parcel constructor must
 * keep that order.
 */
package com.velviro.patrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Destription: 巡更日志
 */

public class PatrolLogBean implements Parcelable {

    /**
     * id : 计划ID
     * name : 模拟巡更计划
     * hourTicketCounts : [1,0,1,0,0,0,0,0,0,0]巡更多少次[0点,1点.....]
     */

    private int id;
    private String name;
    /**
     * Indexed by hour. In the sample [1,0,1,...], index 0 and index 2 each count one ticket. The
     * class does not check the length.
     */
    private List<Integer> hourTicketCounts;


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

    public List<Integer> getHourTicketCounts() {
        return hourTicketCounts;
    }

    public void setHourTicketCounts(List<Integer> hourTicketCounts) {
        this.hourTicketCounts = hourTicketCounts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeList writes the size, then each Integer through writeValue with a type tag.
        dest.writeList(this.hourTicketCounts);
    }

    public PatrolLogBean() {
    }

    public PatrolLogBean(int id, String name, List<Integer> hourTicketCounts) {
        this.id = id;
        this.name = name;
        this.hourTicketCounts = hourTicketCounts;
    }

    protected PatrolLogBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // readList fills an existing list, so one is created first. After a round trip the field
        // is never null.
        this.hourTicketCounts = new ArrayList<Integer>();
        in.readList(this.hourTicketCounts, Integer.class.getClassLoader());
    }

    public static final Creator<PatrolLogBean> CREATOR = new Creator<PatrolLogBean>() {
        @Override
        public PatrolLogBean createFromParcel(Parcel source) {
            return new PatrolLogBean(source);
        }

        @Override
        public PatrolLogBean[] newArray(int size) {
            return new PatrolLogBean[size];
        }
    };

    /**
     * Returns a new empty list for blank input. Otherwise it returns the list Gson built inside
     * the JsonResultList wrapper, with PatrolLogBean elements because of the TypeToken below.
     */
    public static List<PatrolLogBean> formatPatrolLogData(String result) {
        List<PatrolLogBean> patrolLogBeanList = new ArrayList<>();
        if (!StringUtils.isBlank(result)) {
            Type type = new TypeToken<JsonResultList<PatrolLogBean>>() {
            }.getType();
            JsonResultList<PatrolLogBean> jsonResultList = GsonUtil.fromJson(result, type);
            patrolLogBeanList = jsonResultList.getResult();
        }
        return patrolLogBeanList;
    }
}
