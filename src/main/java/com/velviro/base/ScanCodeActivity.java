/*
 * QR scanning screen. It binds the scanner view and registers itself as that view's delegate. It
 * then sets up the title bar with a right button that toggles the flashlight, and requests
 * permissions, starting location once they are granted. The camera runs between onStart and
 * onStop. A successful scan vibrates and returns the decoded text under the "result" extra with
 * RESULT_OK before the screen closes.
 */
package com.velviro.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LocationUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PermissionRequestUtil;
import com.fenbevel.R;

public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @Bind(R.id.zxingview)     //二维码扫描布局
    QRCodeView mQRCodeView;

    //打开闪光灯状态
    private boolean flashlightOn;
    private ScanCodeActivity scanActivity;
    private PermissionRequestUtil permissionRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_scancode);
        scanActivity = this;
        // Must come before setListener, because setListener uses mQRCodeView.
        ButterKnife.bind(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_qrcode_hint_text);

        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getString(R.string.scanOpenLightText));

        // On failure the callback asks again, so the user keeps being prompted until the request
        // succeeds or the screen is left.
        permissionRequest = new PermissionRequestUtil(this,
                new PermissionRequestUtil.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        // When location is off, openGPS is called first. startLocation runs in
                        // either case.
                        if (!LocationUtil.getInstance().isOpen(scanActivity)) {
                            LocationUtil.getInstance().openGPS(scanActivity);
                        }
                        LocationUtil.getInstance().startLocation();
                    }

                    @Override
                    public void onFailure() {
                        permissionRequest.requestOtherTwo();
                    }
                });

        permissionRequest.requestOtherTwo();

    }

    @Override
    protected void HandleRightNavBtn() {
        // Ignores rapid repeat taps so the flashlight state and the label cannot get out of step.
        if (CtUtil.isFastDoubleClick()) return;
        if (flashlightOn) {
            mQRCodeView.closeFlashlight();
            flashlightOn = false;
            mBtnNavRightTv.setText(R.string.scanOpenLightText);
        } else {
            mQRCodeView.openFlashlight();
            flashlightOn = true;
            mBtnNavRightTv.setText(R.string.scanCloseLightText);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started before the scan rectangle and spotting. onStop undoes this in
        // reverse, stopping spotting before the camera.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopSpot();
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the activity itself is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    //振动效果
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        assert vibrator != null;
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.d("ScanCodeActivity", "result:" + result);
        vibrate();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        intent.putExtras(bundle);
        // The result is set before closing so the calling screen receives the scanned text.
        this.setResult(RESULT_OK, intent);
        ActivityCollector.newInStance().finishActivity();
    }

    //当前打开相机失败
    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged. The screen stays open and no result is set.
        LogUtils.d("ScanCodeActivity", "打开相机出错");
    }

    //再次打开权限
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request code 100 re-runs the permission request, while other codes are only passed
            // to super.
            case 100:
                permissionRequest.requestOtherTwo();
                break;
        }
    }
}
