/*
 * Fetches a shop list for a category and display order and shows the outcome on an attached
 * MvpView. Loading is shown before the request and hidden in the completion callback. Success
 * passes the list to the view, and a code error or failure shows a toast. Every view call checks
 * isViewAttached first, because the view may detach before a callback runs.
 */
package com.velviro.lhk.mvp.presenter;

import com.velviro.lhk.mvp.presenter.view.MvpView;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.mvp.base.BasePresenter;
import com.velviro.retrofitrxjavalibrary.mvp.manager.DataModel;
import com.velviro.shop.bean.ShopBean;

import java.util.List;

public class MvpPresenter extends BasePresenter<MvpView> {

    /**
     * When no view is attached, nothing is requested and no loading indicator appears.
     */
    public void getData(String categoryId,String displayOrder){
        if (isViewAttached()){

            getView().showLoading();

            // Arguments are passed in order, categoryId then displayOrder.
            DataModel.<List<ShopBean>>request("com.velviro.lhk.mvp.model.MvpModel")
                    .params(categoryId,displayOrder)
                    .lifecycleProvider(getLifeProvider())
                    .execute(new BaseObserver<List<ShopBean>>() {
                        @Override
                        public void onSuccess(List<ShopBean> data) {
                            showShops(data);
                        }

                        @Override
                        public void onCodeError(List<ShopBean> data) {
                            showCodeError(data);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            if (isViewAttached()){
                                getView().showToast("服务器繁忙");
                            }
                        }

                        @Override
                        public void onRequestComplete() {
                            if (isViewAttached()){
                                getView().hideLoading();
                            }
                        }
                    });
        }
    }

    private void showShops(List<ShopBean> data) {
        if (isViewAttached()){
            getView().showData(data);
        }
    }

    private void showCodeError(List<ShopBean> data) {
        if (isViewAttached()){
            getView().showToast("服务器请求失败");
        }
    }

}
