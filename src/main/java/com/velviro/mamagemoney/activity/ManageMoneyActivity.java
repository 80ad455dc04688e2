/*
 * Shows a fixed three-row list of financial partners, each row pairing an icon and title with a
 * link URL read from cached banner JSON. onCreate sets the layout before ButterKnife binding so
 * the ListView field resolves. init then fills urls from the stored banner entries and hands the
 * icon, title and url arrays to the list adapter, which opens the chosen link.
 */
package com.velviro.mamagemoney.activity;

import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.IndexBannerBean;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.mamagemoney.adapter.ManagerMoneyListAdapter;
import com.fenbevel.R;

/**
 * 管理资金页面
 */
public class ManageMoneyActivity extends BaseActivity {
	private static final String TAG = ManageMoneyActivity.class.getSimpleName();
	private ManageMoneyActivity activity;

	@Bind(R.id.managermoney_lv)
	ListView managermoney_lv; // 管理资金页面 ListView

	private int[] icons = new int[] { R.drawable.icon_hxzq, R.drawable.icon_zgrs, R.drawable.icon_rjs }; // ListView 展示时的图片顺序
	private String[] titles = new String[] { "华西证券", "中国人寿", "融金所" }; // 标题

	/**
	 * Filled by init from banners with bid 0, 1 and 3; a slot stays null if no stored banner has
	 * that bid.
	 */
	private String[] urls = new String[3]; // 地址

	private ManagerMoneyListAdapter adapter; // 管理资金 ListView 适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_managermoney_layout);
		activity = this;
		// Must come after setContentView, or managermoney_lv cannot be found.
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
		mTitleTextView.setText(R.string.ct_manage_money_matters_tv_text);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

		List<IndexBannerBean> indexBannerBeansList = IndexBannerBean.formatIndexBannerData(PreferencesUtils.getString(activity, "jkey_banner_json_data"));
		// banner 的 bid 0、1、3 依次对应列表中的第 0、1、2 项
		for (IndexBannerBean indexBannerBean : indexBannerBeansList) {
			// The bid string is parsed as an int, so a non-numeric bid throws
			// NumberFormatException. Bids such as 2 are skipped, and a repeated bid overwrites the
			// earlier URL.
			switch (Integer.parseInt(indexBannerBean.getBid())) {
			case 0:
				urls[0] = indexBannerBean.getAndroidGotoUrl();
				break;
			case 1:
				urls[1] = indexBannerBean.getAndroidGotoUrl();
				break;
			case 3:
				urls[2] = indexBannerBean.getAndroidGotoUrl();
				break;

			default:
				break;
			}
		}
		adapter = new ManagerMoneyListAdapter(activity, icons, titles, urls);
		managermoney_lv.setAdapter(adapter);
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
