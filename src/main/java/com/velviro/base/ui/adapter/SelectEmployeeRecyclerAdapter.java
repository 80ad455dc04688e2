/*
 * Lists employees through BaseQuickAdapter in one of two modes: multi-select, with a checkbox per
 * row, or single-select, with a select button per row. In multi-select mode each checkbox change
 * is written into the selectedEmployees map keyed by employee id, and each bind reads the map
 * back. The map is the instance the caller passed in, so selections survive row recycling and the
 * caller can read them. Button taps are reported through BaseQuickAdapter's item child click
 * callback.
 */
package com.velviro.base.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.common.util.LogUtils;
import com.fenbevel.R;

import java.util.List;

/**
 * @desc: 选择员工适配器
 */


public class SelectEmployeeRecyclerAdapter extends BaseQuickAdapter<DistributionEmployeeBean, BaseViewHolder> {

    /**
     * 是否多选标识 true多选，false单选
     */
    private boolean multiSelect;
    /**
     * 已选中的员工
     */
    private ArrayMap<String, DistributionEmployeeBean> selectedEmployees;

    /**
     * @param data 数据
     */
    public SelectEmployeeRecyclerAdapter(@Nullable List<DistributionEmployeeBean> data,
                                         boolean multiSelect,
                                         ArrayMap<String, DistributionEmployeeBean> selectedEmployees) {
        super(R.layout.ct_item_recycler_selectemployee, data);
        this.multiSelect = multiSelect;
        this.selectedEmployees = selectedEmployees;
    }

    /**
     * 对应员工bean,添加选中员工到集合中
     */
    private void addEmployee(DistributionEmployeeBean distributionEmployeeBean) {
        // Putting by id means a second add for the same id replaces the entry, so the map holds at
        // most one entry per employee.
        selectedEmployees.put(distributionEmployeeBean.getId(), distributionEmployeeBean);
        LogUtils.d("SelectEmployeeRecyclerA", "ADDmExistEmployeeMap:" + selectedEmployees.size());
    }

    /**
     * 对应员工bean,从集合中移除取消选中的员工
     */
    private void removeEmployee(DistributionEmployeeBean distributionEmployeeBean) {
        // Removing an id that is not in the map leaves it unchanged.
        selectedEmployees.remove(distributionEmployeeBean.getId());
        LogUtils.d("SelectEmployeeRecyclerA", "REMOVEmExistEmployeeMap" + selectedEmployees.size());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DistributionEmployeeBean item) {
        // The button id is registered in both modes, so taps reach the child click callback; in
        // multi-select mode the button is hidden.
        helper.setText(R.id.id_name, item.getName())
                .addOnClickListener(R.id.id_btnSelect);

        if (multiSelect) {
            helper.setVisible(R.id.id_checkbox, true);
            helper.setVisible(R.id.id_btnSelect, false);

            // The listener is set before setChecked below, so restoring the state also fires it.
            // The map checks make that a no-op: for an id already in the map, a true state adds
            // nothing.
            helper.setOnCheckedChangeListener(R.id.id_checkbox, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && (selectedEmployees.get(item.getId()) == null)) {
                        LogUtils.d("SelectEmployeeRecyclerA", "isChecked:true");
                        addEmployee(item);
                    } else if (!isChecked && (selectedEmployees.get(item.getId()) != null)) {
                        removeEmployee(item);
                    }
                }
            });

            // The checkbox state comes from the map, so a recycled row shows this employee's
            // selection and not the previous employee's.
            if ((selectedEmployees != null) && (selectedEmployees.get(item.getId()) != null)) {
                helper.setChecked(R.id.id_checkbox, true);

            } else {
                helper.setChecked(R.id.id_checkbox, false);

            }
        } else {
            // In single-select mode nothing is written to the map here; the choice is handled by
            // whoever receives the button tap.
            helper.setVisible(R.id.id_checkbox, false);
            helper.setVisible(R.id.id_btnSelect, true);
        }
    }

}
