/*
 * Binds the three view fields of SendMessEmployeeListAdapter.ViewHolder by resource id on bind,
 * and nulls them on unbind.
 */
package com.velviro.message.adapter;

import butterknife.ButterKnife;

import com.fenbevel.R;

/**
 * [静态内部类ViewHolder 的注解工具类]
 **/
public class SendMessEmployeeListAdapter$ViewHolder$$ViewBinder<T extends SendMessEmployeeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        // Each lookup requires the view to exist and casts it to the field's type, naming the
        // field in the failure message.
        target.id_tv_people_title = finder.castView(finder.findRequiredView(source, R.id.id_tv_people_title, "field \'id_tv_people_title\'"), R.id.id_tv_people_title, "field \'id_tv_people_title\'");
        target.name_tv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field \'name_tv\'"), R.id.name_tv, "field \'name_tv\'");
        target.select_employee_item_img = finder.castView(finder.findRequiredView(source, R.id.select_employee_item_img, "field \'select_employee_item_img\'"), R.id.select_employee_item_img, "field \'select_employee_item_img\'");
    }

    @Override
    public void unbind(T target){
        // Mirrors bind field for field, so adding a bound field means adding it in both methods.
        target.id_tv_people_title = null;
        target.name_tv = null;
        target.select_employee_item_img = null;
    }
}
