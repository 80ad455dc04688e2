/*
 * Shows a document in a WebView, loading the URL given in the intent extra "urlFull". onCreate
 * sets the layout and title bar, then creates the WebView and adds it to its container, then runs
 * init. init configures the WebView and attaches its client before the first load, so page events
 * arrive from the start. A progress dialog opens when loading begins and closes when the page
 * finishes or fails; the empty-state view appears when offline or on error. Back presses step
 * through WebView history before leaving.
 */
package com.velviro.docapprove.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.NetUtils;
import com.velviro.common.util.ToastUtils;
import com.fenbevel.R;

/**
 * 界面功能描述：office文件预览
 */
public class OfficePreviewActivity extends BaseActivity {
    private static final String TAG = OfficePreviewActivity.class.getSimpleName();
    private OfficePreviewActivity activity;
    private WebView webView;
    private WebSettings webSettings;
    private LinearLayout webViewContainer;
    private LinearLayout noInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_officepreview_layout);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        noInfoView = (LinearLayout) findViewById(R.id.ct_no_info_view);
        webViewContainer = (LinearLayout) findViewById(R.id.officepreview_webview_ll);
        // The WebView is built in code and stretched to fill the container, so this activity owns
        // it and tears it down in onDestroy.
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(webView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        mTitleTextView.setText("查看附件");
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // Must be set before loadPage, which passes it to NetUtils and to the error toast.
        activity = this;
        // 初始化加载WebView
        initWebView();
        Intent intent = getIntent();
        // With no intent nothing is loaded and the container stays blank.
        if (intent != null) {
            String urlpath = intent.getStringExtra("urlFull");
            loadPage(urlpath);
        }
    }

    private void loadPage(String url) {
        // 网络正常才加载
        NetUtils.setNetMode(activity);
        // setNetMode refreshes the shared GlobalVariables.net_mode; 0 takes the offline branch,
        // which never opens the progress dialog, so onPageFinished has nothing to close.
        if (GlobalVariables.net_mode == 0) {
            noInfoView.setVisibility(View.VISIBLE);
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
        } else {
            loadProgressDialog("正在加载");
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        webSettings = webView.getSettings();
        // From 4.4 on, images load together with the page; on older releases they start off and
        // onPageFinished switches them on, so text appears first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        // wideviewport就是html的meta标签的viewport属性,（这个属性是针对屏幕的宽度说的）
        webSettings.setUseWideViewPort(true);
        // 是否自适应
        webSettings.setLoadWithOverviewMode(true);
        // 是否支持js
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
                // After the first finished page the setting is true, so later pages skip this
                // step.
                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
                if ((null != webView) && !webView.isShown()) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Closes the dialog opened in loadPage and shows the same empty view as the
                // offline branch, with a different toast.
                dismissProgressDialog();
                noInfoView.setVisibility(View.VISIBLE);
                ToastUtils.showLongToast(activity, "加载失败，请稍后再试");
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first down event of a press counts (repeat count 0), so holding the key steps
        // back one page; with no history, the default handling takes over.
        if ((webView != null) && webView.canGoBack() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removing child views before destroy releases the WebView's content; nulling the field
        // makes the null check in onKeyDown hold afterwards.
        if (null != webView) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        System.exit(0);
    }

}
