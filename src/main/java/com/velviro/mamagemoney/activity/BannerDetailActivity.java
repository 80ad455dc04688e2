/*
 * Activity that shows a banner's target page in a WebView. onCreate binds views, then runs
 * findViewById, which builds the WebView in code and adds it to its container. It then runs init,
 * which configures the WebView and either loads the URL from the "bannerGoToUrl" extra or shows
 * the empty-state view when there is no network. The WebViewClient hides the progress dialog when
 * a page finishes or fails, and onDestroy tears the WebView down.
 */
package com.velviro.mamagemoney.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.NetUtils;
import com.velviro.common.util.ToastUtils;
import com.fenbevel.R;

/**
 * use : 横幅广告详情页面跳转
 */
public class BannerDetailActivity extends BaseActivity {

    @Bind(R.id.banner_detail_webview_ll)
    LinearLayout banner_detail_webview_ll;

    @Bind(R.id.ct_no_info_view)
    LinearLayout ct_no_info_view;

    private WebView webView;
    private WebSettings webSettings;
    /**
     * Holds this activity so the anonymous WebView listeners can pass it as a Context.
     */
    private BannerDetailActivity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_bannerdetail_layout);
        activity = this;
        // Must come before findViewById, which adds the WebView into banner_detail_webview_ll.
        ButterKnife.bind(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        banner_detail_webview_ll.addView(webView);
    }

    @Override
    protected void setListener() {}

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.app_name);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // Settings and listeners are applied before checkNetAndLoad, so the first page load
        // already uses them.
        initWebView();
        checkNetAndLoad();
    }

    private void checkNetAndLoad() {
        NetUtils.setNetMode(activity);
        // NetUtils.setNetMode runs first so that net_mode is current. A value of 0 is treated as
        // no connection, so nothing is loaded and the empty-state view is shown.
        if(GlobalVariables.net_mode == 0){
            ct_no_info_view.setVisibility(View.VISIBLE);
            ToastUtils.showOnceLongToast(this,R.string.ct_net_is_no_connect);
        }else{
            String bannerGoToUrl = getIntent().getStringExtra("bannerGoToUrl");
            loadProgressDialog("正在加载");
            webView.loadUrl(bannerGoToUrl);
        }

    }

    /***
     * 初始化 webview 设置。
     */
    @SuppressWarnings("deprecation")
    private void initWebView() {
        webSettings = webView.getSettings();
        // Below API 19, images start disabled and are turned on in onPageFinished, so page text
        // appears before images load.
        if(android.os.Build.VERSION.SDK_INT >= 19){
            webSettings.setLoadsImagesAutomatically(true);
        }else{
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
                if(!webSettings.getLoadsImagesAutomatically()){
                    webSettings.setLoadsImagesAutomatically(true);
                }
                if (webView != null && !webView.isShown()) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This deprecated signature is why initWebView carries
                // @SuppressWarnings("deprecation").
                dismissProgressDialog();
                ct_no_info_view.setVisibility(View.VISIBLE);
                ToastUtils.showLongToast(activity,"加载失败，请稍后再试");
            }

        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                LogUtils.d(TAG, "DownloadListener============" + url);
                // The suffix match is case-sensitive, so only URLs ending in lower-case ".apk" are
                // handed off; other downloads are only logged.
                if (url.endsWith(".apk")) {
                    CtUtil.downLoadOnService(activity, url);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with WebView history steps back a page and consumes the event. A first back
        // press without history finishes the activity. Repeated back events (repeat count above 0)
        // fall through to super only.
        if (webView != null && webView.canGoBack()
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // webView is nulled after destroy so the null checks in onKeyDown and onPageFinished skip
        // it.
        if (webView!=null){
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        System.exit(0);
    }
}
