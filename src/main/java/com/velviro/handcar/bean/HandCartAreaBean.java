/*
 * Holds an area id and name for the cart statistics picker, which shows the name as the option
 * text.
 */
package com.velviro.handcar.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 手推车统计区域
 */
public class HandCartAreaBean implements IPickerViewData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
