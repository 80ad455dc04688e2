/*
 * A quick-adapter for daily evaluation rows. Each row shows the date and three labelled counts:
 * satisfied, normal and dissatisfied.
 */
package com.velviro.evaluatecleaing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.util.CtUtil;
import com.velviro.evaluatecleaing.bean.CleanPointLogBean;
import com.fenbevel.R;

import java.util.List;

public class CleanPointLogAdapter extends BaseQuickAdapter<CleanPointLogBean.DetailsBean, BaseViewHolder> {

    public CleanPointLogAdapter(@Nullable List<CleanPointLogBean.DetailsBean> data) {
        super(R.layout.ct_item_cleanpoint_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CleanPointLogBean.DetailsBean item) {
        helper.setText(R.id.id_tvDate, CtUtil.getEmptyStrIsNull(item.getDate()));
        // The field names do not follow the labels: perfectNum is shown as satisfied, greatNum as
        // normal and goodNum as dissatisfied. This matches the comments on CleanPointLogBean's
        // totals, and the mapping must be kept when renaming.
        helper.setText(R.id.id_tvSatisfactionNum, "满意:" + item.getPerfectNum());
        helper.setText(R.id.id_tvNormalNum, "一般:" + item.getGreatNum());
        helper.setText(R.id.id_tvDissatisfactionNum, "不满意:" + item.getGoodNum());
    }
}
