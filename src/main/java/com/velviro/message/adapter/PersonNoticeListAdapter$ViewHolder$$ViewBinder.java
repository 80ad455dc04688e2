/*
 * Binds the five view fields of PersonNoticeListAdapter.ViewHolder to views looked up by id in a
 * source, and clears them again. ButterKnife calls bind when a holder is bound and unbind when its
 * references should be dropped.
 */
package com.velviro.message.adapter;

import butterknife.ButterKnife;

import com.fenbevel.R;

/**
 * [静态内部类ViewHolder 的注解工具类]
 **/
public class PersonNoticeListAdapter$ViewHolder$$ViewBinder<T extends PersonNoticeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        // Each field is found as a required view and then cast to the field's declared type, and
        // the quoted field name goes into the error if the id is absent.
        target.notice_list_item_image = finder.castView(finder.findRequiredView(source, R.id.notice_list_item_image, "field \'notice_list_item_image\'"), R.id.notice_list_item_image, "field \'notice_list_item_image\'");
        target.notice_list_check_image = finder.castView(finder.findRequiredView(source, R.id.notice_list_check_image, "field \'notice_list_check_image\'"), R.id.notice_list_check_image, "field \'notice_list_check_image\'");
        target.idTvPersonName = finder.castView(finder.findRequiredView(source, R.id.id_tv_person_name, "field 'idTvPersonName'"), R.id.id_tv_person_name, "field 'idTvPersonName'");
        target.idTvLatsMsg = finder.castView(finder.findRequiredView(source, R.id.id_tv_lats_msg, "field 'idTvLatsMsg'"), R.id.id_tv_lats_msg, "field 'idTvLatsMsg'");
        target.idTvLatsTime = finder.castView(finder.findRequiredView(source, R.id.id_tv_lats_time, "field 'idTvLatsTime'"), R.id.id_tv_lats_time, "field 'idTvLatsTime'");
    }

    @Override
    public void unbind(T target){
        // Nulls the same five fields that bind sets, so the holder no longer references the views
        // until bind runs again.
        target.notice_list_item_image = null;
        target.notice_list_check_image = null;
        target.idTvPersonName = null;
        target.idTvLatsMsg = null;
        target.idTvLatsTime = null;
    }
}
