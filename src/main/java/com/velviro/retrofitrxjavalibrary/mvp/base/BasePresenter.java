/*
 * Holds the view and lifecycle provider that a presenter works with between attachView and
 * detachView.
 */
package com.velviro.retrofitrxjavalibrary.mvp.base;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 项目说明: 抽象数据更新行为
 */

public abstract class BasePresenter<V extends IBaseView> {
    private V mvpView;
    private LifecycleProvider lifeProvider;


    public void attachView(V mvpView, LifecycleProvider provider) {
        this.mvpView = mvpView;
        this.lifeProvider = provider;
    }

    public void detachView() {
        // Only the view is cleared and the lifecycle provider stays set, so check isViewAttached
        // before calling getView.
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public LifecycleProvider getLifeProvider() {
        return lifeProvider;
    }

    public V getView() {
        return mvpView;
    }
}
