/*
 * Models one work-order log entry of the casual-photo feature and makes it Parcelable so it can be
 * passed between components. It also parses server replies: formatCasualllyPhotoTicketLogData
 * turns the result array into beans through Gson, and getTotalCounts reads the paging total from
 * the same kind of reply. getGetTime passes the stored time through CtUtil.replaceDate before
 * returning it.
 */
package com.velviro.casuallyphoto.bean;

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
 * 随手拍工单记录
 */
public class CasualllyPhotoTicketLogBean implements Parcelable {

    private String code;
    private String getTime;
    private String context;
    private String status;//工单状态
    private String picUrls;

    public String getCode() {
        return code;
    }

    public String getGetTime() {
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

    public CasualllyPhotoTicketLogBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both, or values land in the wrong fields.
     */
    protected CasualllyPhotoTicketLogBean(Parcel in) {
        this.code = in.readString();
        this.getTime = in.readString();
        this.context = in.readString();
        this.status = in.readString();
        this.picUrls = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.getTime);
        dest.writeString(this.context);
        dest.writeString(this.status);
        dest.writeString(this.picUrls);
    }

    public static final Creator<CasualllyPhotoTicketLogBean> CREATOR = new Creator<CasualllyPhotoTicketLogBean>() {
        @Override
        public CasualllyPhotoTicketLogBean createFromParcel(Parcel source) {
            return new CasualllyPhotoTicketLogBean(source);
        }

        @Override
        public CasualllyPhotoTicketLogBean[] newArray(int size) {
            return new CasualllyPhotoTicketLogBean[size];
        }
    };

    /**
     * 解析总条数 result.totalCounts
     */
    public static int getTotalCounts(JSONObject response) {
        try {
            // Any failure, such as a null response, a missing key or non-numeric text, falls to
            // the catch and yields 0. A value of 25 or "25" gives 25.
            return Integer.parseInt(response.getJSONObject("result").getString("totalCounts"));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Blank input returns an empty list; otherwise the wrapper's parsed result is returned as is.
     */
    public static List<CasualllyPhotoTicketLogBean> formatCasualllyPhotoTicketLogData(String json) {
        List<CasualllyPhotoTicketLogBean> list = new ArrayList<>();
        if (!StringUtils.isBlank(json)) {
            JsonResultList<CasualllyPhotoTicketLogBean> results = GsonUtil.fromJson(json, new TypeToken<JsonResultList<CasualllyPhotoTicketLogBean>>() {
            }.getType());
            list = results.getResult();
        }
        return list;
    }
}
