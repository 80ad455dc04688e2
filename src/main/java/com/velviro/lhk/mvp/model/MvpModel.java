/*
 * Model that fetches the shop list. execute calls queryShopsList with a fixed first argument and
 * the first two entries of mParams, which must hold at least two values. It then applies
 * RxUtil.applySchedulers with the lifecycle provider and the DESTROY event, and subscribes the
 * given observer.
 */
package com.velviro.lhk.mvp.model;

import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.retrofitrxjavalibrary.mvp.base.BaseModel;
import com.velviro.shop.bean.ShopBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class MvpModel extends BaseModel<List<ShopBean>> {
    @Override
    public void execute(BaseObserver<List<ShopBean>> baseObserver) {
        RetrofitTools.getApiService().queryShopsList("9",mParams[0],mParams[1])
                .compose(RxUtil.applySchedulers(mProvider, ActivityEvent.DESTROY))
                .subscribe(baseObserver);
    }
}
