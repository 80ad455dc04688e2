/*
 * Gathers what a pre-order submit needs and carries it between components as a Parcel: delivery
 * contact and address, the ordering user's phone, remark, total, shop id, booking time and the
 * list of goods. Every field has a getter and a setter, so a caller fills the bean step by step
 * before sending it. All values are strings, the shop id included, and nothing here checks that
 * the total matches the goods.
 */
package com.velviro.shop.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.shop.bean.GoodsBean;

import java.util.List;

/**
 * 封装预下单待提交的参数
 */
public class AddPreOrderParamsBean implements Parcelable {

    /**
     * 地址
     */
    private String address;
    /**
     * 联系电话
     */
    private String phone;
    /**
     * 联系人
     */
    private String deliveryName;
    /**
     * 下单用户电话
     */
    private String userPhone;
    /**
     * 备注
     */
    private String remark;
    /**
     * 总价
     */
    private String totalPrice;
    /**
     * 店铺id
     */
    private String shopId;
    /**
     * 预约时间
     */
    private String bookTime;
    /**
     * 商品列表
     */
    private List<GoodsBean> mShopOrderItemServiceList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public List<GoodsBean> getmShopOrderItemServiceList() {
        return mShopOrderItemServiceList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here and in the next
     * writeToParcel.
     */
    public void setmShopOrderItemServiceList(List<GoodsBean> mShopOrderItemServiceList) {
        this.mShopOrderItemServiceList = mShopOrderItemServiceList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.deliveryName);
        dest.writeString(this.userPhone);
        dest.writeString(this.remark);
        dest.writeString(this.totalPrice);
        dest.writeString(this.shopId);
        dest.writeString(this.bookTime);
        // writeTypedList writes a count and then each GoodsBean through its own writeToParcel, or
        // -1 for a null list. createTypedArrayList in the constructor rebuilds the items with
        // GoodsBean.CREATOR. The list read back therefore holds new GoodsBean objects that are
        // equal to the old ones by item id but are not the same instances.
        dest.writeTypedList(this.mShopOrderItemServiceList);
    }

    public AddPreOrderParamsBean() {
    }

    /**
     * Reads follow writeToParcel exactly; moving a field on only one side misplaces every value
     * after it.
     */
    protected AddPreOrderParamsBean(Parcel in) {
        this.address = in.readString();
        this.phone = in.readString();
        this.deliveryName = in.readString();
        this.userPhone = in.readString();
        this.remark = in.readString();
        this.totalPrice = in.readString();
        this.shopId = in.readString();
        this.bookTime = in.readString();
        this.mShopOrderItemServiceList = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    public static final Creator<AddPreOrderParamsBean> CREATOR = new Creator<AddPreOrderParamsBean>() {
        @Override
        public AddPreOrderParamsBean createFromParcel(Parcel source) {
            return new AddPreOrderParamsBean(source);
        }

        @Override
        public AddPreOrderParamsBean[] newArray(int size) {
            return new AddPreOrderParamsBean[size];
        }
    };
}
