/*
 * Abstract base for screens. onCreate hides the title bar, registers the activity with
 * ActivityCollector, records screen metrics and caches the InputMethodManager. onDestroy cancels
 * queued Volley requests tagged with this activity and removes it from the collector. The class
 * also offers a lazily built progress dialog that the user cannot dismiss, helpers that hide the
 * keyboard, and a shared title bar. initTitleNavBar must run after a layout with those ids is set
 * and before any show or hide nav method. Clicks on the nav containers reach HandleLeftNavBtn,
 * which finishes by default, and HandleRightNavBtn, which does nothing until overridden.
 */
package com.velviro.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ScreenUtil;
import com.velviro.common.view.MainProgressDialog;
import com.hyphenate.easeui.controller.EaseUI;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.fenbevel.R;

public abstract class BaseActivity extends RxFragmentActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    protected InputMethodManager mInputMethodManager;
    protected TextView mTitleTextView;
    protected LinearLayout mBtnNavLeft;
    protected TextView mBtnNavLeftTv;
    protected LinearLayout mBtnNavRight;
    protected TextView mBtnNavRightTv;
    protected MainProgressDialog mMainProgressDialog;
    private ImageView mLeftLine;
    private ImageView mRightLine;
    protected RelativeLayout small_title;

    // ================================================================
    // INIT
    // ================================================================
    abstract protected void findViewById();

    abstract protected void setListener();

    abstract protected void init();

    // ================================================================
    // Activity Controller
    // ================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this runs ahead of
        // super.onCreate and any subclass setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //十分推荐使用 ActivityCollector 管理应用的控制器

        ActivityCollector.newInStance().addActivity(this);
        ScreenUtil.getScreenPix(this);
        LogUtils.d(TAG, "当前进程:" + android.os.Process.myPid());
        // Cached once here so that onPause and hideSoftKeyboard can use it directly.
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notifier is reset only when EaseUI returns one, and this happens on every resume.
        if (EaseUI.getInstance().getNotifier() != null) {
            EaseUI.getInstance().getNotifier().reset();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before pausing only when a focused view exists and is attached to
        // a window token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onPause();
    }

    protected void hideSoftKeyboard() {
        // The whole softInputMode value is compared. For example, STATE_HIDDEN combined with
        // ADJUST_RESIZE differs from STATE_HIDDEN alone, so the keyboard is still hidden in that
        // case.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Only requests whose tag is this activity are cancelled. Requests queued without a tag
        // carry the application's log tag and keep running.
        BaseApplication.getInstance().cancelPendingRequests(this);
        ActivityCollector.newInStance().finishActivity(this);
        super.onDestroy();
    }

    /**
     * The message and the non-cancelable settings apply only when the dialog is first created. A
     * later call while the dialog still exists shows it again with the old message.
     */
    public void loadProgressDialog(String msg) {
        if (null == mMainProgressDialog) {
            mMainProgressDialog = MainProgressDialog.createDialog(this);
            mMainProgressDialog.setMessage(msg);
            mMainProgressDialog.setCancelable(false);
            mMainProgressDialog.setCanceledOnTouchOutside(false);
        }
        mMainProgressDialog.show();
    }

    /**
     * The reference is cleared only when the dialog was showing, so the next loadProgressDialog
     * builds a new dialog with its own message.
     */
    public void dismissProgressDialog() {
        if (null != mMainProgressDialog && mMainProgressDialog.isShowing()) {
            mMainProgressDialog.dismiss();
            mMainProgressDialog = null;
        }
    }

    /**
     * Each lookup returns null if the current layout lacks that id, and the show and hide helpers
     * below then fail on that field.
     */
    protected void initTitleNavBar() {
        mTitleTextView = (TextView) findViewById(R.id.sys_title_txt);
        mBtnNavLeft = (LinearLayout) findViewById(R.id.btn_nav_left);
        mBtnNavLeftTv = (TextView) findViewById(R.id.btn_nav_left_tv);
        mBtnNavRight = (LinearLayout) findViewById(R.id.btn_nav_right);
        mBtnNavRightTv = (TextView) findViewById(R.id.btn_nav_right_tv);
        mLeftLine = (ImageView) findViewById(R.id.title_line_left);
        mRightLine = (ImageView) findViewById(R.id.title_line_right);
        small_title = (RelativeLayout) findViewById(R.id.small_title);
    }

    /**
     * INVISIBLE keeps the button's space in the bar, while hideRightNavaBtnGone collapses it.
     */
    protected void hideRightNavaBtn() {
        mBtnNavRightTv.setVisibility(View.INVISIBLE);
    }

    protected void hideRightNavaBtnGone() {
        mBtnNavRightTv.setVisibility(View.GONE);
    }

    protected void showLeftNavaBtn(int res) {
        mBtnNavLeftTv.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first, or the icon would not appear.
        Drawable leftBtnBg = getResources().getDrawable(res);
        leftBtnBg.setBounds(0, 0, leftBtnBg.getMinimumWidth(),
                leftBtnBg.getMinimumHeight());
        mBtnNavLeftTv.setCompoundDrawables(leftBtnBg, null, null, null);
        mLeftLine.setVisibility(View.VISIBLE);
        // The listener sits on the LinearLayout container, so the whole area around the text is
        // clickable.
        mBtnNavLeft.setOnClickListener(leftNavBtnListener);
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
        rightBtnBg.setBounds(0, 0, rightBtnBg.getMinimumWidth(),
                rightBtnBg.getMinimumHeight());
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
     * Both listeners only forward to the overridable hooks, so subclasses change behaviour without
     * touching the views.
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
        // The default left action closes the screen.
        finish();
    }

    /**
     * Its public void (View) signature lets a layout name it as an android:onClick handler.
     */
    public void back(View view) {
        finish();
    }
}
