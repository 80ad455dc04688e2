/*
 * Models one record with string fields named in Chinese, such as 部门 and 申购单号, plus nested lists of
 * CSglcmsBean and CSgmBean entries. Instances come from JSON replies through formatCSgBeanListData
 * for a list or formatCSgBeanObjectData for a single record. They travel between components as a
 * Parcelable that writes the scalar strings first and the two lists last.
 */
package com.velviro.docapprove.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.parsejson.util.JsonResultObject;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 申购查询
 */
public class CSgBean implements Parcelable {

    /**
     * 部门代码 : 5
     * id :
     * 部门 : 车间01
     * 日期 : 2016-09-30T00:00:00
     * 申购人 :
     * 申购单号 : 20160915
     * 状态 : 借用中
     * 申购原因 : lp
     * 类型 : 3
     * 领料人 :
     * date :
     * CSgm : [{"id":"a6d493ff-1601-4c88-bed4-0123c1c907ff","dm":"010156","bzcc":"","sl":"0","mm":"绳索拉伸测试机","fgsx":"","gdr":"","gdrq":"","gdsj":"1970-01-01T08:00:00","zt":"1"}]
     */

    private String 部门代码;
    private String id;
    private String 部门;
    private String 日期;
    private String 申购人;
    private String 申购单号;
    private String 状态;
    private String 申购原因;
    private String 类型;
    private String 领料人;
    private String date;
    /**
     * Both nested lists stay null unless set by the full constructor, a setter, the JSON parser or
     * the Parcel constructor.
     */
    private List<CSglcmsBean> cSglcmsList;
    private List<CSgmBean> cSgms;

    /**
     * Stores every argument as given, list references included, without copying or checking for
     * null.
     */
    public CSgBean(String 部门代码, String id, String 部门, String 日期, String 申购人, String 申购单号, String 状态, String 申购原因, String 类型, String 领料人, String date, List<CSglcmsBean> cSglcmsList, List<CSgmBean> cSgms) {
        this.部门代码 = 部门代码;
        this.id = id;
        this.部门 = 部门;
        this.日期 = 日期;
        this.申购人 = 申购人;
        this.申购单号 = 申购单号;
        this.状态 = 状态;
        this.申购原因 = 申购原因;
        this.类型 = 类型;
        this.领料人 = 领料人;
        this.date = date;
        this.cSglcmsList = cSglcmsList;
        this.cSgms = cSgms;
    }

    /**
     * Blank input returns an empty list; otherwise Gson reads the reply as a JsonResultList of
     * CSgBean and its result list is returned as is.
     */
    public static List<CSgBean> formatCSgBeanListData(String json) {
        List<CSgBean> data = new ArrayList<>();
        if (!StringUtils.isBlank(json)) {
            // The anonymous TypeToken subclass keeps the generic wrapper type at runtime, so Gson
            // builds CSgBean elements rather than untyped maps.
            Type type = new TypeToken<JsonResultList<CSgBean>>() {}.getType();
            JsonResultList<CSgBean> jsonResultList = GsonUtil.fromJson(json, type);
            data = jsonResultList.getResult();
        }
        return data;
    }

    /**
     * Same parse for a single record through JsonResultObject, but blank input returns null rather
     * than an empty bean, so callers must check for null.
     */
    public static CSgBean formatCSgBeanObjectData(String json) {
        CSgBean data = null;
        if (!StringUtils.isBlank(json)) {
            Type type = new TypeToken<JsonResultObject<CSgBean>>() {}.getType();
            JsonResultObject<CSgBean> jsonResultObject = GsonUtil.fromJson(json, type);
            data = jsonResultObject.getResult();
        }
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.部门);
        dest.writeString(this.部门代码);
        dest.writeString(this.日期);
        dest.writeString(this.申购人);
        dest.writeString(this.申购单号);
        dest.writeString(this.状态);
        dest.writeString(this.申购原因);
        dest.writeString(this.类型);
        dest.writeString(this.领料人);
        dest.writeString(this.date);
        // writeTypedList writes a -1 length for a null list, which createTypedArrayList turns back
        // into null, so a null list survives the round trip.
        dest.writeTypedList(this.cSglcmsList);
        dest.writeTypedList(this.cSgms);
    }

    /**
     * Leaves every field null, both lists included.
     */
    public CSgBean() {
    }

    protected CSgBean(Parcel in) {
        this.id = in.readString();
        this.部门 = in.readString();
        this.部门代码 = in.readString();
        this.日期 = in.readString();
        this.申购人 = in.readString();
        this.申购单号 = in.readString();
        this.状态 = in.readString();
        this.申购原因 = in.readString();
        this.类型 = in.readString();
        this.领料人 = in.readString();
        this.date = in.readString();
        // Each list is rebuilt with its element type's CREATOR, so CSglcmsBean and CSgmBean must
        // stay Parcelable with matching write and read orders.
        this.cSglcmsList = in.createTypedArrayList(CSglcmsBean.CREATOR);
        this.cSgms = in.createTypedArrayList(CSgmBean.CREATOR);
    }

    /**
     * Rebuilds a CSgBean by handing the Parcel to the protected constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<CSgBean> CREATOR = new Parcelable.Creator<CSgBean>() {
        @Override
        public CSgBean createFromParcel(Parcel source) {
            return new CSgBean(source);
        }

        @Override
        public CSgBean[] newArray(int size) {
            return new CSgBean[size];
        }
    };

    /**
     * 申购原因
     *
     * @return
     */
    public String get申购原因() {
        return 申购原因;
    }

    /**
     * 申购原因
     *
     * @param value
     */
    public void set申购原因(String value) {
        this.申购原因 = value;
    }

    /**
     * ID
     *
     * @return
     */
    public String getId() {
        return this.id;
    }

    /**
     * ID
     *
     * @param value
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * 部门
     *
     * @return
     */
    public String get部门() {
        return 部门;
    }

    /**
     * 部门
     *
     * @param value
     */
    public void set部门(String value) {
        this.部门 = value;
    }

    /**
     * 部门代码
     *
     * @return
     */
    public String get部门代码() {
        return 部门代码;
    }

    /**
     * 部门代码
     *
     * @param value
     */
    public void set部门代码(String value) {
        this.部门代码 = value;
    }

    /**
     * 日期
     *
     * @return
     */
    public String get日期() {
        return 日期;
    }

    /**
     * 日期
     *
     * @param value
     */
    public void set日期(String value) {
        this.日期 = value;
    }

    /**
     * 申购人
     *
     * @return
     */
    public String get申购人() {
        return 申购人;
    }

    /**
     * 申购人
     *
     * @param value
     */
    public void set申购人(String value) {
        this.申购人 = value;
    }

    /**
     * 申购单号
     *
     * @return
     */
    public String get申购单号() {
        return 申购单号;
    }

    /**
     * 申购单号
     *
     * @param value
     */
    public void set申购单号(String value) {
        this.申购单号 = value;
    }

    /**
     * 状态
     *
     * @return
     */
    public String get状态() {
        return 状态;
    }

    /**
     * 状态
     *
     * @param value
     */
    public void set状态(String value) {
        this.状态 = value;
    }

    /**
     * 类型
     *
     * @return
     */
    public String get类型() {
        return 类型;
    }

    /**
     * 类型
     *
     * @param value
     */
    public void set类型(String value) {
        this.类型 = value;
    }

    /**
     * 领料人
     *
     * @return
     */
    public String get领料人() {
        return 领料人;
    }

    /**
     * 领料人
     *
     * @param value
     */
    public void set领料人(String value) {
        this.领料人 = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<CSglcmsBean> getcSglcmsList() {
        return cSglcmsList;
    }

    public void setcSglcmsList(List<CSglcmsBean> cSglcmsList) {
        this.cSglcmsList = cSglcmsList;
    }

    public List<CSgmBean> getcSgms() {
        return cSgms;
    }

    public void setcSgms(List<CSgmBean> cSgms) {
        this.cSgms = cSgms;
    }

    /**
     * Returns the same static CREATOR instance as the field.
     */
    public static Parcelable.Creator<CSgBean> getCREATOR() {
        return CREATOR;
    }
}
