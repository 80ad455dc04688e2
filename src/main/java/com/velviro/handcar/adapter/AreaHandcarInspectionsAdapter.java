/*
 * Binds one area's hand-car inspection summary to a ct_item_handcarinspections row: the area name,
 * passed through CtUtil.getEmptyStrIsNull, and a count label.
 */
package com.velviro.handcar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.util.CtUtil;
import com.velviro.handcar.bean.AreaHandCarInspectionsBean;
import com.fenbevel.R;

import java.util.List;

public class AreaHandcarInspectionsAdapter extends BaseQuickAdapter<AreaHandCarInspectionsBean, BaseViewHolder> {

    public AreaHandcarInspectionsAdapter(@Nullable List<AreaHandCarInspectionsBean> data) {
        super(R.layout.ct_item_handcarinspections, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaHandCarInspectionsBean item) {
        helper.setText(R.id.idTv_area, CtUtil.getEmptyStrIsNull(item.getAreaName()));
        // The count comes from the stored inspectionCount, not from the size of the devices list,
        // so the two can differ.
        helper.setText(R.id.idTv_counts, "数量:" + item.getInspectionCount());
    }
}
