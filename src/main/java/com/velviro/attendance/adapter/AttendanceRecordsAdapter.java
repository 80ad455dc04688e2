/*
 * Shows each attendance record as a row built from ct_item_recycler_doc_all, filling only the
 * id_item_name text with the employee name.
 */
package com.velviro.attendance.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.attendance.bean.AttendanceRecordsBean;
import com.fenbevel.R;

import java.util.List;

/**
 * 考勤人员adapter
 */
public class AttendanceRecordsAdapter extends BaseQuickAdapter<AttendanceRecordsBean, BaseViewHolder> {
    public AttendanceRecordsAdapter(@Nullable List data) {
        // The list goes to BaseQuickAdapter, which renders each item with this row layout.
        super(R.layout.ct_item_recycler_doc_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceRecordsBean item) {
        helper.setText(R.id.id_item_name,item.getEmployeeName()) ;
    }
}
