/*
 * Binds each EmployeesBean to a ct_item_hancarinspections_employees row, labelled with the
 * employee's name and phone.
 */
package com.velviro.handcar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.util.CtUtil;
import com.velviro.handcar.bean.AreaEmployeeInspectionsBean;
import com.fenbevel.R;

import java.util.List;

public class InspectionsEmployeeAdapter extends BaseQuickAdapter<AreaEmployeeInspectionsBean.EmployeesBean, BaseViewHolder> {
    public InspectionsEmployeeAdapter(@Nullable List<AreaEmployeeInspectionsBean.EmployeesBean> data) {
        super(R.layout.ct_item_hancarinspections_employees, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaEmployeeInspectionsBean.EmployeesBean item) {
        // Null values are passed through CtUtil.getEmptyStrIsNull, so a missing name or phone
        // still shows its "姓名:" or "电话:" prefix.
        helper.setText(R.id.idTv_name, "姓名:" + CtUtil.getEmptyStrIsNull(item.getName()));
        helper.setText(R.id.idTv_phone, "电话:" + CtUtil.getEmptyStrIsNull(item.getPhone()));
    }
}
