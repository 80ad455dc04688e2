/*
 * View contract that adds showData, which MvpPresenter calls with the loaded shop list.
 */
package com.velviro.lhk.mvp.presenter.view;

import com.velviro.retrofitrxjavalibrary.mvp.base.IBaseView;
import com.velviro.shop.bean.ShopBean;

import java.util.List;

public interface MvpView extends IBaseView {
    void showData(List<ShopBean> shopBean);

}
