/*
 * Models one patrol card entry as four string fields: code, name, a points-project id and a
 * description. These come either from a JSON list response or from a Parcel. formatPatrolData
 * turns a response body into a list of these beans through Gson and the shared JsonResultList
 * wrapper. writeToParcel and CREATOR copy the four strings in one fixed order so the object can be
 * carried in a Bundle or Intent.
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
 * @Destription: 巡更
 */

public class PatrolBean implements Parcelable {

    /**
     * code : 巡更卡编码
     * inspectionPointsProjectId : 巡更卡关联编码
     * description : 店铺巡更
     */

    private String code;
    private String name;
    /**
     * Kept as a String here, while InspectionTicketBean holds a field of the same name as an int.
     */
    private String inspectionPointsProjectId;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInspectionPointsProjectId() {
        return inspectionPointsProjectId;
    }

    public void setInspectionPointsProjectId(String inspectionPointsProjectId) {
        this.inspectionPointsProjectId = inspectionPointsProjectId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PatrolBean() {
        super();
    }

    public PatrolBean(String code, String name, String inspectionPointsProjectId, String description) {
        super();
        this.code = code;
        this.name = name;
        this.inspectionPointsProjectId = inspectionPointsProjectId;
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in field order. Null values are allowed, and readString returns them
        // as null.
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.inspectionPointsProjectId);
        dest.writeString(this.description);
    }

    public static final Creator<PatrolBean> CREATOR = new Creator<PatrolBean>() {

        @Override
        public PatrolBean createFromParcel(Parcel source) {
            // Uses the no-argument constructor plus setters. The four readString calls must follow
            // the order of writeToParcel.
            PatrolBean patrolBean = new PatrolBean();
            patrolBean.setCode(source.readString());
            patrolBean.setName(source.readString());
            patrolBean.setInspectionPointsProjectId(source.readString());
            patrolBean.setDescription(source.readString());
            return patrolBean;
        }

        @Override
        public PatrolBean[] newArray(int size) {
            return new PatrolBean[size];
        }
    };

    /**
     * Returns a new empty ArrayList when result is null, empty or blank by StringUtils.isBlank.
     * Otherwise it returns whatever getResult gives on the parsed wrapper, not the empty list made
     * above.
     */
    public static List<PatrolBean> formatPatrolData(String result) {
        List<PatrolBean> patrolBeanList = new ArrayList<>();
        if (!StringUtils.isBlank(result)) {
            // The anonymous TypeToken subclass keeps the generic argument at run time, so Gson
            // builds PatrolBean elements rather than generic maps.
            Type type = new TypeToken<JsonResultList<PatrolBean>>() {
            }.getType();
            JsonResultList<PatrolBean> jsonResultList = GsonUtil.fromJson(result, type);
            patrolBeanList = jsonResultList.getResult();
        }
        return patrolBeanList;
    }
}
