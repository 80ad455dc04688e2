/*
 * Hosts two notice lists in one container, a company-notice fragment at index 0 and a
 * personal-message fragment at index 1, and toggles between them. Both are created lazily in
 * switchFragment, added once with a tag and afterwards only hidden or shown, so their state
 * survives a switch. Tapping the title area flips to whichever fragment is hidden, the right image
 * asks the visible fragment to show its selection bar, and the left image finishes the activity
 * through ActivityCollector.
 */
package com.velviro.message.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.util.CtUtil;
import com.velviro.message.fragment.PersonNoticeFragment;
import com.velviro.message.fragment.SystemNoticeFragment;
import com.fenbevel.R;

/**
 * 公司内部通知-通知中心
 */
public class NoticeCenterActivity extends BaseActivity implements View.OnClickListener {

    private static final String className = NoticeCenterActivity.class.getSimpleName();
    private NoticeCenterActivity thisActivity;

    public UserBean mUserBean;

    /** 0：公司通知，1：个人短信 **/
    private Fragment[] fragments;

    @Bind(R.id.id_left_img)
    public ImageView id_left_img;

    @Bind(R.id.id_right_img)
    public ImageView id_right_img;

    @Bind(R.id.small_title_2)
    public RelativeLayout small_title_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_notice_center_main);
        thisActivity = this;
        // Binding must come before setListener, which uses small_title_2.
        ButterKnife.bind(this);
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
        // The title area's listener is set here because the @OnClick annotation below lists only
        // the two images.
        small_title_2.setOnClickListener(this);
    }

    @Override
    protected void init() {
        mUserBean = CtUtil.getBindUserBean(thisActivity);
        id_right_img.setImageResource(R.drawable.ct_item_list);
        id_left_img.setImageResource(R.drawable.ct_img_white_back_page_selector);
        // Two slots; switchFragment(0) fills index 0 at once, so fragments[0] is non-null from
        // here on.
        fragments = new Fragment[2];
        switchFragment(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void switchFragment(int index) {
        FragmentManager fragmentManger = getSupportFragmentManager();
        FragmentTransaction fragmentTrans = fragmentManger.beginTransaction();
        // Hides every fragment already created so only the chosen one is visible after commit.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragmentTrans.hide(fragment);
            }
        }
        switch (index) {
            case 0:
                if (fragments[0] == null) {
                    Fragment fragmentSystem = new SystemNoticeFragment();
                    fragments[0] = fragmentSystem;
                    fragmentTrans.add(R.id.id_content, fragmentSystem, "SystemFragmentTag");
                } else {
                    // This branch runs only after the personal fragment has been added, because
                    // onClick picks index 0 only when fragments[1] exists and is not hidden; its
                    // open selection bar is closed before switching.
                    if (((PersonNoticeFragment) fragments[1]).isOpenSelected) {
                        ((PersonNoticeFragment) fragments[1]).showSelectedBar(false);
                    }
                    fragmentTrans.show(fragments[0]);
                }
                break;
            case 1:
                if (fragments[1] == null) {
                    Fragment fragmentPerson = new PersonNoticeFragment();
                    fragments[1] = fragmentPerson;
                    fragmentTrans.add(R.id.id_content, fragmentPerson, "PersonFragmentTag");
                } else {
                    fragmentTrans.show(fragments[1]);
                }
                // fragments[0] was created in init, so the cast has a target; its selection bar is
                // closed when leaving it.
                if (((SystemNoticeFragment) fragments[0]).isOpenSelected) {
                    ((SystemNoticeFragment) fragments[0]).showSelectedBar(false);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, though the change is then not part of that saved state.
        fragmentTrans.commitAllowingStateLoss();
    }

    @OnClick({R.id.id_left_img, R.id.id_right_img})
    @Override
    public void onClick(View v) {
        if (CtUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.id_left_img:
                ActivityCollector.newInStance().finishActivity();
                break;
            case R.id.id_right_img:
                // The company fragment is checked first; the personal one is considered only when
                // index 0 is missing, hidden or not visible.
                if (!(fragments[0] == null) && !fragments[0].isHidden() && fragments[0].isVisible()) {
                    ((SystemNoticeFragment) fragments[0]).showSelectedBar(true);
                } else {
                    if (!(fragments[1] == null) && !fragments[1].isHidden() && fragments[1].isVisible()) {
                        ((PersonNoticeFragment) fragments[1]).showSelectedBar(true);
                    }
                }
                break;
            case R.id.small_title_2:
                // Example: after init fragments[1] is null, so the first tap picks 1; a second tap
                // finds it shown and picks 0.
                switchFragment(fragments[1] == null || fragments[1].isHidden() ? 1 : 0);
                break;
            default:
                break;
        }
    }
}
