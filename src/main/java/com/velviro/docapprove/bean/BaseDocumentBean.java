/*
 * Holds one document record made of four strings; it is passed between Android components as a
 * Parcelable and built in bulk from a JSON reply. formatAnnounceBeanData has Gson read the reply
 * as a JsonResultList of these beans and returns its result list.
 */
package com.velviro.docapprove.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseDocumentBean implements Parcelable {
    //唯一标识符
    private String rowguid;
    //日期
    private String fdate;
    //标题
    private String ftitle;
    private String fbm;

    public String getRowguid() {
        return rowguid;
    }

    public void setRowguid(String rowguid) {
        this.rowguid = rowguid;
    }

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    /**
     * Returns the title with surrounding whitespace trimmed, or null when none is set; the stored
     * value keeps its spaces and is written to a Parcel untrimmed.
     */
    public String getFtitle() {
        return ftitle == null ? null : ftitle.trim();
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getFbm() {
        return fbm;
    }

    public void setFbm(String fbm) {
        this.fbm = fbm;
    }

    public BaseDocumentBean() {
        super();
    }

    public BaseDocumentBean(String rowguid, String fdate, String ftitle, String fbm) {
        this.rowguid = rowguid;
        this.fdate = fdate;
        this.ftitle = ftitle;
        this.fbm = fbm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rowguid);
        dest.writeString(this.fdate);
        dest.writeString(this.ftitle);
        dest.writeString(this.fbm);
    }

    protected BaseDocumentBean(Parcel in) {
        this.rowguid = in.readString();
        this.fdate = in.readString();
        this.ftitle = in.readString();
        this.fbm = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild the bean from a Parcel; Parcelable requires this
     * exact name and type.
     */
    public static final Creator<BaseDocumentBean> CREATOR = new Creator<BaseDocumentBean>() {
        @Override
        public BaseDocumentBean createFromParcel(Parcel source) {
            return new BaseDocumentBean(source);
        }

        @Override
        public BaseDocumentBean[] newArray(int size) {
            return new BaseDocumentBean[size];
        }
    };

    /**
     * 格式化接口返回Json字符串成JavaBean数据集
     *
     * @param json 接口返回Json字符串
     * @return List<BaseDocumentBean>
     */
    public static List<BaseDocumentBean> formatAnnounceBeanData(String json) {
        // Starts as an empty list, so input that StringUtils.isBlank reports as blank yields an
        // empty list rather than null.
        List<BaseDocumentBean> data = new ArrayList<>();
        if (!StringUtils.isBlank(json)) {
            // The anonymous TypeToken subclass keeps the generic type
            // JsonResultList<BaseDocumentBean> at runtime, so Gson builds beans inside the
            // wrapper.
            Type type = new TypeToken<JsonResultList<BaseDocumentBean>>() {
            }.getType();
            JsonResultList<BaseDocumentBean> jsonResultList = GsonUtil.fromJson(json, type);
            data = jsonResultList.getResult();
        }
        return data;
    }
}
