/*
 * Pairs a menu title with an int drawable resource id; both values are read-only here.
 */
package com.velviro.shop.bean;

/**
 * 服务菜单项（标题 + 图标）
 */
public class ServiceItemBean {

    private String itemTitle;
    private int resDrawable;

    public String getItemTitle() {
        return itemTitle;
    }

    public int getResDrawable() {
        return resDrawable;
    }
}
