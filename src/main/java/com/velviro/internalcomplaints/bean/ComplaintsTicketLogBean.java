/*
 * Holds one internal complaint ticket log entry and can be parcelled between components. Its
 * static helpers turn a server response into a total count and a list of entries. The count is
 * read from result.totalCounts, and the list is parsed by Gson into a JsonResultList. Seven string
 * fields are written and read in the same fixed order.
 */
package com.velviro.internalcomplaints.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部投诉工单记录
 */
public class ComplaintsTicketLogBean implements Parcelable {

    private String id;
    private String code;
    /**
     * Kept raw; only the getter reformats it, so parceling carries the unformatted value.
     */
    private String getTime;
    private String context;
    private String status;//工单状态
    private String picUrls;
    private String ticketScore;//工单评价，"0"为未评价

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getGetTime() {
        // Returns the stored value after CtUtil.replaceDate, not the raw field, so callers never
        // see the string exactly as parsed.
        return CtUtil.replaceDate(getTime);
    }

    public String getContext() {
        return context;
    }

    public String getStatus() {
        return status;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getTicketScore() {
        return ticketScore;
    }

    /**
     * ticketScore is the only field with a setter, so it is the one value callers can change after
     * parsing.
     */
    public void setTicketScore(String ticketScore) {
        this.ticketScore = ticketScore;
    }

    public ComplaintsTicketLogBean() {
    }

    /**
     * Reads id, code, getTime, context, status, picUrls, ticketScore in the same order
     * writeToParcel writes them. Reordering either side would shift every later value into the
     * wrong field.
     */
    protected ComplaintsTicketLogBean(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.getTime = in.readString();
        this.context = in.readString();
        this.status = in.readString();
        this.picUrls = in.readString();
        this.ticketScore = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.getTime);
        dest.writeString(this.context);
        dest.writeString(this.status);
        dest.writeString(this.picUrls);
        dest.writeString(this.ticketScore);
    }

    public static final Creator<ComplaintsTicketLogBean> CREATOR = new Creator<ComplaintsTicketLogBean>() {
        @Override
        public ComplaintsTicketLogBean createFromParcel(Parcel source) {
            return new ComplaintsTicketLogBean(source);
        }

        @Override
        public ComplaintsTicketLogBean[] newArray(int size) {
            return new ComplaintsTicketLogBean[size];
        }
    };

    /**
     * 解析总条数 result.totalCounts
     */
    public static int getTotalCounts(JSONObject response) {
        try {
            // Any failure is caught and mapped to 0: a missing result object, a missing key, or a
            // non-numeric value. For example, "totalCounts":"25" gives 25, while "abc" gives 0.
            return Integer.parseInt(response.getJSONObject("result").getString("totalCounts"));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A null or blank json string returns a new empty list. Otherwise the method returns whatever
     * getResult holds on the parsed JsonResultList wrapper.
     */
    public static List<ComplaintsTicketLogBean> formatRepairTicketLogData(String json) {
        List<ComplaintsTicketLogBean> list = new ArrayList<>();
        if (!StringUtils.isBlank(json)) {
            JsonResultList<ComplaintsTicketLogBean> results = GsonUtil.fromJson(json, new TypeToken<JsonResultList<ComplaintsTicketLogBean>>() {
            }.getType());
            list = results.getResult();
        }
        return list;
    }
}
