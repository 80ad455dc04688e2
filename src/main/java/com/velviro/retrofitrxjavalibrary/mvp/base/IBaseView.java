/*
 * Display actions a presenter can ask of its view: a loading indicator, an error state and short
 * messages.
 */
package com.velviro.retrofitrxjavalibrary.mvp.base;

import android.content.Context;

/**
 * 项目说明: 实现showToast对View的视图更新能力
 */
public interface IBaseView {
    Context getContext();
    void showLoading();
    void showLoading(String msg);
    void hideLoading();
    void showErr();
    void showToast(String msg);
}
