/*
 * Shows the personal-centre grid. Parallel arrays of icons, names and target activities become
 * MySelfViewBean tiles, and a tap starts the tile's activity once a bound compound is confirmed.
 * When the bound user has more than one compound, a right-hand title button leads to the
 * compound-binding list.
 */
package com.velviro.base.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velviro.base.BaseFragment;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.activity.BindCompoundsListActivity;
import com.velviro.base.ui.adapter.MySelfAdapter;
import com.velviro.base.ui.bean.MySelfViewBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.casuallyphoto.activity.CasuallyPhotoLogListActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.internalcomplaints.activity.InternalComplaintsLogListActivity;
import com.velviro.myself.activity.AboutUsActivity;
import com.velviro.myself.activity.MySettingActivity;
import com.velviro.myself.activity.MyUserInfoActivity;
import com.velviro.shop.activity.OrderListActivity;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class MySelfFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private static final String TAG = MySelfFragment.class.getSimpleName();

	private CtMainActivity activity;

	private GridView gridView;

	private MySelfAdapter adapter;
	private View rootView;
	private List<MySelfViewBean> beans = new ArrayList<MySelfViewBean>();

	private int[] functionIcons = new int[] {//
	R.drawable.ct_icon_myuser, //
			R.drawable.ct_icon_myredbag, //
			R.drawable.main_record, //
			R.drawable.ct_icon_mycomplaint,//
			R.drawable.ct_acceptance_n,//
			R.drawable.ct_icon_aboutus //
	};

	// 功能名称
	private String[] functionNames = new String[] {//
	"我的信息", //
			"我的订单", //
			"随手拍记录", //
			"内部投诉记录",//
			"设置", //
			"关于我们" //
	};

	// 功能模块的activity
	private Class[] activityClasses = new Class[] {//
	MyUserInfoActivity.class, //
			OrderListActivity.class,//
			CasuallyPhotoLogListActivity.class, //
			InternalComplaintsLogListActivity.class, //
			MySettingActivity.class, //
			AboutUsActivity.class, //
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ct_fragment_userinfo, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The activity is cast to CtMainActivity before the views are wired, because initData and
		// the tap handler pass it to CtUtil and to each Intent.
		activity = (CtMainActivity) this.getActivity();

		// 初始化标题栏
		initTitleNavBar(rootView);

		findViewById();
		setListener();
		initData();
	}

	@Override
	protected void findViewById() {
		gridView = (GridView) rootView.findViewById(R.id.myself_gridView);
	}

	@Override
	protected void setListener() {
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		mTitleTextView.setText(R.string.ct_myself_tab_text);

		// The switch button appears only when the user's compound list holds at least two entries.
		// A null user or list, or a single compound, leaves it hidden.
		UserBean userBean = CtUtil.getBindUserBean(activity);
		if (userBean != null && userBean.getCompoundsList() != null
				&& userBean.getCompoundsList().size() > 1) {// 用户多于一个小区绑定的情况，显示小区切换按钮
			showRightTxtBtn(getResources().getString(
					R.string.ct_bind_compounds_text));
		}

		// The loop runs over functionIcons.length, so functionNames and activityClasses need at
		// least as many entries, in the same order. Tile j then opens activityClasses[j].
		for (int j = 0; j < functionIcons.length; j++) {
			MySelfViewBean bean = new MySelfViewBean();
			bean.setFunctionPics(functionIcons[j]);
			bean.setFunctionName(functionNames[j]);
			bean.setActivityClass(activityClasses[j]);
			beans.add(bean);
		}
		adapter = new MySelfAdapter(activity, beans);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void HandleRightNavBtn() {
		Intent it = new Intent(activity, BindCompoundsListActivity.class);
		startActivity(it);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// A tap that isFastDoubleClick reports as coming too soon after the previous one is
		// dropped.
		if (CtUtil.isFastDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (beans != null) {
			MySelfViewBean viewBean = beans.get(position);
			if (viewBean != null) {
				// Every tile here requires a bound compound; on the home grid the needCheckBind
				// flags decide instead. When the check fails, nothing is started.
				if (CtUtil.checkBindCompounds(activity)) {// 判断绑定小区
					// A tile whose class is null gets a one-button notice that the feature is
					// coming soon instead of a screen.
					if (viewBean.getActivityClass() != null) {
						Intent intent = new Intent(activity,
								viewBean.getActivityClass());
						startActivity(intent);
					} else {
						CtUtil.showYesNoDialog(
								activity,
								null,
								"功能即将开放",
								null,
								"好的",
								null,
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										dialog.cancel();
									}
								});
					}
				}
			}
		}
	}

}
