/*
 * Adds eight workflow fields on top of the fields kept by BaseDocumentBean and makes the combined
 * object parcelable. writeToParcel lets the base class write its part first and then appends this
 * class's fields; the Parcel constructor mirrors this by calling super(in) before reading its own,
 * so both halves must stay in step. formatDocApproveBeanData turns a JSON reply into a list of
 * these beans through Gson.
 */
package com.velviro.docapprove.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人待办事项，待阅事项，已阅事项的 BEAN
 */
public class DocApproveListBean extends BaseDocumentBean implements Parcelable {

    private String fstate; // 流程状态
    private String fno; // 流水号
    private String fclass; // 类型
    private String fmen; // 主办和经办信息, 通过换行来区分
    private String fpclass; // 所属栏目
    private String fresult; // 办结描述
    private String fsigntime; // 签发时间
    /**
     * Boxed Integer so the value can be absent (null), which is why it is parcelled with
     * writeValue and readValue instead of writeInt.
     */
    private Integer fseed;

    public Integer getFseed() {
        return fseed;
    }

    public void setFseed(Integer fseed) {
        this.fseed = fseed;
    }

    public String getFno() {
        return fno;
    }

    public void setFno(String fno) {
        this.fno = fno;
    }

    public String getFclass() {
        return fclass;
    }

    public void setFclass(String fclass) {
        this.fclass = fclass;
    }

    public String getFmen() {
        return fmen;
    }

    public void setFmen(String fmen) {
        this.fmen = fmen;
    }

    public String getFstate() {
        return fstate;
    }

    public void setFstate(String fstate) {
        this.fstate = fstate;
    }

    public String getFpclass() {
        return fpclass;
    }

    public void setFpclass(String fpclass) {
        this.fpclass = fpclass;
    }

    public String getFresult() {
        return fresult;
    }

    public void setFresult(String fresult) {
        this.fresult = fresult;
    }

    public String getFsigntime() {
        return fsigntime;
    }

    public void setFsigntime(String fsigntime) {
        this.fsigntime = fsigntime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base class fields go first, and the Parcel constructor calls super(in) before reading
     * anything, so the two orders must keep matching. Here fno is written before fstate, unlike
     * the field declaration order; only the match with the reading constructor matters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.fno);
        dest.writeString(this.fclass);
        dest.writeString(this.fmen);
        dest.writeString(this.fstate);
        dest.writeString(this.fpclass);
        dest.writeString(this.fresult);
        dest.writeString(this.fsigntime);
        // writeValue records a type tag with the value, so a null fseed is written and read back
        // as null, where writeInt would throw on unboxing null.
        dest.writeValue(this.fseed);
    }

    public DocApproveListBean() {
    }

    public DocApproveListBean(String title, String font, String date, String createuserid) {
        super(title, font, date, createuserid);
    }

    public DocApproveListBean(String title, String font, String date, String createuserid, String fstate, String fno, String fclass, String fmen, String fpclass, String fresult, String fsigntime, Integer fseed) {
        super(title, font, date, createuserid);
        this.fstate = fstate;
        this.fno = fno;
        this.fclass = fclass;
        this.fmen = fmen;
        this.fpclass = fpclass;
        this.fresult = fresult;
        this.fsigntime = fsigntime;
        this.fseed = fseed;
    }

    protected DocApproveListBean(Parcel in) {
        super(in);
        this.fno = in.readString();
        this.fclass = in.readString();
        this.fmen = in.readString();
        this.fstate = in.readString();
        this.fpclass = in.readString();
        this.fresult = in.readString();
        this.fsigntime = in.readString();
        // readValue with the Integer class loader returns the boxed value or null, matching the
        // writeValue call above.
        this.fseed = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<DocApproveListBean> CREATOR = new Creator<DocApproveListBean>() {
        @Override
        public DocApproveListBean createFromParcel(Parcel source) {
            return new DocApproveListBean(source);
        }

        @Override
        public DocApproveListBean[] newArray(int size) {
            return new DocApproveListBean[size];
        }
    };

    /**
     * 该方法用于 把传递的 json 字符串转化成 BEAN 对象
     *
     * @param json 传递过来的 json 字符串
     * @return 该字符串描述的所有的类
     */
    public static List<DocApproveListBean> formatDocApproveBeanData(String json) {
        // Starts as an empty list, so a blank or null input yields an empty list rather than null.
        List<DocApproveListBean> list = new ArrayList<>();
        if (!StringUtils.isBlank(json)) {
            JsonResultList<DocApproveListBean> jsonMessage = GsonUtil.fromJson(json, new TypeToken<JsonResultList<DocApproveListBean>>() {}.getType());
            // Gson builds a JsonResultList wrapper for the whole reply; only the list from
            // getResult is returned.
            list = jsonMessage.getResult();
        }
        return list;
    }

}
