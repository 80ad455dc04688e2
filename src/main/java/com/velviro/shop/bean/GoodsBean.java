/*
 * Describes one product, with its prices and stock, plus a purchase quantity that callers set on
 * it, and passes it between components as a Parcel. equals and hashCode use only the item id, so
 * two beans for the same item count as one key in a set or map, for example one from a list and
 * one rebuilt from a Parcel. writeToParcel and the Parcel constructor share one field order. The
 * nullable Long ids go through writeValue and readValue so that null survives the round trip.
 */
package com.velviro.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 商品
 */
public class GoodsBean implements Parcelable {

    /**
     * 商品id
     */
    private Long itemId;
    /**
     * 商品名称
     */
    private String itemName;
    /**
     * 现价
     */
    private String newItemPrice;
    /**
     * 原价
     */
    private String itemPrice;
    /**
     * 库存
     */
    private int itemStocks;
    /**
     * 月销量
     */
    private int itemSeq;
    /**
     * 商品图片
     */
    private String imgUrl;
    /**
     * 店铺id
     */
    private Long shopId;
    /**
     * 商品详情
     */
    private String itemDesc;
    /**
     * 购买数量
     */
    private String itemNumbers;
    /**
     * 购买数量（升，加油）
     */
    private String itemNumbersFloat;

    public Long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getNewItemPrice() {
        return newItemPrice;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public int getItemStocks() {
        return itemStocks;
    }

    public int getItemSeq() {
        return itemSeq;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    /**
     * The two quantity fields are the only ones callers can change, and neither is part of equals,
     * so changing them keeps the bean's hash key the same.
     */
    public void setItemNumbers(String itemNumbers) {
        this.itemNumbers = itemNumbers;
    }

    public String getItemNumbersFloat() {
        return itemNumbersFloat;
    }

    public void setItemNumbersFloat(String itemNumbersFloat) {
        this.itemNumbersFloat = itemNumbersFloat;
    }

    /** The same goods (its item id), wherever the bean came from: one key of the cart. */
    @Override
    public boolean equals(Object o) {
        // Two beans whose itemId is null are equal to each other, and because the test is
        // instanceof, a subclass instance can equal a GoodsBean.
        return o instanceof GoodsBean && Objects.equals(itemId, ((GoodsBean) o).itemId);
    }

    @Override
    public int hashCode() {
        // Matches equals because only itemId feeds the hash, and a null id hashes to 0.
        return Objects.hashCode(itemId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null id is written as null and
        // readValue in the constructor gives null back instead of 0.
        dest.writeValue(this.itemId);
        dest.writeString(this.itemName);
        dest.writeString(this.newItemPrice);
        dest.writeString(this.itemPrice);
        dest.writeInt(this.itemStocks);
        dest.writeInt(this.itemSeq);
        dest.writeString(this.imgUrl);
        dest.writeValue(this.shopId);
        dest.writeString(this.itemDesc);
        dest.writeString(this.itemNumbers);
        dest.writeString(this.itemNumbersFloat);
    }

    public GoodsBean() {
    }

    protected GoodsBean(Parcel in) {
        this.itemId = (Long) in.readValue(Long.class.getClassLoader());
        this.itemName = in.readString();
        this.newItemPrice = in.readString();
        this.itemPrice = in.readString();
        this.itemStocks = in.readInt();
        this.itemSeq = in.readInt();
        this.imgUrl = in.readString();
        this.shopId = (Long) in.readValue(Long.class.getClassLoader());
        this.itemDesc = in.readString();
        this.itemNumbers = in.readString();
        this.itemNumbersFloat = in.readString();
    }

    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
