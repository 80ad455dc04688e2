/*
 * Shows the detail of one photo ticket log passed in through the launching intent. onCreate
 * inflates the layout, binds the grid's item click, looks up the views, sets the click listener
 * and then fills the screen. fillData copies the ticket's code, time, content and status into text
 * views, takes name and phone from the bound user, and builds adapters for the photo grid and the
 * progress list. A tap on the detail row flips the progress list between shown and hidden. A tap
 * on a photo opens an image pager over the same list of URLs.
 */
package com.velviro.casuallyphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.velviro.base.BaseActivity;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.casuallyphoto.adapter.CasuallyPhotoProgressListAdapter;
import com.velviro.casuallyphoto.adapter.CasuallyPhotologdetailPhotoAdapter;
import com.velviro.casuallyphoto.bean.CasualllyPhotoTicketLogBean;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.view.MyScrollListView;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Arrays;

public class CasuallyPhotoLogDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = CasuallyPhotoLogDetailActivity.class
			.getSimpleName();

	/**
	 * Kept as the Context for utilities, adapters and the intents built below.
	 */
	private CasuallyPhotoLogDetailActivity activity;


	private ScrollView scrollView;
	private TextView codeTv, dateTv, personTv, phoneTv, contentTv, statusTv;
	private LinearLayout queryDetailLl;
	private ImageView queryDetailImg;
	private MyScrollListView logListView;
	private CasuallyPhotoProgressListAdapter progressAdapter;
	private GridView photoGridView;
	private CasuallyPhotologdetailPhotoAdapter photoAdapter;

	private CasualllyPhotoTicketLogBean ticketLog;
	private UserBean userBean;
	private String[] statusArray;

	/**
	 * True means the next tap on the detail row shows the progress list; each tap flips it.
	 */
	private boolean logExpanded = true;

	/**
	 * Shared by the photo adapter and the pager intent; it stays empty when the ticket has no
	 * picture URLs.
	 */
	private ArrayList<String> photoUrls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_casuallylog_detail_layout);
		activity = this;

		// Runs after setContentView because it looks views up in the inflated layout; it installs
		// the grid's item click listener.
		ButterKnife.bind(this);

		initTitleNavBar();

		// Must precede setListener and init, which use the fields assigned here.
		findViewById();

		setListener();

		init();
	}

	@Override
	protected void findViewById() {
		scrollView = (ScrollView) findViewById(R.id.complaints_detail_log_scrollView);
		codeTv = (TextView) findViewById(R.id.complaints_code_tv);
		dateTv = (TextView) findViewById(R.id.complaints_date_tv);
		personTv = (TextView) findViewById(R.id.complaints_person_tv);
		phoneTv = (TextView) findViewById(R.id.complaints_phone_tv);
		contentTv = (TextView) findViewById(R.id.complaints_content_tv);
		statusTv = (TextView) findViewById(R.id.complaintslog_status_tv);
		queryDetailLl = (LinearLayout) findViewById(R.id.complaints_query_detail_ll);
		queryDetailImg = (ImageView) findViewById(R.id.complaints_query_detail_img);
		logListView = (MyScrollListView) findViewById(R.id.complaintslog_list_listview);
		photoGridView = (GridView) findViewById(R.id.complaints_photo_gridview);
	}

	@Override
	protected void setListener() {
		queryDetailLl.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// 标题栏
		mTitleTextView.setText(R.string.ct_casually_photo_log_detail_title);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		// Starts the page at its top.
		scrollView.smoothScrollTo(0, 0);

		statusArray = getResources().getStringArray(
				R.array.ct_repair_status_array);

		// Name and phone on the page come from this user, not from the ticket.
		userBean = CtUtil.getBindUserBean(activity);

		Intent intent = getIntent();
		// fillData needs statusArray and userBean, which are set above, so those steps must stay
		// before this call.
		if (intent != null) {
			ticketLog = intent
					.getParcelableExtra("casualllyPhotoLog_obj");
			fillData();
		}
	}

	private void fillData() {
		codeTv.setText(ticketLog.getCode());
		dateTv.setText(ticketLog.getGetTime());
		personTv.setText(userBean.getName());
		phoneTv.setText(userBean.getPhone());
		contentTv.setText(ticketLog.getContext());
		// The label shown here is read back below and passed to the progress adapter as the
		// current status text.
		statusTv.setText(CtUtil.getStatus(activity, ticketLog.getStatus()));

		String urls = ticketLog.getPicUrls();
		// With no URLs the grid is hidden but still gets an adapter over the empty list.
		if (StringUtils.isBlank(urls)) {
			photoGridView.setVisibility(View.GONE);
		} else {
			photoGridView.setVisibility(View.VISIBLE);
			photoUrls.clear();
			photoUrls.addAll(CtUtil.getPicUrlsList(urls));
		}
		photoAdapter = new CasuallyPhotologdetailPhotoAdapter(activity, photoUrls);
		photoGridView.setAdapter(photoAdapter);

		// The progress list receives every status label from the resource array, the label now
		// shown and the ticket itself.
		progressAdapter = new CasuallyPhotoProgressListAdapter(activity,
				Arrays.asList(statusArray), statusTv.getText()
				.toString(), ticketLog);
		logListView.setAdapter(progressAdapter);
	}

	@Override
	public void onClick(View v) {
		// Taps that come too soon after an earlier one are dropped.
		if (!CtUtil.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.complaints_query_detail_ll:
				toggleLog(queryDetailImg);
				break;
			}
		}
	}

	/**
	 * Shows the list with an up arrow or hides it with a down arrow, and flips the flag so the
	 * next call does the opposite.
	 */
	private void toggleLog(ImageView img) {
		if (logExpanded) {
			img.setImageResource(R.drawable.ct_window_arrow_up);
			logListView.setVisibility(View.VISIBLE);
			logExpanded = false;
		} else {
			img.setImageResource(R.drawable.ct_window_arrow_down);
			logListView.setVisibility(View.GONE);
			logExpanded = true;
		}
	}

	@OnItemClick(R.id.complaints_photo_gridview)
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Switching on the parent id lets this listener ignore any other AdapterView that calls
		// it.
		switch (parent.getId()) {
		case R.id.complaints_photo_gridview:
			Intent intent = new Intent(activity, ImageViewPagerActivity.class);
			// 是否可以编辑,当前显示的位置
			intent.putExtra("isEdit", false);
			intent.putExtra("position", position);
			intent.putStringArrayListExtra("imageUrlList", photoUrls);
			startActivity(intent);
			break;
		}
	}
}
