/*
 * Extends the library's animated add/remove button so that each add or delete click first asks an
 * OnClickImpl whether to go ahead. The base class step runs only when that answer is true.
 */
package com.velviro.shop.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.mcxtzhang.lib.AnimShopButton;

public class CjyAnimaShopButton extends AnimShopButton {

    private OnClickImpl onClickImpl;

    public OnClickImpl getmOnClickImpl() {
        return onClickImpl;
    }

    public void setmOnClickImpl(OnClickImpl mOnClickImpl) {
        this.onClickImpl = mOnClickImpl;
    }

    public CjyAnimaShopButton(Context context) {
        super(context);
    }


    public CjyAnimaShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CjyAnimaShopButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onAddClick() {
        // With no OnClickImpl set, the click is ignored entirely, so a listener must be installed
        // before the button reacts at all.
        if (onClickImpl!= null && onClickImpl.onAddBtnClick()) {
            super.onAddClick();
        }
    }

    @Override
    protected void onDelClick() {
        if (onClickImpl!= null && onClickImpl.onDelBtnClick()) {
            super.onDelClick();
        }
    }

    public interface OnClickImpl {

        boolean onDelBtnClick();

        boolean onAddBtnClick();

    }
}
