/*
 * Shows the bound community's training messages (type 3) in a pull-to-refresh list that loads more
 * only when pulled from the end. init resolves the community id from the bound user, attaches a
 * MessageListAdapter to the messages list and makes the first loadMessages call; each later pull
 * calls it again. loadMessages sends a Volley GET with page, type and community id, appends the
 * parsed page and advances page. It ends the refresh spinner whether the reply succeeds, fails,
 * throws or the network is off. A code of -1 triggers a re-login that re-runs the same request.
 */
package com.velviro.cloudtraining.activity;

import android.os.Bundle;
import android.widget.ListView;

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

/**
 * 云端培训: 小区的培训消息(type=3)
 */
public class MessageListActivity2 extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	private static final String TAG = MessageListActivity2.class
			.getSimpleName();
	private PullToRefreshListView pullToRefreshListView;

	/**社区ID*/
	private String compoundsId;
	/**培训消息集合*/
	private List<MessagerBean> messages = new ArrayList<MessagerBean>();
	/**
	 * Built on the same list object as messages, so clearing or appending in place and then
	 * calling notifyDataSetChanged is what redraws the list.
	 */
	private MessageListAdapter adapter;
	private UserBean userBean;
	/** 当前页码 */
	private int page = 1;
	/** 消息类型 3培训 */
	private int type = 3;

	/**
	 * Order matters: the list view must be found before setListener and init use it, and
	 * initTitleNavBar must run before init sets the title text.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_message_list2);
		initTitleNavBar();
		findViewById();
		setListener();
		init();
	}

	@Override
	protected void findViewById() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
	}

	@Override
	protected void setListener() {
		pullToRefreshListView.setOnRefreshListener(this);
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_grid_cloudTraining);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		userBean = CtUtil.getBindUserBean(MessageListActivity2.this);
		// If no user or community is bound, compoundsId stays null and the request is still sent
		// with it.
		if (userBean != null) {
			CompoundsBean compoundsBean = CtUtil.getBindCompoundsBean(MessageListActivity2.this, userBean);
			if (compoundsBean != null) {
				compoundsId = compoundsBean.getId();
			}
		}
		// With PULL_FROM_END, only pulling up at the bottom fires onRefresh, which fetches the
		// next page rather than reloading page 1.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		ListView mListView = pullToRefreshListView.getRefreshableView();
		adapter = new MessageListAdapter(MessageListActivity2.this, messages);
		mListView.setAdapter(adapter);
		loadMessages();
	}

	/**
	 * 加载数据
	 */
	private void loadMessages() {
		// A net_mode of 0 is treated as no connection; the refresh is closed here so the spinner
		// does not hang.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(MessageListActivity2.this,
					R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			pullToRefreshListView.onRefreshComplete();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// page starts at 1 and grows only after a non-empty successful reply, so a failed or
			// empty request asks for the same page next time.
			params.put("page", "" + page);
			params.put("type", "" + type);
			params.put("compoundsId", compoundsId);
			JsonObjectDefaultGetRequest jsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/messageAction!getMessage.action?async=y&", params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							LogUtils.d(TAG, "培训response+" + response.toString() + "page" + page);
							try {
								if (response.getString("code").equals("1")) {//成功
									dismissProgressDialog();
									List<MessagerBean> mList = MessagerBean.formatMessageData(response);
									if (mList.size() > 0) {
										// Page 1 replaces the list and later pages append.
										// Example: a first reply of 10 items leaves 10 in messages
										// and page at 2; the next pull fetches page 2 and appends
										// it.
										if (page == 1) {
											messages.clear();
										}
										messages.addAll(mList);
										page++;
									} else if (page != 1) {
										ToastUtils.showOnceLongToast(MessageListActivity2.this, R.string.ct_no_result);
									}
									adapter.notifyDataSetChanged();
								} else if (response.getString("code").equals("-1")) {//session失效
									RequestManage.getInstance().requestLoginWhenSessionDead(MessageListActivity2.this,
											new RequestManage.DoNextRequestListener() {
												@Override
												public void beginRequest() {
													loadMessages();
												}
											});
								}
							} catch (Exception e) {
								// Parse errors are only logged, and control still reaches
								// onRefreshComplete below.
								e.printStackTrace();
							}
							pullToRefreshListView.onRefreshComplete();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dismissProgressDialog();
							pullToRefreshListView.onRefreshComplete();
							LogUtils.d(TAG, "VolleyError------" + error.getMessage());
							ToastUtils.showOnceLongToast(MessageListActivity2.this,
									R.string.ct_service_is_busy);
						}
					});
			BaseApplication.getInstance().addToRequestQueue(jsonObjectDefaultGetRequest, this);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMessages();
	}
}
