/*
 * Builds the home screen's grid of function tiles and routes taps on them to module screens.
 * initData combines four parallel arrays with the ct_functionKeys string array into IndexViewBean
 * tiles for the adapter. It also caches the bound user's authorities in GlobalVariables.keyMap and
 * asks RequestManage whether unread messages exist. A tap checks module authority by the tile's
 * key, then checks compound binding where the tile requires it, before starting the tile's
 * activity. Integer events on the event bus refresh the title and toggle the new-message icon, and
 * the subscription opened in initData is closed in onDestroy.
 */
package com.velviro.base.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velviro.attendance.activity.AttendanceActivity;
import com.velviro.base.BaseFragment;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.adapter.IndexAdapter;
import com.velviro.base.ui.bean.AuthorityBean;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.IndexViewBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.casuallyphoto.activity.CasuallyPhotoActivity;
import com.velviro.cloudtraining.activity.MessageListActivity2;
import com.velviro.collectgoods.activity.CollectGoodsActivity;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DeviceInfoUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.decorate.activity.DecorateActivity;
import com.velviro.docapprove.activity.DocApproveViewListActivity;
import com.velviro.hrrecord.activity.HRrecordActivity;
import com.velviro.internalcomplaints.activity.InternalComplaintsActivity;
import com.velviro.internalpurchase.activity.InternalPurchaseActivity;
import com.velviro.joingang.activity.JoinGangActivity;
import com.velviro.mamagemoney.activity.ManageMoneyActivity;
import com.velviro.meetsign.activity.MeetingSignActivity;
import com.velviro.message.activity.MessageListActivity;
import com.velviro.message.activity.NoticeCenterActivity;
import com.velviro.patrol.activity.PatrolActivity;
import com.velviro.recommended.activity.RecommendedListActivity;
import com.velviro.remotelocation.activity.RemoteLocationActivity;
import com.velviro.remotemeet.activity.RemoteMeetActivity;
import com.velviro.remotemonitor.activity.RemoteMonitorActivity;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private static final String TAG = IndexFragment.class.getSimpleName();

	private CtMainActivity activity;
	private Resources resources;

	private GridView gridView;
	private RelativeLayout emailLayout;
	private ImageView newEmailIcon;

	private IndexAdapter adapter;
	private View rootView;
	private String[] functionKeys;
	private UserBean userBean;

	private List<IndexViewBean> viewBeans = new ArrayList<IndexViewBean>();

	/**
	 * Icons in tile order. initData reads this array, functionNames, activityClasses and
	 * needCheckBind at the same index j, so any entry added, removed or moved in one must be
	 * matched in all four and in the ct_functionKeys resource.
	 */
	private int[] functionIcons = new int[] {//
	R.drawable.tong_zhi, //
			R.drawable.tui_jian, //
			R.drawable.kao_qin, //
			R.drawable.sui_shou_pai, //
			R.drawable.ru_huo, //
			R.drawable.zhuang_xiu, //
			R.drawable.fu_wu,//
			R.drawable.xun_cha,//
			R.drawable.shou_huo,//
			R.drawable.nei_bu_tou_su,//
			R.drawable.yun_duan_pei_xun, //
			R.drawable.yun_ban_gong,//
			R.drawable.hui_yi_qian_dao,//
			R.drawable.ren_shi_dang_an,//
			R.drawable.nei_bu_cai_gou,//
			R.drawable.yuan_cheng_hui_yi,//
			R.drawable.yuan_cheng_jian_kong,//
			R.drawable.yuan_cheng_kao_qin,//
			R.drawable.yuan_cheng_ding_wei//
	};

	// 功能名称
	private String[] functionNames = new String[] {//
	"通知", //
			"推荐", //
			"考勤", "随手拍",//
			"入伙", "装修", "服务",//
			"巡查",//
			"收货",//
			"内部投诉", //
			"云端培训", "云办公",//
			"会议签到", "人事档案",//
			"内部采购", "远程会议",//
			"远程监控",//
			"远程考勤",//
			"远程定位"//
	};

	// 功能模块的activity
	private Class[] activityClasses = new Class[] {//
	MessageListActivity.class, RecommendedListActivity.class,
			AttendanceActivity.class, CasuallyPhotoActivity.class,//
			JoinGangActivity.class, DecorateActivity.class,
			ManageMoneyActivity.class,//
			PatrolActivity.class,//
			CollectGoodsActivity.class,//
			InternalComplaintsActivity.class,//
			MessageListActivity2.class, DocApproveViewListActivity.class,//
			MeetingSignActivity.class, HRrecordActivity.class,//
			InternalPurchaseActivity.class, RemoteMeetActivity.class,//
			RemoteMonitorActivity.class,//
			AttendanceActivity.class,//
			RemoteLocationActivity.class,//		
	};

	/**
	 * 功能模块是否需要绑定小区验证
	 */
	private boolean[] needCheckBind = new boolean[] {//
	true, //通知
			false,//推荐
			true,//考勤
			true,//随手拍
			true,//入伙
			true,//装修
			true,//服务
			true,//巡查
			true,//收货
			true,//内部投诉
			true,//云端培训
			true,//云办公
			true,//会议签到
			true,//人事档案
			true,//内部采购
			false,//远程会议
			false,//远程监控
			true,//远程考勤
			false,//远程定位 
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ct_fragment_index_home, container,
				false);
		return rootView;
	}

	/**
	 * Captures the activity and its resources first because every later step uses them. The title
	 * bar is set up before initData writes the title text, and views are looked up before
	 * setListener attaches handlers to them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = (CtMainActivity) this.getActivity();
		resources = activity.getResources();

		// 初始化标题栏
		initTitleNavBar(rootView);

		findViewById();
		setListener();
		initData();
	}

	@Override
	protected void findViewById() {
		gridView = (GridView) rootView.findViewById(R.id.index_gridView);
		emailLayout = (RelativeLayout) rootView.findViewById(R.id.email_rl);
		newEmailIcon = (ImageView) rootView
				.findViewById(R.id.icon_new_email_img);
	}

	@Override
	protected void setListener() {
		gridView.setOnItemClickListener(this);
		emailLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {

		mTitleTextView.setText(R.string.app_name);
		updateTitle();
		CtUtil.registerEventBus(this);

		// The key array fixes the tile count. The loop reads index j from all four arrays, so it
		// must not be longer than them (19 entries each), and key j is what onItemClick checks
		// authority against.
		functionKeys = getResources()
				.getStringArray(R.array.ct_functionKeys);// 功能模块key

		for (int j = 0; j < functionKeys.length; j++) {
			IndexViewBean bean = new IndexViewBean();
			bean.setFunctionPics(functionIcons[j]);
			bean.setFunctionName(functionNames[j]);
			bean.setActivityClass(activityClasses[j]);
			bean.setNeedCheckBind(needCheckBind[j]);
			bean.setFunctionKey(functionKeys[j]);
			viewBeans.add(bean);
		}
		// Each authority of the bound user is put into the shared keyMap under its value, so a
		// repeated value overwrites the earlier bean, and nothing is removed here. A null user or
		// an empty list leaves the map as it was.
		userBean = CtUtil.getBindUserBean(activity);
		if (userBean != null) {
			List<AuthorityBean> authoritys = userBean.getAuthorityList();
			if (authoritys != null && authoritys.size() > 0) {
				for (AuthorityBean byKeyBean : authoritys) {
					GlobalVariables.keyMap.put(byKeyBean.getValue(), byKeyBean);
				}
			}
		}
		adapter = new IndexAdapter(activity, viewBeans);
		gridView.setAdapter(adapter);

		// The login name is the string saved under jkey_phone_imei, or the device IMEI when none
		// is stored, and the unread-message request is made with it.
		String loginName = PreferencesUtils.getString(activity,
				"jkey_phone_imei", DeviceInfoUtil
						.getAndroidDeviceInfo(activity).getImei());
		RequestManage.getInstance()
				.requestIsHaveUnReadSms(activity, loginName);

	}

	@Override
	public void onDestroy() {
		// Closes the event bus subscription opened in initData, so events stop reaching this
		// fragment once it is destroyed.
		CtUtil.unregisterEventBus(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The message entry opens the notice centre only when checkBindCompounds returns true;
		// otherwise nothing is started.
		case R.id.email_rl:
			// 判断绑定小区
			if (CtUtil.checkBindCompounds(activity)) {
				Intent intent2 = new Intent(activity,
						NoticeCenterActivity.class);
				startActivity(intent2);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (viewBeans != null) {
			// position indexes viewBeans, the same list handed to IndexAdapter, so tile order is
			// the order built in initData.
			IndexViewBean viewBean = viewBeans.get(position);
			if (viewBean != null) {
				// 先判断是否有模块权限
				if (!CtUtil
						.checkAuthority(activity, viewBean.getFunctionKey())) {
					// Without authority for the tile's key, a one-button dialog says access must
					// be requested from an administrator, and the method returns before any screen
					// is started.
					CtUtil.showYesNoDialog(
							activity,
							null,
							"您还没有此模块权限,需要向管理员申请后方可使用",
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
					return;
				}
				String needCheckBind = viewBean.isNeedCheckBind() + "";
				LogUtils.d(TAG, "isNeedCheckBind" + needCheckBind);
				if (viewBean.isNeedCheckBind()) {
					if (CtUtil.checkBindCompounds(activity)) {
						Intent intent = new Intent(activity,
								viewBean.getActivityClass());
						// Index 17 is the remote-attendance tile, which shares AttendanceActivity
						// with the attendance tile at index 2, so matching its name is what tells
						// the two apart. needCheckBind[17] is true, so the tile can only reach
						// this branch.
						if (functionNames[17].equals(viewBean.getFunctionName())) {
							intent.putExtra("type", 1);// 远程考勤以 type=1 打开考勤页
						}
						startActivity(intent);
					}
				} else {
					// Tiles flagged false (recommendation, remote meeting, remote monitoring,
					// remote location) open without a compound-binding check.
					Intent intent = new Intent(activity,
							viewBean.getActivityClass());
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Runs on the main thread for Integer codes posted on the event bus. Code 24 reloads the title
	 * and repeats the unread-message request with the same login name as initData. Codes 25 and 32
	 * show and hide the new-message icon, and other codes are ignored.
	 */
	public void onEventMainThread(Integer requestCode) {
		switch (requestCode) {
		case 24:
			updateTitle();
			String loginName = PreferencesUtils.getString(activity,
					"jkey_phone_imei", DeviceInfoUtil
							.getAndroidDeviceInfo(activity).getImei());
			RequestManage.getInstance().requestIsHaveUnReadSms(activity,
					loginName);
			break;
		case 25:// 显示消息提醒图标
			newEmailIcon.setVisibility(View.VISIBLE);
			break;
		case 32:// 隐藏消息提醒图标
			newEmailIcon.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 更新标题
	 */
	private void updateTitle() {
		// Re-reads the bound user on each call, so the title follows a compound change. With a
		// bound compound the title becomes the app name, an asterisk and the compound name.
		// Without a user or compound the current text stays.
		userBean = CtUtil.getBindUserBean(activity);
		if (userBean != null) {
			CompoundsBean currentCB = CtUtil.getBindCompoundsBean(activity,
					userBean);
			if (currentCB != null) {
				mTitleTextView.setText(getResources().getString(
						R.string.app_name)
						+ "*" + currentCB.getName());
				// The longer title is set to size 18 whenever densityDpi is not 160; at 160 the
				// existing size is kept.
				if (GlobalVariables.densityDpi != 160) {
					mTitleTextView.setTextSize(18);
				}
			}
		}
	}
}
