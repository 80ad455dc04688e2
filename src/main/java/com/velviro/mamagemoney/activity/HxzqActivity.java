/*
 * Activity with two buttons, each tied to a fixed app package and one entry of urls. A click opens
 * that app when it is installed, and otherwise starts UpdateService to download its package from
 * the matching URL. Butter Knife binds the buttons and routes their clicks to onClick, and init
 * sets up the title bar.
 */
package com.velviro.mamagemoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.AppInfoUtil;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.ToastUtils;
import com.velviro.update.UpdateService;
import com.fenbevel.R;

public class HxzqActivity extends BaseActivity implements View.OnClickListener {
    private HxzqActivity activity;

    private static final String className = HxzqActivity.class.getSimpleName();
    /**
     * Index 0 belongs to open_btn and index 1 to trade_btn; the switch in onClick relies on this
     * order.
     */
    private String[] urls = {"http://www.downloads.example/downloads/account.apk","http://www.downloads.example/downloads/trade.apk"};

    @Bind(R.id.ct_no_info_view)
    LinearLayout ct_no_info_view;
    @Bind(R.id.open_btn)
    Button open_btn;
    @Bind(R.id.trade_btn)
    Button trade_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_hxzq_layout);
        activity = this;
        ButterKnife.bind(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }
    @Override
    protected void findViewById() {}
    @Override
    protected void setListener() {}

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.app_name);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @OnClick({R.id.open_btn,R.id.trade_btn})
    @Override
    public void onClick(View v) {
        // Clicks that CtUtil.isFastDoubleClick flags are ignored entirely, on top of the
        // debouncing the view binder already applies.
        if (!CtUtil.isFastDoubleClick()){
            switch (v.getId()){
                case R.id.open_btn:
                    // Checks for the installed app by package name; the same name is then used to
                    // launch it.
                    boolean isAppInstalled = AppInfoUtil.isAppInstalled(activity,"com.hxzq.mobile.account");
                    if (isAppInstalled){
                        AppInfoUtil.openAPK(activity,"com.hxzq.mobile.account");
                    }else{
                        downloadUpdate(urls[0]);
                    }
                    break;
                case R.id.trade_btn:
                    boolean isAppInstalled2 = AppInfoUtil.isAppInstalled(activity,"com.hxsc");
                    if (isAppInstalled2){
                        AppInfoUtil.openAPK(activity,"com.hxsc");
                    }else{
                        downloadUpdate(urls[1]);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes the URL to UpdateService in the "updateUrl" extra and toasts right after starting the
     * service, before any download progress is known.
     */
    private void downloadUpdate(String s) {
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("updateUrl", s);
        startService(intent);
        ToastUtils.showLongToast(activity,"正在下载,请耐心等待");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
