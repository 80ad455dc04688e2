/*
 * Holds the details of one issued document as 25 String fields and makes them parcelable.
 * formatAnnounceDetailBeanData is the way in from JSON: it parses a reply with Gson into a
 * JsonResultObject and returns the single bean inside. writeToParcel and the Parcel constructor,
 * reached through CREATOR, move every field in one shared order. No field is derived from another
 * inside this class; each is only stored and returned.
 */
package com.velviro.docapprove.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultObject;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

/**
 * 这个类用于发文列表单项具体得 Bean 类
 */
public class DocApproveListDeatilBean implements Parcelable {
    /**
     * rowguid is the first string in the parcel layout, although the all-argument constructor
     * takes it second.
     */
    private String rowguid;
    private String fser; // 发文序号
    private String ftitle; // 标题
    private String fcon; // 内容
    private String fdate; // 发布日期
    /**
     * Nothing in this class splits fcurmen; fmen1 and fmen2 hold whatever the setters, the
     * constructor, the JSON parse or the parcel put there, so they can disagree with fcurmen.
     */
    private String fmen1; // 主办信息 ,代表把 fcurmen 字符串进行拆分后 的 第一个位置的内容
    public String getFmen1() {
        return fmen1;
    }

    public void setFmen1(String fmen1) {
        this.fmen1 = fmen1;
    }

    private String fmen2; // 经办信息 ,代表把 fcurmen 字符串进行拆分后 的 第2个位置的内容
    private String fbm; // 办理部门
    private String fno; // 发文号
    private String fclass; // 类型
    private String fmj; // 密级
    private String fupdate; // 紧急程度
    private String fsend; // 合作单位
    private String fstate; // 流程状态
    private String fcurmen; // 当前办理人
    private String fsp; // 过程描述
    private String fpubtime; // 创建时间
    private String fps; // 批示
    private String foc; // 过程
    private String ffb; // 附件
    /**
     * Kept as a String and parcelled with writeString, so any numeric meaning must be parsed by
     * the caller.
     */
    private String fseed; // 流程图
    private String fpub; // 创建人
    private String fsize; // （附件）大小
    private String fcom; // compname(用户所在公司）
    private String fmt;

    public String getRowguid() {
        return rowguid;
    }

    public void setRowguid(String rowguid) {
        this.rowguid = rowguid;
    }

    public String getFser() {
        return fser;
    }

    public void setFser(String fser) {
        this.fser = fser;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getFcon() {
        return fcon;
    }

    public void setFcon(String fcon) {
        this.fcon = fcon;
    }

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getFmen2() {
        return fmen2;
    }

    public void setFmen2(String fmen2) {
        this.fmen2 = fmen2;
    }

    public String getFbm() {
        return fbm;
    }

    public void setFbm(String fbm) {
        this.fbm = fbm;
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

    public String getFmj() {
        return fmj;
    }

    public void setFmj(String fmj) {
        this.fmj = fmj;
    }

    public String getFupdate() {
        return fupdate;
    }

    public void setFupdate(String fupdate) {
        this.fupdate = fupdate;
    }

    public String getFsend() {
        return fsend;
    }

    public void setFsend(String fsend) {
        this.fsend = fsend;
    }

    public String getFstate() {
        return fstate;
    }

    public void setFstate(String fstate) {
        this.fstate = fstate;
    }

    public String getFcurmen() {
        return fcurmen;
    }

    public void setFcurmen(String fcurmen) {
        this.fcurmen = fcurmen;
    }

    public String getFsp() {
        return fsp;
    }

    public void setFsp(String fsp) {
        this.fsp = fsp;
    }

    public String getFpubtime() {
        return fpubtime;
    }

    public void setFpubtime(String fpubtime) {
        this.fpubtime = fpubtime;
    }

    public String getFps() {
        return fps;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public String getFoc() {
        return foc;
    }

    public void setFoc(String foc) {
        this.foc = foc;
    }

    public String getFfb() {
        return ffb;
    }

    public void setFfb(String ffb) {
        this.ffb = ffb;
    }

    public String getFseed() {
        return fseed;
    }

    public void setFseed(String fseed) {
        this.fseed = fseed;
    }

    public String getFpub() {
        return fpub;
    }

    public void setFpub(String fpub) {
        this.fpub = fpub;
    }

    public String getFsize() {
        return fsize;
    }

    public void setFsize(String fsize) {
        this.fsize = fsize;
    }

    public String getFcom() {
        return fcom;
    }

    public void setFcom(String fcom) {
        this.fcom = fcom;
    }

    public String getFmt() {
        return fmt;
    }

    public void setFmt(String fmt) {
        this.fmt = fmt;
    }

    /**
     * Leaves every field null until set; null fields parcel and unparcel as null.
     */
    public DocApproveListDeatilBean() {
    }

    /**
     * The first parameter is fmen2 and the second rowguid, which is not the field order. Every
     * parameter is a String, so swapped arguments compile and land in the wrong fields.
     */
    public DocApproveListDeatilBean(String fmen2, String rowguid, String fser, String ftitle, String fcon, String fdate, String fmen1, String fbm, String fno, String fclass, String fmj, String fupdate, String fsend, String fstate, String fcurmen, String fsp, String fpubtime, String fps, String foc, String ffb, String fseed, String fpub, String fsize, String fcom, String fmt) {
        this.fmen2 = fmen2;
        this.rowguid = rowguid;
        this.fser = fser; // 发文序号
        this.ftitle = ftitle; // 标题
        this.fcon = fcon; // 内容
        this.fdate = fdate; // 发布日期
        this.fmen1 = fmen1; // 主办信息
        this.fbm = fbm; // 办理部门
        this.fno = fno; // 发文号
        this.fclass = fclass; // 类型
        this.fmj = fmj; // 密级
        this.fupdate = fupdate; // 紧急程度
        this.fsend = fsend; // 合作单位
        this.fstate = fstate; // 流程状态
        this.fcurmen = fcurmen; // 当前办理人
        this.fsp = fsp; // 过程描述
        this.fpubtime = fpubtime; // 创建时间
        this.fps = fps; // 批示
        this.foc = foc; // 过程
        this.ffb = ffb; // 附件
        this.fseed = fseed; // 流程图
        this.fpub = fpub; // 创建人
        this.fsize = fsize; // （附件）大小
        this.fcom = fcom; // compname(用户所在公司）
        this.fmt = fmt;
    }


    /**
     * Returns 0 since only strings are written, never file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 25 fields in a fixed order from rowguid to fmt. The Parcel constructor reads by
     * position only, so a field added here must be read at the same point there, or every later
     * field shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rowguid);
        dest.writeString(this.fser);
        dest.writeString(this.ftitle);
        dest.writeString(this.fcon);
        dest.writeString(this.fdate);
        dest.writeString(this.fmen1);
        dest.writeString(this.fmen2);
        dest.writeString(this.fbm);
        dest.writeString(this.fno);
        dest.writeString(this.fclass);
        dest.writeString(this.fmj);
        dest.writeString(this.fupdate);
        dest.writeString(this.fsend);
        dest.writeString(this.fstate);
        dest.writeString(this.fcurmen);
        dest.writeString(this.fsp);
        dest.writeString(this.fpubtime);
        dest.writeString(this.fps);
        dest.writeString(this.foc);
        dest.writeString(this.ffb);
        dest.writeString(this.fseed);
        dest.writeString(this.fpub);
        dest.writeString(this.fsize);
        dest.writeString(this.fcom);
        dest.writeString(this.fmt);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; fmen1 is read just before
     * fmen2 even though the two fields are declared apart.
     */
    protected DocApproveListDeatilBean(Parcel in) {
        this.rowguid = in.readString();
        this.fser = in.readString();
        this.ftitle = in.readString();
        this.fcon = in.readString();
        this.fdate = in.readString();
        this.fmen1 = in.readString();
        this.fmen2 = in.readString();
        this.fbm = in.readString();
        this.fno = in.readString();
        this.fclass = in.readString();
        this.fmj = in.readString();
        this.fupdate = in.readString();
        this.fsend = in.readString();
        this.fstate = in.readString();
        this.fcurmen = in.readString();
        this.fsp = in.readString();
        this.fpubtime = in.readString();
        this.fps = in.readString();
        this.foc = in.readString();
        this.ffb = in.readString();
        this.fseed = in.readString();
        this.fpub = in.readString();
        this.fsize = in.readString();
        this.fcom = in.readString();
        this.fmt = in.readString();
    }

    /**
     * Android finds this CREATOR by name when rebuilding the bean from a Parcel.
     */
    public static final Creator<DocApproveListDeatilBean> CREATOR = new Creator<DocApproveListDeatilBean>() {
        @Override
        public DocApproveListDeatilBean createFromParcel(Parcel source) {
            return new DocApproveListDeatilBean(source);
        }

        @Override
        public DocApproveListDeatilBean[] newArray(int size) {
            // The returned array has every slot null until filled.
            return new DocApproveListDeatilBean[size];
        }
    };


    /**
     * 该方法用于 把传递的 json 字符串转化成 BEAN 对象
     *
     * @param json 传递过来的 json 字符串
     * @return 该字符串描述的所有的类
     */
    public static DocApproveListDeatilBean formatAnnounceDetailBeanData(String json) {
        // Starts null, so a blank or null input returns null rather than an empty bean; callers
        // must check for null, unlike DocApproveListBean.formatDocApproveBeanData, which returns
        // an empty list.
        DocApproveListDeatilBean bean = null;
        if (!StringUtils.isBlank(json)) {
            // The anonymous TypeToken subclass keeps the full generic type
            // JsonResultObject<DocApproveListDeatilBean> at runtime, so Gson can build the inner
            // bean rather than a generic map.
            JsonResultObject<DocApproveListDeatilBean> jsonMessage = GsonUtil.fromJson(json, new TypeToken<JsonResultObject<DocApproveListDeatilBean>>() {}.getType());
            bean = jsonMessage.getResult();
        }
        return bean;
    }

}
