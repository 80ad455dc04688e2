/*
 * Shows the device's current coordinates. Location updates run only while the screen is resumed.
 * Results arrive as Integer events on the bus registered in init, and they update a single text
 * view.
 */
package com.velviro.remotelocation.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LocationUtil;
import com.velviro.common.util.LogUtils;
import com.fenbevel.R;

/**
 * 远程定位: 显示本机当前位置
 */
public class RemoteLocationActivity extends BaseActivity {
    private static final String TAG = RemoteLocationActivity.class.getSimpleName();
    private TextView locationTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_remote_location);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        locationTv = (TextView) findViewById(R.id.id_tv_location);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_grid_remoteLocation);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        CtUtil.registerEventBus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started in onResume and stopped in onPause, so the shared LocationUtil singleton does
        // not keep locating after the screen leaves the foreground.
        LocationUtil.getInstance().startLocation();
    }

    @Override
    protected void onPause() {
        LocationUtil.getInstance().stopLocation();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in init so the activity is not left registered after it is
        // destroyed.
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }

    /**
     * Receives Integer codes from the bus; any value other than the two handled cases falls to the
     * default branch and is ignored.
     */
    public void onEventMainThread(Integer what) {
        switch (what) {
            // 定位成功
            case 9:
                // Joins longitude then latitude with a comma. For example, 120.5 and 30.25 give
                // "120.5,30.25", which is placed into the formatted location string.
                String coordinates = LocationUtil.getInstance().getmAMapLocation().getLongitude() + ","
                        + LocationUtil.getInstance().getmAMapLocation().getLatitude();
                LogUtils.d(TAG, "定位成功:经纬度为" + coordinates);
                locationTv.setText(getString(R.string.ct_grid_location, coordinates));
                break;
            // 定位失败
            case 16:
                LogUtils.d(TAG, "定位失败--------------");
                locationTv.setText(R.string.ct_grid_locationFailed);
                break;
            default:
                break;
        }
    }
}
