/*
 * Displays one company notice passed in the intent under "notice_obj", filling title, creation
 * time and body text views. onCreate calls findViewById before init, so the views exist when
 * fillNoticeData writes to them.
 */
package com.velviro.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velviro.base.BaseActivity;
import com.velviro.message.bean.NoticeBean;
import com.fenbevel.R;

/**
 * 公司内部通知-详细内容
 */
public class NoticeDetailInfoActivity extends BaseActivity {

    private static final String className = NoticeDetailInfoActivity.class.getSimpleName();
    private NoticeDetailInfoActivity thisActivity;
    /** 通知详情 **/
    private NoticeBean notice;

    private TextView titleTextView;
    private TextView createDateTextView;
    private TextView contentTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_notice_detail_info);
        thisActivity = this;
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        // The casts assume the layout declares these ids as TextViews; another view type throws
        // ClassCastException.
        titleTextView = (TextView) findViewById(R.id.detail_notice_title_tv);
        createDateTextView = (TextView) findViewById(R.id.detail_createdate_tv);
        contentTextView = (TextView) findViewById(R.id.detail_content_tv);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_detail_title);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves notice null, which fillNoticeData checks.
            notice = intent.getParcelableExtra("notice_obj");
            fillNoticeData();
        }
    }

    /**
     * 填充通知数据
     */
    private void fillNoticeData() {
        // When notice is null the three text views keep their layout defaults.
        if (notice != null) {
            titleTextView.setText(notice.getTitle());
            createDateTextView.setText(notice.getCreateTime());
            contentTextView.setText(notice.getContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
