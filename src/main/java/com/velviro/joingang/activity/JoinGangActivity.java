/*
 * Shows two static text pages under a two-tab header, with the tab strip and the ViewPager kept in
 * step both ways. A tab click moves the pager to that index. A swipe reselects the matching tab
 * through onPageSelected. The titles and body texts are parallel arrays: index 0 is the notice and
 * index 1 is the process.
 */
package com.velviro.joingang.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velviro.base.BaseActivity;
import com.velviro.common.view.FragmentTopTabIndicate;
import com.velviro.joingang.adapter.JoinGangPagerAdapter;
import com.fenbevel.R;

/**
 * 入伙：入伙须知 / 入伙流程 两页（FrangmentA）
 */
public class JoinGangActivity extends BaseActivity implements FragmentTopTabIndicate.TopTabIndicateInterface {

    /**
     * Index-aligned with args, and the tab labels use positions 0 and 1, so both arrays must keep
     * exactly two entries in the same order.
     */
    private String[] titles = new String[]{"入伙须知", "入伙流程"};
    private String[] args = new String[]{
            "业主办理入伙手续时，请携带购房合同、身份证原件及复印件；委托他人办理的，另需提供委托书及受托人身份证。",
            "1.资料审核\n2.签订物业服务协议\n3.缴纳相关费用\n4.领取钥匙\n5.验房交接"};

    private FragmentTopTabIndicate topTab;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_joingang);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        topTab = (FragmentTopTabIndicate) findViewById(R.id.id_join_top_tab);
        viewPager = (ViewPager) findViewById(R.id.id_join_viewpager);
    }

    @Override
    protected void setListener() {
        topTab.setTabClickListener(this);
        // Without this listener a swipe would change the page but leave the old tab highlighted.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                topTab.clearAndsetTabSelection(position);
            }
        });
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_join_gang_title_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        topTab.getIdTabLeftTv().setText(titles[0]);
        topTab.getIdTabRightTv().setText(titles[1]);
        viewPager.setAdapter(new JoinGangPagerAdapter(getSupportFragmentManager(), titles, args));
        // Selects the first tab at start so the header matches the pager's initial page 0.
        topTab.clearAndsetTabSelection(0);
    }

    @Override
    public void onTabClickListener(View v, int index) {
        viewPager.setCurrentItem(index);
    }
}
