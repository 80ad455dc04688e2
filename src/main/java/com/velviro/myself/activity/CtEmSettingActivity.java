/*
 * Hosts a SettingsFragment in R.id.container of the chat setting layout and has no views or
 * listeners of its own.
 */
package com.velviro.myself.activity;

import android.os.Bundle;

import com.velviro.base.BaseActivity;
import com.velviro.em.ui.fragment.SettingsFragment;
import com.fenbevel.R;

/**
 * my setting 设置页面入口
 */
public class CtEmSettingActivity extends BaseActivity {

    private CtEmSettingActivity activity;
    private SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_chat_setting);
        activity=this;
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        //init fragment of chat_setting
        settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (settingsFragment == null) {
            settingsFragment =new SettingsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, settingsFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
