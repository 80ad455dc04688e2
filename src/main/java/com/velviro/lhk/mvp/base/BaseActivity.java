/*
 * Base activity that implements IBaseView on top of RxFragmentActivity. It owns one non-cancelable
 * ProgressDialog that the loading methods show and dismiss, plus toast helpers and getContext,
 * which returns the activity itself.
 */
package com.velviro.lhk.mvp.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.velviro.retrofitrxjavalibrary.mvp.base.IBaseView;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

public abstract class BaseActivity extends RxFragmentActivity implements IBaseView {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    @Override
    public void showLoading() {
        // The isShowing check means a second showLoading while the dialog is up does nothing.
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void showLoading(String message) {
        // Sets the message only while the dialog is hidden, so the new text appears at the next
        // showLoading().
        if (!progressDialog.isShowing()){
            progressDialog.setMessage(message);
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErr() {
        showToast("服务器请求失败");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
