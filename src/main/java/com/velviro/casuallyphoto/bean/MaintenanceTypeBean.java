/*
 * A maintenance category with an id and a name, listed in a picker by its name.
 */
package com.velviro.casuallyphoto.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 维保项类别（如 随手拍）
 */
public class MaintenanceTypeBean implements IPickerViewData {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker shows the name as the row text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
