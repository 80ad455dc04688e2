/*
 * Holds one product review as read-only values: reviewer, date string, star score, text and avatar
 * image URL. It has no setters and cannot be written to a Parcel directly.
 */
package com.velviro.shop.bean;

/**
 * 商品评价
 */
public class ItemEvaluateInfoBean {

    /**
     * 评价人
     */
    private String userName;
    /**
     * 评价时间
     */
    private String returnDate;
    /**
     * 评分
     */
    private int star;
    /**
     * 评价内容
     */
    private String description;
    /**
     * 评价人头像
     */
    private String imageUrl;

    public String getUserName() {
        return userName;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public int getStar() {
        return star;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
