/*
 * Describes one shop and passes it between components as a Parcel: id, name, picture, category
 * code, pickup mode code and a list of pickup addresses. The two codes are plain ints that nothing
 * here range-checks. writeToParcel and the Parcel constructor keep one field order.
 */
package com.velviro.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 店铺
 */
public class ShopBean implements Parcelable {

    /**
     * 店铺id
     */
    private long shopId;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 店铺图片
     */
    private String shopPicUrl;
    /**
     * 店铺大类 0一般家居 1专业特卖 2预约
     */
    private int shopCategory;
    /**
     * 取货方式 0配送到收货人 1自提（预约时间） 2固定地址
     */
    private int fixAddress;
    /**
     * 店铺地址（自提点）
     */
    private List<String> shopAddress;

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public int getShopCategory() {
        return shopCategory;
    }

    public int getFixAddress() {
        return fixAddress;
    }

    /**
     * Returns the held list itself, so a caller that changes the list also changes this bean.
     */
    public List<String> getShopAddress() {
        return shopAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopPicUrl);
        dest.writeInt(this.shopCategory);
        dest.writeInt(this.fixAddress);
        // writeStringList records a null list as a length of -1, and createStringArrayList turns
        // that back into null. A shop without addresses therefore round-trips as null, while an
        // empty list comes back empty.
        dest.writeStringList(this.shopAddress);
    }

    public ShopBean() {
    }

    protected ShopBean(Parcel in) {
        this.shopId = in.readLong();
        this.shopName = in.readString();
        this.shopPicUrl = in.readString();
        this.shopCategory = in.readInt();
        this.fixAddress = in.readInt();
        this.shopAddress = in.createStringArrayList();
    }

    public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel source) {
            return new ShopBean(source);
        }

        @Override
        public ShopBean[] newArray(int size) {
            return new ShopBean[size];
        }
    };
}
