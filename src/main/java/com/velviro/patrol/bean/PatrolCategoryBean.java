/*
 * Holds a patrol item category as a name/value pair, passes it between components as a Parcelable,
 * and turns a server JSON string into a list of categories through JsonResultList.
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
 * @Destription: 巡查项目类别
 */
public class PatrolCategoryBean implements Parcelable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public PatrolCategoryBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, name then value; changing one order
     * without the other would swap the two fields.
     */
    protected PatrolCategoryBean(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    /**
     * Required by Parcelable so the platform can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<PatrolCategoryBean> CREATOR = new Creator<PatrolCategoryBean>() {
        @Override
        public PatrolCategoryBean createFromParcel(Parcel source) {
            return new PatrolCategoryBean(source);
        }

        @Override
        public PatrolCategoryBean[] newArray(int size) {
            return new PatrolCategoryBean[size];
        }
    };

    /**
     * A blank result returns the empty list created on the first line; otherwise the list is the
     * parsed wrapper's result.
     */
    public static List<PatrolCategoryBean> formatPatrolCategoryData(String result) {
        List<PatrolCategoryBean> list = new ArrayList<>();
        if (!StringUtils.isBlank(result)) {
            // The anonymous TypeToken subclass keeps the generic type
            // JsonResultList<PatrolCategoryBean> at runtime, so the parser knows the element type.
            Type type = new TypeToken<JsonResultList<PatrolCategoryBean>>() {
            }.getType();
            JsonResultList<PatrolCategoryBean> jsonResultList = GsonUtil.fromJson(result, type);
            list = jsonResultList.getResult();
        }
        return list;
    }
}
