/*
 * Tracks a shopping cart as a map from each goods item to its unit count, plus a unit total and a
 * price total that addShoppingSingle and subShoppingSingle keep in step with the map. It is
 * Parcelable, so the parcel constructor must read the fields in the same order that writeToParcel
 * writes them.
 */
package com.velviro.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

/**
 * 购物车类
 */
public class ShopCart implements Parcelable {

    private static final String TAG = "ShopCart";

    /**
     * 本次购物总数
     */
    private int shoppingAccount;

    /**
     * 本次购物总金额
     */
    private double shoppingTotalPrice;

    /**
     * 当前清单数据
     */
    private ArrayMap<GoodsBean, Integer> shoppingSingle;

    public int getShoppingAccount() {
        return shoppingAccount;
    }

    public void setShoppingAccount(int shoppingAccount) {
        this.shoppingAccount = shoppingAccount;
    }

    public double getShoppingTotalPrice() {
        return shoppingTotalPrice;
    }

    public void setShoppingTotalPrice(double shoppingTotalPrice) {
        this.shoppingTotalPrice = shoppingTotalPrice;
    }

    public ArrayMap<GoodsBean, Integer> getShoppingSingle() {
        return shoppingSingle;
    }

    public void setShoppingSingle(ArrayMap<GoodsBean, Integer> shoppingSingle) {
        this.shoppingSingle = shoppingSingle;
    }

    public static final Creator<ShopCart> CREATOR = new Creator<ShopCart>() {
        @Override
        public ShopCart createFromParcel(Parcel in) {
            return new ShopCart(in);
        }

        @Override
        public ShopCart[] newArray(int size) {
            return new ShopCart[size];
        }
    };

    public ShopCart() {
        shoppingSingle = new ArrayMap<>();
        shoppingAccount = 0;
        shoppingTotalPrice = 0;
    }

    /**
     * Reads the unit count, then the price total, then the map, matching writeToParcel; swapping
     * any two reads would put values in the wrong fields. The map is created first because readMap
     * fills an existing map instead of returning one.
     */
    protected ShopCart(Parcel in) {
        shoppingSingle = new ArrayMap<>();
        shoppingAccount = in.readInt();
        shoppingTotalPrice = in.readDouble();
        in.readMap(shoppingSingle, ArrayMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shoppingAccount);
        dest.writeDouble(shoppingTotalPrice);
        dest.writeMap(shoppingSingle);
    }

    /**
     * Adds one unit; an absent item starts at 0, so adding A twice stores A=2 and raises the unit
     * total by 2 and the price total by twice A's price. It always returns true.
     */
    public boolean addShoppingSingle(GoodsBean goodsBean) {
        int currentNum = 0;
        if (shoppingSingle.containsKey(goodsBean)) {
            currentNum = shoppingSingle.get(goodsBean);
        }
        currentNum++;
        shoppingSingle.put(goodsBean, currentNum);
        Log.e(TAG, "addShoppingSingle: " + shoppingSingle.get(goodsBean));
        // The price is turned into text and parsed as a float before it is added to the double
        // total.
        shoppingTotalPrice = shoppingTotalPrice + Float.parseFloat(goodsBean.getNewItemPrice() + "");
        Log.e(TAG, "shoppingTotalPrice: " + shoppingTotalPrice);
        shoppingAccount++;
        return true;
    }

    /**
     * Removes one unit, or returns false and changes nothing when the item is absent. A count that
     * reaches 0 is removed from the map, so the map holds only positive counts.
     */
    public boolean subShoppingSingle(GoodsBean goodsBean) {
        int currentNum = 0;
        if (shoppingSingle.containsKey(goodsBean)) {
            currentNum = shoppingSingle.get(goodsBean);
        }
        if (currentNum <= 0) {
            return false;
        }
        currentNum--;
        shoppingSingle.put(goodsBean, currentNum);
        if (currentNum == 0) {
            shoppingSingle.remove(goodsBean);
        }
        shoppingTotalPrice = shoppingTotalPrice - Float.parseFloat(goodsBean.getNewItemPrice() + "");
        shoppingAccount--;
        return true;
    }

    /**
     * Counts distinct items, not units: A=2 and B=1 give 2 here but 3 from getShoppingAccount.
     */
    public int getGoodsAccount(){
        return shoppingSingle.size();
    }

    public void clear() {
        shoppingAccount=0;
        shoppingTotalPrice = 0;
        shoppingSingle.clear();
    }
}
