/*
 * Holds one banner entry of id, picUrl, androidGotoUrl and bid strings, and turns a JSON response
 * into a list of these entries. formatIndexBannerData parses the text through GsonUtil into a
 * JsonResultList wrapper and returns that wrapper's result list. The Parcelable methods let single
 * entries travel between Android components, writing and reading the four strings in the same
 * order.
 */
package com.velviro.base.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class IndexBannerBean implements Parcelable {

    private String id;
    private String picUrl;
    private String androidGotoUrl;
    private String bid;//banner的id和其是否可用标识
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public String getAndroidGotoUrl() {
        return androidGotoUrl;
    }
    public void setAndroidGotoUrl(String androidGotoUrl) {
        this.androidGotoUrl = androidGotoUrl;
    }
    public String getBid() {
        return bid;
    }
    public void setBid(String bid) {
        this.bid = bid;
    }
    private IndexBannerBean(String id, String picUrl, String androidGotoUrl, String bid) {
        super();
        this.id = id;
        this.picUrl = picUrl;
        this.androidGotoUrl = androidGotoUrl;
        this.bid = bid;
    }

    /**
     * The CREATOR builds an empty bean with this constructor and then assigns the four fields
     * directly.
     */
    private IndexBannerBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, picUrl, androidGotoUrl, bid; createFromParcel reads the strings back in
        // this same order.
        dest.writeString(id);
        dest.writeString(picUrl);
        dest.writeString(androidGotoUrl);
        dest.writeString(bid);
    }

    public static final Creator<IndexBannerBean> CREATOR = new Creator<IndexBannerBean>() {

        @Override
        public IndexBannerBean createFromParcel(Parcel source) {
            IndexBannerBean bannerBean = new IndexBannerBean();
            bannerBean.id = source.readString();
            bannerBean.picUrl = source.readString();
            bannerBean.androidGotoUrl = source.readString();
            bannerBean.bid = source.readString();
            return bannerBean;

        }

        @Override
        public IndexBannerBean[] newArray(int size) {
            return new IndexBannerBean[size];
        }
    };


    public static List<IndexBannerBean> formatIndexBannerData(String data) {
        List<IndexBannerBean> result = new ArrayList<IndexBannerBean>();
        // When StringUtils.isBlank reports the input blank, parsing is skipped and the empty list
        // created above is returned.
        if (!StringUtils.isBlank(data)) {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson knows the
            // wrapped items are IndexBannerBean objects rather than untyped maps.
            JsonResultList<IndexBannerBean> JsonResultList = GsonUtil.fromJson(data, new TypeToken<JsonResultList<IndexBannerBean>>() {
            }.getType());
            // The parsed list replaces the empty default, so the returned list is whatever the
            // wrapper holds.
            result = JsonResultList.getResult();
        }

        return result;
    }
}
