/*
 * Describes one line of an order and moves it between components as a Parcel: detail id, product
 * id, name, unit price, quantity and whether the line has been reviewed. The reviewed flag is the
 * only value that can change after creation, through setEvalute.
 */
package com.velviro.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单中的一项商品
 */
public class OrderGoodsDetailBean implements Parcelable {

    /**
     * 订单明细id
     */
    private long orderDetailId;
    /**
     * 商品id
     */
    private long itemId;
    /**
     * 商品名称
     */
    private String itemName;
    /**
     * 商品单价
     */
    private String itemPrice;
    /**
     * 购买数量
     */
    private String itemNumbers;
    /**
     * 是否已评价
     */
    private boolean evalute;

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getItemNumbers() {
        return itemNumbers;
    }

    public boolean isEvalute() {
        return evalute;
    }

    public void setEvalute(boolean evalute) {
        this.evalute = evalute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ids are primitive longs, so an unset id is written and read back as 0, never as
        // null.
        dest.writeLong(this.orderDetailId);
        dest.writeLong(this.itemId);
        dest.writeString(this.itemName);
        dest.writeString(this.itemPrice);
        dest.writeString(this.itemNumbers);
        // The flag goes into the Parcel as one byte, 1 for true and 0 for false, and the
        // constructor turns any nonzero byte back into true.
        dest.writeByte(this.evalute ? (byte) 1 : (byte) 0);
    }

    public OrderGoodsDetailBean() {
    }

    protected OrderGoodsDetailBean(Parcel in) {
        this.orderDetailId = in.readLong();
        this.itemId = in.readLong();
        this.itemName = in.readString();
        this.itemPrice = in.readString();
        this.itemNumbers = in.readString();
        this.evalute = in.readByte() != 0;
    }

    public static final Creator<OrderGoodsDetailBean> CREATOR = new Creator<OrderGoodsDetailBean>() {
        @Override
        public OrderGoodsDetailBean createFromParcel(Parcel source) {
            return new OrderGoodsDetailBean(source);
        }

        @Override
        public OrderGoodsDetailBean[] newArray(int size) {
            return new OrderGoodsDetailBean[size];
        }
    };
}
