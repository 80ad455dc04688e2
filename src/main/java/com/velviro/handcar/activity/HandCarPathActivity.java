/*
 * Shows the hand cart entry menu as a vertical list of three entries, each with an icon, a label
 * and the activity it opens. init sets the title and back button, then setupRecycler builds the
 * entries and hands them to HandCarPathAdapter. A click on a row starts the activity stored in the
 * entry at that position.
 */
package com.velviro.handcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.handcar.adapter.HandCarPathAdapter;
import com.velviro.handcar.bean.HandCarPathViewBean;
import com.fenbevel.R;

import java.util.Arrays;

/**
 * 手推车轨迹首页(区域车辆人员统计)
 */
public class HandCarPathActivity extends BaseActivity {
    private HandCarPathActivity activity;
    private static final String TAG = HandCarPathActivity.class.getSimpleName();
    /**
     * Kept as a field so the click listener can map a clicked position back to the target activity
     * of that entry.
     */
    private HandCarPathViewBean[] items;
    @Bind(R.id.idRecycler)RecyclerView idRecycler;
    private HandCarPathAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_handcarpath);
        // Binding follows setContentView so idRecycler is found in the layout before setupRecycler
        // uses it.
        ButterKnife.bind(this);
        activity = this;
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
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_handCarDoText);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        setupRecycler();
    }

    /**
     * 配置适配器
     */
    private void setupRecycler() {
        // The order of these entries is the order of the rows, and the click handler relies on
        // that order.
        items = new HandCarPathViewBean[]{
                new HandCarPathViewBean(R.drawable.nct_handcar_cj, "采集手推车", HandCarSearchActivity.class),
                new HandCarPathViewBean(R.drawable.nct_handcar_tj, "区域车辆统计", AreaHandCarInspectionsActivity.class),
                new HandCarPathViewBean(R.drawable.nct_handcar_ry, "区域人员统计", AreaEmployeeInspectionsActivity.class)};

        // Arrays.asList returns a list backed by items, so adapter positions and array indexes
        // match one to one.
        adapter = new HandCarPathAdapter(Arrays.asList(items));
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes items directly; with three entries it runs from 0 to 2, so
                // for example position 1 opens AreaHandCarInspectionsActivity.
                startActivity(new Intent(activity, items[position].getActivityClass()));
            }
        });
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
        super.onDestroy();
    }
}
