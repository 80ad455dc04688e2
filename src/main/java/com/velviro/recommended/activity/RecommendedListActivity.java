/*
 * Sets the recommendation screen's title and back button and at once opens a one-button dialog
 * with a not-opened message; pressing the button closes the screen.
 */
package com.velviro.recommended.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.fenbevel.R;

/**
 * 推荐(本小区尚未开通)
 */
public class RecommendedListActivity extends BaseActivity {

    private RecommendedListActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_decorate);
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
        mTitleTextView.setText(R.string.ct_grid_recommended);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // Only the button labelled 好的 has a listener. It dismisses the dialog and then finishes
        // the activity, so pressing it always ends this screen.
        CtUtil.showYesNoDialog(activity, null, getString(R.string.ct_grid_notOpen), null, "好的", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
                activity.finish();
            }
        });
    }
}
