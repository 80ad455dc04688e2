/*
 * Carries one line item as 31 String fields that can be passed between Android components in a
 * Parcel. Values go in through the no-arg constructor plus setters, or through the all-argument
 * constructor, and come out through the getters. writeToParcel flattens every field in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, rebuilds an instance by reading
 * that same sequence back. No field is parsed, checked or computed, so quantities, prices and
 * amounts stay as whatever text was supplied.
 */
package com.velviro.docapprove.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, so numeric-looking values such as 数量 or 金额 are neither validated nor
 * converted here; callers that compute with them must parse them and handle null or non-numeric
 * text themselves.
 */
public class CSgmBean  implements Parcelable {

    /**
     * id is the first string in the parcel layout, although the all-argument constructor takes it
     * as its second parameter.
     */
    private String id;
    private String 商品代码;
    private String 商品名称;
    private String 规格型号;
    private String 单位;
    private String 数量;
    private String 上次购价;
    private String 本次报价;
    private String 报价商名;
    private String 报价商代码;
    private String 金额;
    private String 申购单号;
    private String 申购人;
    private String 部门;
    private String 状态;
    private String 实收数量;
    private String 单位成本;
    private String 成本;
    private String 仓库名称;
    private String 仓库代码;
    private String 入库单号;
    private String 入库时间;
    private String 仓管;
    private String 年份;
    private String 期间;
    private String 业务员;
    private String 类型;
    private String 部门代码;
    private String 领料人;
    private String 序号;
    private String 备注;

    /**
     * Leaves all 31 fields null until their setters are called; null values survive a parcel round
     * trip because writeString and readString both accept null.
     */
    public CSgmBean() {
    }

    /**
     * Parameters do not follow field order: 本次报价 comes first, then id, and 商品名称 precedes 商品代码.
     * Because all 31 are Strings, a call that swaps two arguments still compiles and stores values
     * in the wrong fields, so match each argument by name against this list.
     */
    public CSgmBean(String 本次报价, String id, String 商品名称, String 商品代码, String 规格型号, String 单位, String 数量, String 上次购价, String 报价商名,String 报价商代码, String 金额, String 申购单号, String 申购人, String 部门, String 状态, String 实收数量, String 单位成本, String 成本, String 仓库名称, String 仓库代码, String 入库单号, String 入库时间, String 仓管, String 年份, String 期间, String 业务员, String 类型, String 部门代码, String 领料人, String 序号, String 备注) {
        this.本次报价 = 本次报价;
        this.id = id;
        this.商品名称 = 商品名称;
        this.商品代码 = 商品代码;
        this.规格型号 = 规格型号;
        this.单位 = 单位;
        this.数量 = 数量;
        this.上次购价 = 上次购价;
        this.报价商名 = 报价商名;
        this.报价商代码 = 报价商代码;
        this.金额 = 金额;
        this.申购单号 = 申购单号;
        this.申购人 = 申购人;
        this.部门 = 部门;
        this.状态 = 状态;
        this.实收数量 = 实收数量;
        this.单位成本 = 单位成本;
        this.成本 = 成本;
        this.仓库名称 = 仓库名称;
        this.仓库代码 = 仓库代码;
        this.入库单号 = 入库单号;
        this.入库时间 = 入库时间;
        this.仓管 = 仓管;
        this.年份 = 年份;
        this.期间 = 期间;
        this.业务员 = 业务员;
        this.类型 = 类型;
        this.部门代码 = 部门代码;
        this.领料人 = 领料人;
        this.序号 = 序号;
        this.备注 = 备注;
    }

    /**
     * Each accessor below only reads or replaces one field with no checks, so a setter may store
     * null or any text.
     */
    public String get规格型号() {
        return 规格型号;
    }

    public void set规格型号(String 规格型号) {
        this.规格型号 = 规格型号;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String get商品名称() {
        return 商品名称;
    }

    public void set商品名称(String 商品名称) {
        this.商品名称 = 商品名称;
    }

    public String get商品代码() {
        return 商品代码;
    }

    public void set商品代码(String 商品代码) {
        this.商品代码 = 商品代码;
    }

    public String get单位() {
        return 单位;
    }

    public void set单位(String 单位) {
        this.单位 = 单位;
    }

    public String get数量() {
        return 数量;
    }

    public void set数量(String 数量) {
        this.数量 = 数量;
    }

    public String get上次购价() {
        return 上次购价;
    }

    public void set上次购价(String 上次购价) {
        this.上次购价 = 上次购价;
    }

    public String get本次报价() {
        return 本次报价;
    }

    public void set本次报价(String 本次报价) {
        this.本次报价 = 本次报价;
    }

    public String get报价商名() {
        return 报价商名;
    }

    public void set报价商名(String 报价商名) {
        this.报价商名 = 报价商名;
    }

    public String get报价商代码() {
        return 报价商代码;
    }

    public void set报价商代码(String 报价商代码) {
        this.报价商代码 = 报价商代码;
    }

    public String get金额() {
        return 金额;
    }

    public void set金额(String 金额) {
        this.金额 = 金额;
    }

    public String get申购单号() {
        return 申购单号;
    }

    public void set申购单号(String 申购单号) {
        this.申购单号 = 申购单号;
    }

    public String get申购人() {
        return 申购人;
    }

    public void set申购人(String 申购人) {
        this.申购人 = 申购人;
    }

    public String get部门() {
        return 部门;
    }

    public void set部门(String 部门) {
        this.部门 = 部门;
    }

    public String get状态() {
        return 状态;
    }

    public void set状态(String 状态) {
        this.状态 = 状态;
    }

    public String get实收数量() {
        return 实收数量;
    }

    public void set实收数量(String 实收数量) {
        this.实收数量 = 实收数量;
    }

    public String get单位成本() {
        return 单位成本;
    }

    public void set单位成本(String 单位成本) {
        this.单位成本 = 单位成本;
    }

    public String get成本() {
        return 成本;
    }

    public void set成本(String 成本) {
        this.成本 = 成本;
    }

    public String get仓库名称() {
        return 仓库名称;
    }

    public void set仓库名称(String 仓库名称) {
        this.仓库名称 = 仓库名称;
    }

    public String get仓库代码() {
        return 仓库代码;
    }

    public void set仓库代码(String 仓库代码) {
        this.仓库代码 = 仓库代码;
    }

    public String get入库单号() {
        return 入库单号;
    }

    public void set入库单号(String 入库单号) {
        this.入库单号 = 入库单号;
    }

    public String get入库时间() {
        return 入库时间;
    }

    public void set入库时间(String 入库时间) {
        this.入库时间 = 入库时间;
    }

    public String get仓管() {
        return 仓管;
    }

    public void set仓管(String 仓管) {
        this.仓管 = 仓管;
    }

    public String get年份() {
        return 年份;
    }

    public void set年份(String 年份) {
        this.年份 = 年份;
    }

    public String get期间() {
        return 期间;
    }

    public void set期间(String 期间) {
        this.期间 = 期间;
    }

    public String get业务员() {
        return 业务员;
    }

    public void set业务员(String 业务员) {
        this.业务员 = 业务员;
    }

    public String get类型() {
        return 类型;
    }

    public void set类型(String 类型) {
        this.类型 = 类型;
    }

    public String get部门代码() {
        return 部门代码;
    }

    public void set部门代码(String 部门代码) {
        this.部门代码 = 部门代码;
    }

    public String get领料人() {
        return 领料人;
    }

    public void set领料人(String 领料人) {
        this.领料人 = 领料人;
    }

    public String get序号() {
        return 序号;
    }

    public void set序号(String 序号) {
        this.序号 = 序号;
    }

    public String get备注() {
        return 备注;
    }

    public void set备注(String 备注) {
        this.备注 = 备注;
    }

    /**
     * Returns 0 because only strings are written, never file descriptors that would need the
     * CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields one string at a time, from id to 备注. A Parcel carries no field names, so
     * the Parcel constructor must read exactly this sequence; adding, removing or reordering a
     * field here without the same change there shifts every later value into the wrong field. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.商品名称);
        dest.writeString(this.商品代码);
        dest.writeString(this.规格型号);
        dest.writeString(this.单位);
        dest.writeString(this.数量);
        dest.writeString(this.上次购价);
        dest.writeString(this.本次报价);
        dest.writeString(this.报价商名);
        dest.writeString(this.报价商代码);
        dest.writeString(this.金额);
        dest.writeString(this.申购单号);
        dest.writeString(this.申购人);
        dest.writeString(this.部门);
        dest.writeString(this.状态);
        dest.writeString(this.实收数量);
        dest.writeString(this.单位成本);
        dest.writeString(this.成本);
        dest.writeString(this.仓库名称);
        dest.writeString(this.仓库代码);
        dest.writeString(this.入库单号);
        dest.writeString(this.入库时间);
        dest.writeString(this.仓管);
        dest.writeString(this.年份);
        dest.writeString(this.期间);
        dest.writeString(this.业务员);
        dest.writeString(this.类型);
        dest.writeString(this.部门代码);
        dest.writeString(this.领料人);
        dest.writeString(this.序号);
        dest.writeString(this.备注);
    }

    /**
     * Reads the 31 strings in the same order writeToParcel wrote them. Being protected, it is
     * reached from outside the package and subclasses only through CREATOR.
     */
    protected CSgmBean(Parcel in) {
        this.id = in.readString();
        this.商品名称 = in.readString();
        this.商品代码 = in.readString();
        this.规格型号 = in.readString();
        this.单位 = in.readString();
        this.数量 = in.readString();
        this.上次购价 = in.readString();
        this.本次报价 = in.readString();
        this.报价商名 = in.readString();
        this.报价商代码 = in.readString();
        this.金额 = in.readString();
        this.申购单号 = in.readString();
        this.申购人 = in.readString();
        this.部门 = in.readString();
        this.状态 = in.readString();
        this.实收数量 = in.readString();
        this.单位成本 = in.readString();
        this.成本 = in.readString();
        this.仓库名称 = in.readString();
        this.仓库代码 = in.readString();
        this.入库单号 = in.readString();
        this.入库时间 = in.readString();
        this.仓管 = in.readString();
        this.年份 = in.readString();
        this.期间 = in.readString();
        this.业务员 = in.readString();
        this.类型 = in.readString();
        this.部门代码 = in.readString();
        this.领料人 = in.readString();
        this.序号 = in.readString();
        this.备注 = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling a CSgmBean, so
     * its name and type must stay as they are.
     */
    public static final Creator<CSgmBean> CREATOR = new Creator<CSgmBean>() {
        @Override
        public CSgmBean createFromParcel(Parcel source) {
            return new CSgmBean(source);
        }

        @Override
        public CSgmBean[] newArray(int size) {
            // The returned array has every slot null until the caller fills it.
            return new CSgmBean[size];
        }
    };
}
