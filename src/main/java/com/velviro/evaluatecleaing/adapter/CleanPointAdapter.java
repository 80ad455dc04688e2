/*
 * A quick-adapter that lists evaluation points in ct_item_cleanpoint rows. convert only sets the
 * name text, passing it through CtUtil.getEmptyStrIsNull first so a null name does not reach
 * setText directly.
 */
package com.velviro.evaluatecleaing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.util.CtUtil;
import com.velviro.evaluatecleaing.bean.CleanPointBean;
import com.fenbevel.R;

import java.util.List;

public class CleanPointAdapter extends BaseQuickAdapter<CleanPointBean, BaseViewHolder> {

    public CleanPointAdapter(@Nullable List<CleanPointBean> data) {
        super(R.layout.ct_item_cleanpoint, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CleanPointBean item) {
        helper.setText(R.id.idTv_name, CtUtil.getEmptyStrIsNull(item.getName()));
    }
}
