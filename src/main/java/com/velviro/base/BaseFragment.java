/*
 * Base fragment that provides a title bar and a blocking progress dialog. Subclasses call
 * initTitleNavBar with their root view before any show method, because those methods use the views
 * it looks up. The show methods make a left or right button visible and route its clicks to
 * HandleLeftNavBtn or HandleRightNavBtn, which subclasses override.
 */
package com.velviro.base;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velviro.common.view.MainProgressDialog;
import com.fenbevel.R;

/**
 * Fragment基类,标题栏与加载框同BaseActivity
 */
public abstract class BaseFragment extends Fragment {
    protected TextView mTitleTextView;
    protected LinearLayout mBtnNavLeft;
    protected TextView mBtnNavLeftTv;
    protected LinearLayout mBtnNavRight;
    protected TextView mBtnNavRightTv;
    protected MainProgressDialog mMainProgressDialog;
    private ImageView mLeftLine;
    private ImageView mRightLine;

    abstract protected void findViewById();

    abstract protected void setListener();

    abstract protected void initData();

    /**
     * The message is applied only when the dialog is created, so a later call while the old dialog
     * object remains shows the old message. Back and outside touches cannot cancel the dialog, so
     * it has to be closed with dismissProgressDialog.
     */
    public void loadProgressDialog(String msg) {
        if (null == mMainProgressDialog) {
            mMainProgressDialog = MainProgressDialog.createDialog(getActivity());
            mMainProgressDialog.setMessage(msg);
            mMainProgressDialog.setCancelable(false);
            mMainProgressDialog.setCanceledOnTouchOutside(false);
        }
        mMainProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (null != mMainProgressDialog && mMainProgressDialog.isShowing()) {
            mMainProgressDialog.dismiss();
            // Dropping the reference makes the next loadProgressDialog build a fresh dialog with
            // its new message. A dialog that exists but is not showing is kept.
            mMainProgressDialog = null;
        }
    }

    protected void initTitleNavBar(View rootView) {
        mTitleTextView = (TextView) rootView.findViewById(R.id.sys_title_txt);
        mBtnNavLeft = (LinearLayout) rootView.findViewById(R.id.btn_nav_left);
        mBtnNavLeftTv = (TextView) rootView.findViewById(R.id.btn_nav_left_tv);
        mBtnNavRight = (LinearLayout) rootView.findViewById(R.id.btn_nav_right);
        mBtnNavRightTv = (TextView) rootView.findViewById(R.id.btn_nav_right_tv);
        mLeftLine = (ImageView) rootView.findViewById(R.id.title_line_left);
        mRightLine = (ImageView) rootView.findViewById(R.id.title_line_right);
    }

    protected void showLeftTxtBtn(String str) {
        mBtnNavLeftTv.setVisibility(View.VISIBLE);
        mBtnNavLeftTv.setText(str);
        mLeftLine.setVisibility(View.VISIBLE);
        mBtnNavLeft.setOnClickListener(leftNavBtnListener);
    }

    protected void showRightNavaBtn(int res) {
        mBtnNavRightTv.setVisibility(View.VISIBLE);
        Drawable rightBtnBg = getResources().getDrawable(res);
        // setCompoundDrawables draws with the drawable's bounds, so they are first set to its
        // minimum size. The icon goes in the left slot of the right button's text.
        rightBtnBg.setBounds(0, 0, rightBtnBg.getMinimumWidth(), rightBtnBg.getMinimumHeight());
        mBtnNavRightTv.setCompoundDrawables(rightBtnBg, null, null, null);
        mRightLine.setVisibility(View.VISIBLE);
        mBtnNavRight.setOnClickListener(rightNavBtnListener);
    }

    protected void showRightTxtBtn(String str) {
        mBtnNavRightTv.setVisibility(View.VISIBLE);
        mBtnNavRightTv.setText(str);
        mRightLine.setVisibility(View.VISIBLE);
        mBtnNavRight.setOnClickListener(rightNavBtnListener);
    }

    /**
     * Both listeners only delegate to the overridable hooks, which do nothing by default.
     */
    private View.OnClickListener leftNavBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HandleLeftNavBtn();
        }
    };

    private View.OnClickListener rightNavBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HandleRightNavBtn();
        }
    };

    /**
     * 当头部导航条右边的按钮被点击的时候，将调用此函数
     */
    protected void HandleRightNavBtn() {
    }

    /**
     * 当头部导航条左边的按钮被点击的时候，将调用此函数
     */
    protected void HandleLeftNavBtn() {
    }
}
