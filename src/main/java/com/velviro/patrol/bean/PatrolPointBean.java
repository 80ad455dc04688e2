/*
 * Represents a patrol point with an integer id, a code and a name, is parcelable for passing
 * between screens, and parses a single point out of a server JSON string wrapped in
 * JsonResultObject.
 */
package com.velviro.patrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultObject;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * @Destription: 巡查点（二维码或蓝牙）
 */
public class PatrolPointBean implements Parcelable {

    private int id;
    private String code;
    private String name;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public PatrolPointBean() {
    }

    /**
     * A Parcel is read back by position, so the order here (int id, then code, then name) must
     * match writeToParcel exactly.
     */
    protected PatrolPointBean(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    public static final Creator<PatrolPointBean> CREATOR = new Creator<PatrolPointBean>() {
        @Override
        public PatrolPointBean createFromParcel(Parcel source) {
            return new PatrolPointBean(source);
        }

        @Override
        public PatrolPointBean[] newArray(int size) {
            return new PatrolPointBean[size];
        }
    };

    /**
     * Unlike the category parser, this returns null rather than an empty value when result is
     * blank, so callers must check for null.
     */
    public static PatrolPointBean formatPatrolPointData(String result) {
        PatrolPointBean data = null;
        if (!StringUtils.isBlank(result)) {
            // The TypeToken captures JsonResultObject<PatrolPointBean> so that the wrapper's
            // result field is deserialized as a point.
            Type type = new TypeToken<JsonResultObject<PatrolPointBean>>() {
            }.getType();
            JsonResultObject<PatrolPointBean> jsonResultObject = GsonUtil.fromJson(result, type);
            data = jsonResultObject.getResult();
        }
        return data;
    }
}
