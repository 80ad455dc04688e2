/*
 * Entry screen whose title bar shows the app name and a right text button that opens
 * UpdateDeviceCodeActivity. A register button opens RegisterActivity. onCreate calls findViewById,
 * setListener and init in that order, because the listener needs the button that was looked up.
 * Both navigations are skipped when CtUtil.isFastDoubleClick reports a repeat tap.
 */
package com.velviro.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.fenbevel.R;

public class LoginActivity extends BaseActivity implements android.view.View.OnClickListener {
    
    private static final String TAG = LoginActivity.class.getSimpleName();
    
    private Button registerButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_login_layout);
        // Runs before init, which writes to mTitleTextView and shows the right button.
        initTitleNavBar();
        
        findViewById();
        setListener();
        init();
    }
    
    @Override
    protected void findViewById() {
        registerButton = (Button) findViewById(R.id.goto_register_btn);
    }
    
    @Override
    protected void setListener() {
        registerButton.setOnClickListener(this);
    }
    
    @Override
    protected void init() {
        mTitleTextView.setText(R.string.app_name);
        showRightTxtBtn(getResources().getString(R.string.ct_update_code_imei_text));
        
    }

    @Override
    protected void HandleRightNavBtn() {
        if (!CtUtil.isFastDoubleClick()) {
            startActivity(new Intent(LoginActivity.this, UpdateDeviceCodeActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        if (!CtUtil.isFastDoubleClick()) {
            // Only goto_register_btn has this activity as its listener, so any other id falls to
            // default and does nothing.
            switch (view.getId()) {
                case R.id.goto_register_btn:
                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                    break;

                default:
                    break;
            }
        }
    }
    
}
