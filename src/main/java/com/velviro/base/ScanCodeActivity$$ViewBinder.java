/*
 * Looks up the scanner view with id zxingview and stores it in target.mQRCodeView, failing with
 * the field name if the id is absent. unbind sets that field back to null.
 */
package com.velviro.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.fenbevel.R;

public class ScanCodeActivity$$ViewBinder<T extends ScanCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
        target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
    }

    @Override
    public void unbind(T target) {
        target.mQRCodeView = null;
    }
}
