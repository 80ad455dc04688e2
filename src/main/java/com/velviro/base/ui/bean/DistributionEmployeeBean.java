/*
 * An employee who can be assigned or selected, with id, name, avatar URL and pinyin fields, passed
 * between components as a Parcelable. formatDistributionListData builds the list from a
 * JsonResultList response. pyName and firstLetter are the only fields with setters, so they are
 * the ones that can be filled in after parsing.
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

/**
 * 可分配(可选择)的员工
 */
public class DistributionEmployeeBean implements Parcelable {

    private String id;
    private String name;
    private String headPicUrl;
    private String pyName;//姓名拼音
    private String firstLetter;//拼音首字母

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * pyName has no getter in this class; it travels through parcels along with the other fields.
     */
    public void setPyName(String pyName) {
        this.pyName = pyName;
    }

    public DistributionEmployeeBean() {
    }

    /**
     * All five strings are read in the order writeToParcel writes them; a mismatch would shift
     * every later field.
     */
    protected DistributionEmployeeBean(Parcel source) {
        id = source.readString();
        name = source.readString();
        headPicUrl = source.readString();
        pyName = source.readString();
        firstLetter = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(headPicUrl);
        dest.writeString(pyName);
        dest.writeString(firstLetter);
    }

    public static final Creator<DistributionEmployeeBean> CREATOR = new Creator<DistributionEmployeeBean>() {

        @Override
        public DistributionEmployeeBean createFromParcel(Parcel source) {
            return new DistributionEmployeeBean(source);
        }

        @Override
        public DistributionEmployeeBean[] newArray(int size) {
            return new DistributionEmployeeBean[size];
        }
    };

    /**
     * Blank or null data gives an empty list rather than null; parsed results are returned
     * unchanged.
     */
    public static List<DistributionEmployeeBean> formatDistributionListData(String data) {
        List<DistributionEmployeeBean> result = new ArrayList<DistributionEmployeeBean>();
        if (!StringUtils.isBlank(data)) {
            JsonResultList<DistributionEmployeeBean> jsonResultList = GsonUtil.fromJson(data, new TypeToken<JsonResultList<DistributionEmployeeBean>>() {
            }.getType());
            result = jsonResultList.getResult();
        }
        return result;
    }
}
