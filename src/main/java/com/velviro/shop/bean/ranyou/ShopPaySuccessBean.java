/*
 * Bundles three display strings and a list of goods into one Parcelable so they can be handed to
 * another component. The date, amount and detail are kept as ready-made text, and the goods list
 * is parceled item by item through GoodsBean's own CREATOR.
 */
package com.velviro.shop.bean.ranyou;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.shop.bean.GoodsBean;

import java.util.List;

public class ShopPaySuccessBean implements Parcelable {


    /**
     * 预约时间
     */
    String idTvDate;

    /**
     * 商品列表
     */
    private List<GoodsBean> mShopOrderItemServiceList;
    /**
     * 预约费用
     */
    String idTvMoney;
    /**
     * 订单详情
     */
    String idTvMoneyDetail;

    public String getIdTvDate() {
        return idTvDate;
    }

    public void setIdTvDate(String idTvDate) {
        this.idTvDate = idTvDate;
    }

    public List<GoodsBean> getmShopOrderItemServiceList() {
        return mShopOrderItemServiceList;
    }

    public void setmShopOrderItemServiceList(List<GoodsBean> mShopOrderItemServiceList) {
        this.mShopOrderItemServiceList = mShopOrderItemServiceList;
    }

    public String getIdTvMoney() {
        return idTvMoney;
    }

    public void setIdTvMoney(String idTvMoney) {
        this.idTvMoney = idTvMoney;
    }

    public String getIdTvMoneyDetail() {
        return idTvMoneyDetail;
    }

    public void setIdTvMoneyDetail(String idTvMoneyDetail) {
        this.idTvMoneyDetail = idTvMoneyDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idTvDate);
        // writeTypedList writes each GoodsBean through its own writeToParcel. A null list is
        // recorded as such, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.mShopOrderItemServiceList);
        dest.writeString(this.idTvMoney);
        dest.writeString(this.idTvMoneyDetail);
    }

    public ShopPaySuccessBean() {
    }

    /**
     * The order must match writeToParcel: date, goods list, amount, detail. The list is rebuilt as
     * an ArrayList using GoodsBean.CREATOR.
     */
    protected ShopPaySuccessBean(Parcel in) {
        this.idTvDate = in.readString();
        this.mShopOrderItemServiceList = in.createTypedArrayList(GoodsBean.CREATOR);
        this.idTvMoney = in.readString();
        this.idTvMoneyDetail = in.readString();
    }

    public static final Creator<ShopPaySuccessBean> CREATOR = new Creator<ShopPaySuccessBean>() {
        @Override
        public ShopPaySuccessBean createFromParcel(Parcel source) {
            return new ShopPaySuccessBean(source);
        }

        @Override
        public ShopPaySuccessBean[] newArray(int size) {
            return new ShopPaySuccessBean[size];
        }
    };
}
