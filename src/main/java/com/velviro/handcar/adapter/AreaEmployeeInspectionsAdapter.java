/*
 * Binds one area's employee-inspection summary to a ct_item_employeeinspections row: the area
 * name, passed through CtUtil.getEmptyStrIsNull, and a count label.
 */
package com.velviro.handcar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.util.CtUtil;
import com.velviro.handcar.bean.AreaEmployeeInspectionsBean;
import com.fenbevel.R;

import java.util.List;

public class AreaEmployeeInspectionsAdapter extends BaseQuickAdapter<AreaEmployeeInspectionsBean, BaseViewHolder> {

    public AreaEmployeeInspectionsAdapter(@Nullable List<AreaEmployeeInspectionsBean> data) {
        super(R.layout.ct_item_employeeinspections, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaEmployeeInspectionsBean item) {
        helper.setText(R.id.idTv_area, CtUtil.getEmptyStrIsNull(item.getAreaName()));
        // The count is the size of the employee list, so getEmployees() must not return null;
        // three employees show as "数量:3".
        helper.setText(R.id.idTv_counts, "数量:" + item.getEmployees().size());
    }

}
