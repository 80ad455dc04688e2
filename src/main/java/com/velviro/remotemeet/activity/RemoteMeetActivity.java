/*
 * Presents a two-row menu that reuses the hand-cart path layout and adapter. Each row pairs an
 * icon and a label with a target activity class. Tapping a row starts that activity, and only the
 * add-contact screen gets an extra.
 */
package com.velviro.remotemeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.em.ui.activity.CtAddContactActivity;
import com.velviro.handcar.adapter.HandCarPathAdapter;
import com.velviro.handcar.bean.HandCarPathViewBean;
import com.velviro.myself.activity.CtEmContactActivity;
import com.fenbevel.R;

import java.util.Arrays;

/**
 * 远程会议: 会议联系人、添加联系人
 */
public class RemoteMeetActivity extends BaseActivity {
    private RemoteMeetActivity activity;
    /**
     * Kept as a field because the click listener indexes it by position.
     */
    private HandCarPathViewBean[] items;
    private RecyclerView idRecycler;
    private HandCarPathAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_handcarpath);
        activity = this;
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        idRecycler = (RecyclerView) findViewById(R.id.idRecycler);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_grid_remoteMeet);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        items = new HandCarPathViewBean[]{
                new HandCarPathViewBean(R.drawable.yuan_cheng_hui_yi, "会议联系人", CtEmContactActivity.class),
                new HandCarPathViewBean(R.drawable.yuan_cheng_hui_yi, "添加联系人", CtAddContactActivity.class)};

        // The adapter is built from Arrays.asList over this same array, so adapter positions and
        // array indices always match.
        adapter = new HandCarPathAdapter(Arrays.asList(items));
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, items[position].getActivityClass());
                // Compared by exact class identity. Only the add-contact row gets TagFrom set to
                // 0; the contact-list row starts with no extras.
                if (items[position].getActivityClass() == CtAddContactActivity.class) {
                    intent.putExtra("TagFrom", 0);
                }
                startActivity(intent);
            }
        });
    }
}
