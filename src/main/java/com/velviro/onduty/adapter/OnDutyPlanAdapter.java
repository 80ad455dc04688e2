/*
 * Binds each OnDutyPlanBean to a row of the ct_item_ondutyplan layout, putting remarks, name,
 * phone and sign status into four text views, each value passed through CtUtil.checkSingleParam.
 * Before any text is set, all four views get one shared color chosen from the sign status, so a
 * recycled row never keeps the color of the item it showed before.
 */
package com.velviro.onduty.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.onduty.bean.OnDutyPlanBean;
import com.fenbevel.R;

import java.util.List;

public class OnDutyPlanAdapter extends BaseQuickAdapter<OnDutyPlanBean, BaseViewHolder> {
    public OnDutyPlanAdapter(@Nullable List<OnDutyPlanBean> data) {
        super(R.layout.ct_item_ondutyplan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnDutyPlanBean item) {
        applyStatusTextColor(helper, item);
        helper.setText(R.id.id_tvDepart, CtUtil.checkSingleParam(mContext, item.getRemarks()));
        helper.setText(R.id.id_tvEmployeeName, CtUtil.checkSingleParam(mContext, item.getName()));
        helper.setText(R.id.id_tvEmployeePhone, CtUtil.checkSingleParam(mContext, item.getPhone()));
        helper.setText(R.id.id_tvStatus, CtUtil.checkSingleParam(mContext, item.getCalSign()));
    }

    // Rows whose sign status is "实到" are shown in gray, all others in red.
    private void applyStatusTextColor(BaseViewHolder helper, OnDutyPlanBean item) {
        // Default color resource; it stays in place for a blank status and for any status other
        // than 实到.
        int colorRes = R.color.ct_d0021b_color;
        // The blank check guards the switch, because switching on a null String throws
        // NullPointerException.
        if (!StringUtils.isBlank(item.getCalSign())) {
            switch (item.getCalSign()) {
                case "实到":
                    colorRes = R.color.ct_gray_deep;
                    break;
                default:
                    break;
            }
        }
        // The same resolved color goes to all four views, so the whole row changes color together.
        helper.setTextColor(R.id.id_tvDepart, ContextCompat.getColor(mContext, colorRes));
        helper.setTextColor(R.id.id_tvEmployeeName, ContextCompat.getColor(mContext, colorRes));
        helper.setTextColor(R.id.id_tvEmployeePhone, ContextCompat.getColor(mContext, colorRes));
        helper.setTextColor(R.id.id_tvStatus, ContextCompat.getColor(mContext, colorRes));
    }
}
