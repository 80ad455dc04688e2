/*
 * Lists notices for the user's bound community in three categories chosen by the tabs, and pages
 * through them by pulling up on the list. State lives in type, page and the messages list that the
 * adapter shows. A tab click resets page to 1 and clears the list before loading, and each
 * successful response with items adds them and moves page on. loadMessages sends page, type and
 * compoundsId as a GET request and handles the reply in Volley listeners. A code of -1 hands off
 * to RequestManage to log in again, with a callback that repeats the load.
 */
package com.velviro.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.message.adapter.MessageListAdapter;
import com.velviro.message.bean.MessagerBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MessageListActivity extends BaseActivity implements
		View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>{

	private static final String TAG = MessageListActivity.class
			.getSimpleName();
	/**村通知标题*/
	private TextView villageTab;
	/**特殊通知标题*/
	private TextView specialTab;
	/**政府通知标题*/
	private TextView governmentTab;
	private TextView  currentTitleTextView;
	private PullToRefreshListView pullToRefreshListView;
	
	/**社区ID*/
	private String compoundsId;
	/**通知集合*/
	private List<MessagerBean> messages=new ArrayList<MessagerBean>();
	/**
	 * The adapter holds the messages list by reference, so loads clear and refill that list in
	 * place and then call notifyDataSetChanged instead of replacing it.
	 */
	private MessageListAdapter adapter;
	private UserBean userBean;
	/** 当前页码 */
	private int page = 1;
	/** 通知类型 0村通知,1特殊通知,2政府通知 */
	private int type=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_message_center);
		initTitleNavBar();
		findViewById();
		setListener();
		init();
	}
	

	@Override
	protected void findViewById() {
		villageTab=(TextView) findViewById(R.id.villagemessage_tv);
		specialTab=(TextView) findViewById(R.id.specialmessage_tv);
		governmentTab=(TextView) findViewById(R.id.governmentmessage_tv);
		currentTitleTextView=(TextView) findViewById(R.id.current_message_tv);
		pullToRefreshListView=(PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
	}

	@Override
	protected void setListener() {
		villageTab.setOnClickListener(this);
		specialTab.setOnClickListener(this);
		governmentTab.setOnClickListener(this);
		pullToRefreshListView.setOnRefreshListener(this);
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ctCommon_VillageMessageText);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		userBean = CtUtil
				.getBindUserBean(MessageListActivity.this);
		// compoundsId stays null when no bound user or community is found, and it is then sent as
		// it is in the request parameters.
		if(userBean!=null){
			CompoundsBean compoundsBean=CtUtil.getBindCompoundsBean(MessageListActivity.this,userBean);
			if(compoundsBean!=null){
				compoundsId=compoundsBean.getId();
			}
		}
		// Only pull-from-end is enabled, so pulling up fetches the next page; there is no
		// pull-down reload.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		ListView mListView=pullToRefreshListView.getRefreshableView();
		adapter=new MessageListAdapter(MessageListActivity.this, messages);
		mListView.setAdapter(adapter);
		loadMessages();
	}
	
	@Override
	protected void HandleLeftNavBtn() {
		super.HandleLeftNavBtn();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.villagemessage_tv:
			clearAndSetTitleSelection(villageTab);
			mTitleTextView.setText(R.string.ctCommon_VillageMessageText);
			currentTitleTextView.setText(R.string.ctCommon_VillageMessageText);
			// Switching tabs sets type to pick the category, sets page back to 1, and clears the
			// old items and refreshes the view before the request. The previous category's items
			// are therefore gone before the new load starts.
			type=0;
			page=1;
			messages.clear();
			adapter.notifyDataSetChanged();
			loadProgressDialog("正在加载");
			loadMessages();
			break;
		case R.id.specialmessage_tv:
			clearAndSetTitleSelection(specialTab);
			mTitleTextView.setText(R.string.ct_specialmessage_text);
			currentTitleTextView.setText(R.string.ct_specialmessage_text);
			type=1;
			page=1;
			messages.clear();
			adapter.notifyDataSetChanged();
			loadProgressDialog("正在加载");
			loadMessages();
			break;
		case R.id.governmentmessage_tv:
			clearAndSetTitleSelection(governmentTab);
			mTitleTextView.setText(R.string.ct_governmentmessage_text);
			currentTitleTextView.setText(R.string.ct_governmentmessage_text);
			type=2;
			page=1;
			messages.clear();
			adapter.notifyDataSetChanged();
			loadProgressDialog("正在加载");
			loadMessages();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 清除所有tab背景，设置指定tab背景
	 * @param textView
	 */
	public void clearAndSetTitleSelection(TextView textView){
		// All three tabs are reset first, so only the tab passed in keeps the pressed background,
		// whichever tab was selected before.
		villageTab.setBackgroundResource(R.drawable.ct_bg_messagetitle_shape_normal);
		specialTab.setBackgroundResource(R.drawable.ct_bg_messagetitle_shape_normal);
		governmentTab.setBackgroundResource(R.drawable.ct_bg_messagetitle_shape_normal);
		textView.setBackgroundResource(R.drawable.ct_bg_messagetitle_shape_press);
	}
	
	/**
	 * 加载数据
	 */
	private void loadMessages(){
		// A net_mode of 0 is treated as no connection. The request is skipped, and both the
		// progress dialog and the pull indicator are closed so the screen does not stay in a
		// loading state.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(MessageListActivity.this,
					R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			pullToRefreshListView.onRefreshComplete();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("page", ""+page);
			params.put("type", ""+type);
			params.put("compoundsId",compoundsId);
			JsonObjectDefaultGetRequest jsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/messageAction!getMessage.action?async=y&", params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							handleResponse(response);
						}

						public void handleResponse(JSONObject response) {
							LogUtils.d(TAG, "通知response+" + response.toString()+"page"+page);
							try {
								if (response.getString("code").equals("1")) {//成功
									dismissProgressDialog();
									List<MessagerBean> mList = MessagerBean.formatMessageData(response);
									// A page with items replaces the list when page is 1 and is
									// appended otherwise; page then advances, and it advances only
									// in this case. For example, page 1 returns 10 items, so the
									// list holds 10 and page becomes 2. A pull-up then asks for
									// page 2, and if that returns none, the list and page stay as
									// they are and the next pull asks for page 2 again.
									if (mList.size() > 0) {
										if(page != 1){
											messages.addAll(mList);
										}else{
											messages.clear();
											messages.addAll(mList);
										}
										page++;
									}
									adapter.notifyDataSetChanged();
								}else if(response.getString("code").equals("-1")){//session失效
									RequestManage.getInstance().requestLoginWhenSessionDead(MessageListActivity.this, 
											new RequestManage.DoNextRequestListener() {
												@Override
												public void beginRequest() {
													loadMessages();
												}
									});
								}
							} catch (Exception e) {
								// Any exception, such as a missing code key, is only printed; the
								// refresh indicator below is still closed.
								e.printStackTrace();
							}
							pullToRefreshListView.onRefreshComplete();
							LogUtils.d(TAG, "page"+page);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dismissProgressDialog();
							pullToRefreshListView.onRefreshComplete();
							LogUtils.d(TAG, "VolleyError------" + error.getMessage());
							ToastUtils.showOnceLongToast(MessageListActivity.this,
									R.string.ct_service_is_busy);
						}
					});
			BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultGetRequest,this);
		}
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

	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadNextPage();
	}
	
	private void loadNextPage()
	{
		// Only the pull-from-end mode loads; any other mode reaching this callback does nothing.
		switch (pullToRefreshListView.getCurrentMode()) {
			case PULL_FROM_END:
				loadMessages();
				break;
			default:
				break;
		}
	}

}
