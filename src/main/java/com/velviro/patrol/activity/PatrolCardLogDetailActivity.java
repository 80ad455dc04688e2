/*
 * Shows the ticket details of one card log entry in a list. The entries are taken from a
 * PatrolCardLogBean and the title from a PatrolLogBean, both passed as Parcelable intent extras.
 * ButterKnife binding must run before init, which fills the list, sets its empty view and sets the
 * title.
 */
package com.velviro.patrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.BaseActivity;
import com.velviro.patrol.adapter.PatrolCardLogDetailListAdapter;
import com.velviro.patrol.bean.PatrolCardLogBean;
import com.velviro.patrol.bean.PatrolLogBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolCardLogDetailActivity extends BaseActivity {

    private PatrolCardLogDetailActivity activity;
    @Bind(R.id.id_lv_cardDetailList)
    ListView idLvCardDetailList;
    @Bind(R.id.noinfo_tv)
    TextView noinfoTv;
    @Bind(R.id.id_ll_no_info_all)
    LinearLayout idLlNoInfoAll;
    /**
     * The adapter holds this same list instance, so it has to be filled before setAdapter.
     */
    private List<PatrolCardLogBean.TicketDetailsBean> ticketDetails = new ArrayList<>();
    private PatrolCardLogDetailListAdapter detailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_patrol_card_log_detail);
        this.activity = this;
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
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_patrol_card_log_detail_title_text);
        //显示白色的返回图标
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        Intent intent = getIntent();
        // Both extras are required: init dereferences each of them with no null check.
        PatrolLogBean patrollogbean = (PatrolLogBean) intent.getParcelableExtra("PatrolLogBean");
        PatrolCardLogBean patrolCardLogBean = intent.getParcelableExtra("PatrolCardLogBean");
        ticketDetails.addAll(patrolCardLogBean.getTicketDetails());
        detailAdapter = new PatrolCardLogDetailListAdapter(activity, ticketDetails);
        idLvCardDetailList.setAdapter(detailAdapter);

        // The empty-state text is set here because the same shared noinfo_tv layout is used by
        // other screens.
        noinfoTv.setText(getResources().getString(R.string.ct_patrol_card_log_detail_noInfo_text));
        // When there are no ticket details, ListView shows idLlNoInfoAll in place of the list.
        idLvCardDetailList.setEmptyView(idLlNoInfoAll);
        // Overwrites the title set at the start of init, putting the log's name in front of the
        // fixed title text.
        mTitleTextView.setText(patrollogbean.getName() + getResources().getString(R.string.ct_patrol_card_log_detail_title_text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
