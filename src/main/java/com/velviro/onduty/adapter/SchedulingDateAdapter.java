/*
 * Shows each PlanDateBean as a row of the ct_item_recyclelist_scheduling layout with only its duty
 * date, which getDuty_date hands back already formatted as yyyy-MM-dd rather than as the stored
 * string.
 */
package com.velviro.onduty.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.onduty.bean.PlanDateBean;
import com.fenbevel.R;

import java.util.List;

public class SchedulingDateAdapter extends BaseQuickAdapter<PlanDateBean, BaseViewHolder> {
    public SchedulingDateAdapter(@Nullable List<PlanDateBean> data) {
        super(R.layout.ct_item_recyclelist_scheduling, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDateBean item) {
        helper.setText(R.id.id_dutyDate,item.getDuty_date());
    }
}
