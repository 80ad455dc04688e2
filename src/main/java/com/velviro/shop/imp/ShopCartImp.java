package com.velviro.shop.imp;

import android.view.View;

/**
 * Called after the cart has changed. An implementation may ignore startView and target, as
 * ShopCartDialog does.
 */
public interface ShopCartImp {

    /**
     * 添加购物车成功回调
     * @param startView
     * @param target
     */
    public void add(View startView, int target);

    /**
     * 删除购物车成功回调
     * @param startView
     * @param target
     */
    public void remove(View startView, int target);

}
