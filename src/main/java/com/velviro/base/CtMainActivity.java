/*
 * Main screen with four tabs driven by MainFragmentIndicator. Selecting a tab calls onIndicate,
 * which swaps a newly created fragment into the container and records the active tab in
 * GlobalVariables.curIndicator. init selects tab 0 on the indicator and calls onIndicate itself so
 * that the first page appears.
 */
package com.velviro.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fenbevel.R;
import com.velviro.base.ui.fragment.IndexFragment;
import com.velviro.base.ui.fragment.MySelfFragment;
import com.velviro.base.ui.fragment.TaskFragment;
import com.velviro.base.view.MainFragmentIndicator;
import com.velviro.common.util.GlobalVariables;
import com.velviro.em.ui.fragment.CtContactListFragment;

/**
 * 主页: 首页 / 工单 / 会话 / 我的 四个标签
 */
public class CtMainActivity extends BaseActivity implements MainFragmentIndicator.OnIndicateListener {

    public MainFragmentIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_main);
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        mIndicator = (MainFragmentIndicator) findViewById(R.id.main_indicator);
    }

    @Override
    protected void setListener() {
        mIndicator.setOnIndicateListener(this);
    }

    @Override
    protected void init() {
        mIndicator.clearAndSetTabSelection(0);
        // onIndicate does not use its view argument, so null is passed for the initial load.
        onIndicate(null, 0);
    }

    /**
     * 切换标签: 每次换上新的页面
     */
    @Override
    public void onIndicate(View v, int position) {
        Fragment fragment;
        // Positions 1 to 3 map to tasks, contacts and the personal page; any other value,
        // including 0, shows the index page.
        switch (position) {
            case 1:
                fragment = new TaskFragment();
                break;
            case 2:
                fragment = new CtContactListFragment();
                break;
            case 3:
                fragment = new MySelfFragment();
                break;
            default:
                fragment = new IndexFragment();
                break;
        }
        // 新页面自己在创建时加载; curIndicator 之后才设(再点工单页时也是), 以免工单页的 onResume 再发一遍
        GlobalVariables.curIndicator = -1;
        // commitNow runs the transaction synchronously, so the new fragment's callbacks during it
        // still see -1, before position is stored on the next line.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();
        GlobalVariables.curIndicator = position;
    }
}
