/*
 * Holds one attendance record (sign-in or sign-out time, category, sign point and photo URL) that
 * is parsed from JSON and passed between Android components as a Parcelable.
 * formatAttendanceLogData turns a JSON response wrapped in JsonResultList into a list of records.
 * The nested SignPoint is written and read inside the parent's parcel, so both parcel paths must
 * stay in step.
 */
package com.velviro.attendance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤记录（签到/签退）
 */
public class AttendanceLogBean implements Parcelable {

    /**
     * Kept as the raw string from the server; nothing in this class parses it into a date.
     */
    private String signTime;//签到时间 yyyy-MM-ddTHH:mm:ss
    private String categories;//0签到 1签退
    private SignPoint signPoint;//签到点
    private String imagesUrl;//考勤照片

    public String getSignTime() {
        return signTime;
    }

    public String getCategories() {
        return categories;
    }

    public SignPoint getSignPoint() {
        return signPoint;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public AttendanceLogBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: signTime, categories,
     * signPoint, imagesUrl. A new field has to go into both methods at the same position.
     */
    protected AttendanceLogBean(Parcel in) {
        this.signTime = in.readString();
        this.categories = in.readString();
        // SignPoint's own class loader is passed so that the nested class can be found when it is
        // recreated from the parcel.
        this.signPoint = in.readParcelable(SignPoint.class.getClassLoader());
        this.imagesUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signTime);
        dest.writeString(this.categories);
        dest.writeParcelable(this.signPoint, flags);
        dest.writeString(this.imagesUrl);
    }

    public static final Creator<AttendanceLogBean> CREATOR = new Creator<AttendanceLogBean>() {
        @Override
        public AttendanceLogBean createFromParcel(Parcel source) {
            return new AttendanceLogBean(source);
        }

        @Override
        public AttendanceLogBean[] newArray(int size) {
            return new AttendanceLogBean[size];
        }
    };

    /**
     * A null or blank string yields an empty list. Otherwise the list is whatever the
     * JsonResultList wrapper's result holds, returned without copying or filtering.
     */
    public static List<AttendanceLogBean> formatAttendanceLogData(String json) {
        List<AttendanceLogBean> list = new ArrayList<>();
        if (!StringUtils.isBlank(json)) {
            JsonResultList<AttendanceLogBean> results = GsonUtil.fromJson(json, new TypeToken<JsonResultList<AttendanceLogBean>>() {
            }.getType());
            list = results.getResult();
        }
        return list;
    }

    public static class SignPoint implements Parcelable {
        private String name;//签到点名称

        public String getName() {
            return name;
        }

        public SignPoint() {
        }

        protected SignPoint(Parcel in) {
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        public static final Creator<SignPoint> CREATOR = new Creator<SignPoint>() {
            @Override
            public SignPoint createFromParcel(Parcel source) {
                return new SignPoint(source);
            }

            @Override
            public SignPoint[] newArray(int size) {
                return new SignPoint[size];
            }
        };
    }
}
