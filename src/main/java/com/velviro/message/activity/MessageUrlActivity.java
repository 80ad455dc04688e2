/*
 * Shows the web page linked from a message in a WebView that is created in code and added to a
 * layout container. onCreate runs findViewById before init, so the WebView exists before
 * initWebView configures it and loadMessageUrl loads the URL taken from the intent's parcelable
 * message. Network state is checked first; with no connection, or when the page reports an error,
 * a placeholder view is shown. The Back key steps back through the WebView history before leaving,
 * and onDestroy tears the WebView down.
 */
package com.velviro.message.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.NetUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.message.bean.MessagerBean;
import com.fenbevel.R;

public class MessageUrlActivity extends BaseActivity {

    private MessageUrlActivity thisActivity;
    @Bind(R.id.ct_no_info_view)
    LinearLayout ct_no_info_view;
    private WebView webView;
    private WebSettings webSettings;
    @Bind(R.id.message_webview_ll)
    LinearLayout message_webview_ll;
    private MessagerBean messagerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_message_layout);
        thisActivity = this;
        // Must precede findViewById, which adds the WebView to message_webview_ll, a field set
        // only by this bind call.
        ButterKnife.bind(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        // Built in code rather than declared in the layout, so onDestroy releases it explicitly.
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        message_webview_ll.addView(webView);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_detail_title);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        Intent intent = getIntent();
        if (intent != null) {
            // Read before loadMessageUrl, which takes the URL from messagerBean.
            messagerBean = intent.getParcelableExtra("messager_obj");
        }
        // Settings and the client are installed before loading so the first load already uses
        // them.
        initWebView();
        loadMessageUrl();
    }

    /**
     * 加载页面
     */
    private void loadMessageUrl() {
        // Refreshes GlobalVariables.net_mode, which the check below reads.
        NetUtils.setNetMode(thisActivity);
        // 判断网络是否连接
        if (GlobalVariables.net_mode == 0) {
            ct_no_info_view.setVisibility(View.VISIBLE);
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
        } else {
            // The dialog is closed by onPageFinished or onReceivedError.
            loadProgressDialog("正在加载");
            if (!StringUtils.isBlank(messagerBean.getWyUrls())) {
                webView.loadUrl(messagerBean.getWyUrls());
            } else {
                ToastUtils.showLongToast(thisActivity, "链接为空");
            }
        }
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        webSettings = webView.getSettings();
        // 4.4以下先不自动加载图片，页面加载完成后再打开
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag = false;
                // tel: links go to CtUtil.callPhoneTwo and return true so the WebView does not
                // load them itself; other URLs get the default client behaviour.
                if (url.startsWith("tel:")) {
                    CtUtil.callPhoneTwo(thisActivity, url);
                    flag = true;
                } else {
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
                // Turns image loading back on for pre-KitKat devices, where initWebView switched
                // it off so the page text renders first.
                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
                if (webView != null && !webView.isShown()) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                dismissProgressDialog();
                // Shows the same placeholder used when offline.
                ct_no_info_view.setVisibility(View.VISIBLE);
                ToastUtils.showLongToast(thisActivity, "加载失败，请稍后再试");
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only a first Back press (repeat count 0) with history available navigates back; held-key
        // repeats and other keys go to the default handler.
        if (webView != null && webView.canGoBack() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
		{
			webView.goBack();
			flag = true;
		} else 
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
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
	protected void onDestroy()
	{
		// removeAllViews then destroy releases the WebView; nulling the field makes the null
		// checks in onKeyDown and onPageFinished skip it afterwards.
		if (webView != null)
		{
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
		System.exit(0);
	}

}
