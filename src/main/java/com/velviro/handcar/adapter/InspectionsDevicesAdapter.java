/*
 * Binds each DevicesBean of an area's hand-car inspection to a ct_item_hancarinspections_devices
 * row, labelled with its name and code.
 */
package com.velviro.handcar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.util.CtUtil;
import com.velviro.handcar.bean.AreaHandCarInspectionsBean;
import com.fenbevel.R;

import java.util.List;

public class InspectionsDevicesAdapter extends BaseQuickAdapter<AreaHandCarInspectionsBean.DevicesBean, BaseViewHolder> {
    public InspectionsDevicesAdapter(@Nullable List<AreaHandCarInspectionsBean.DevicesBean> data) {
        super(R.layout.ct_item_hancarinspections_devices, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaHandCarInspectionsBean.DevicesBean item) {
        // Null name or code values go through CtUtil.getEmptyStrIsNull before the label prefix is
        // added, so the prefix always shows.
        helper.setText(R.id.idTv_name, "名称:" + CtUtil.getEmptyStrIsNull(item.getName()));
        helper.setText(R.id.idTv_code, "编号:" + CtUtil.getEmptyStrIsNull(item.getCode()));

    }
}
