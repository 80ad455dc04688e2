/*
 * Shows the patrol check-in records for one patrol log and hour in a vertical RecyclerView, and
 * opens a detail screen when a row is tapped. onCreate binds views, then init builds the adapter
 * over the shared cardLogs list, reads the time window, hour and PatrolLogBean from the launching
 * Intent, and sends a GET request. The success callback appends parsed records to that same list
 * and tells the adapter to refresh. setListener must run after init because it attaches the click
 * listener to the adapter that init creates.
 */
package com.velviro.patrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.http.toolbox.RequestManage.DoNextRequestListener;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.patrol.adapter.PatrolCardLogRecyclerAdapter;
import com.velviro.patrol.bean.PatrolCardLogBean;
import com.velviro.patrol.bean.PatrolLogBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡查打卡记录列表
 */
public class PatrolCardLogListActivity extends BaseActivity {

	/**
	 * Holds this activity so anonymous callbacks, where this means the inner class, can pass it as
	 * the Context.
	 */
	private PatrolCardLogListActivity activity;

	/**
	 * Filled by ButterKnife.bind in onCreate through the generated binder, so it is null until
	 * that call.
	 */
	@Bind(R.id.id_rv_recycle_cardlist)
	RecyclerView idRvRecycleCardlist;

	/**
	 * The same list instance is handed to the adapter, so appending here and calling
	 * notifyDataSetChanged updates the screen; the click handler indexes it by adapter position.
	 */
	private List<PatrolCardLogBean> cardLogs = new ArrayList<PatrolCardLogBean>();

	private PatrolCardLogRecyclerAdapter adapter;

	/**
	 * Set in init from the Intent and forwarded unchanged to the detail screen on every row click.
	 */
	private PatrolLogBean patrolLogBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_patrol_card_log);
		activity = this;
		// Binding must follow setContentView so the RecyclerView exists, and precede init, which
		// configures that view.
		ButterKnife.bind(this);
		initTitleNavBar();
		findViewById();
		init();
		// Must follow init: the adapter it registers the click listener on is only created in
		// init.
		setListener();
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void setListener() {
		adapter.setOnItemClickListener(new PatrolCardLogRecyclerAdapter.OnItemClickListener() {
			@Override
			public void OnitemClick(View v, int position) {
				Intent intent = new Intent(activity, PatrolCardLogDetailActivity.class);
				intent.putExtra("PatrolLogBean", patrolLogBean);
				// The cast selects the Parcelable overload of putExtra; the row's record is sent
				// together with the parent log.
				intent.putExtra("PatrolCardLogBean", (Parcelable) cardLogs.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_patrol_card_log_title_text);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

		UserBean activityUserBean = CtUtil.getBindUserBean(activity);
		CompoundsBean compoundsBean = CtUtil.getBindCompoundsBean(activity, activityUserBean);

		// The adapter keeps the cardLogs reference rather than a snapshot, which is what lets
		// requestCardLogs fill it later.
		adapter = new PatrolCardLogRecyclerAdapter(activity, cardLogs, compoundsBean);
		//设置成垂直的线性布局
		LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		idRvRecycleCardlist.setLayoutManager(manager);
		//设置默认的条目动画
		idRvRecycleCardlist.setItemAnimator(new DefaultItemAnimator());
		idRvRecycleCardlist.setAdapter(adapter);

		Intent intent = getIntent();
		if (intent != null) {
			String startTime = intent.getStringExtra("startTime");
			String endTime = intent.getStringExtra("endTime");
			// Falls back to -1 when the extra is absent, and that -1 is then shown in the title
			// and sent to the server as "-1".
			int hour = intent.getIntExtra("hour", -1);
			patrolLogBean = intent.getParcelableExtra("PatrolLogBean");
			// For a log named A and hour 9, the title becomes "A*9点" followed by the localized
			// title text, replacing the plain title set above.
			mTitleTextView.setText(patrolLogBean.getName() + "*" + hour + "点"
					+ getResources().getString(R.string.ct_patrol_card_log_title_text));
			loadProgressDialog("正在加载");
			// Hour and id become strings by concatenation with "", since every request parameter
			// is a String.
			requestCardLogs(startTime, endTime, hour + "", patrolLogBean.getId() + "");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 根据选中的时间段和小时，获取巡查单信息
	 * 
	 * @param startTime2
	 * @param endTime2
	 * @param hour
	 * @param id
	 */
	private void requestCardLogs(final String startTime2, final String endTime2, final String hour, final String id) {
		// With no network no request is sent, so the progress dialog opened in init has to be
		// dismissed here.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// bid is always sent as the fixed value "9", next to the chosen window, hour and log
			// id.
			params.put("bid", "9");
			params.put("startTime", startTime2);
			params.put("endTime", endTime2);
			params.put("hour", hour);
			params.put("id", id);

			// GET request built from the base URL plus params; the two listeners below handle the
			// parsed JSON object and transport errors.
			JsonObjectDefaultGetRequest jsonRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/inspectionAction!getInspectionTicketListGroupByPointByDateTime.action?async=y&", params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							processResponse(response);
						}

						public void processResponse(JSONObject response) {
							LogUtils.d(PatrolCardLogListActivity.class.getSimpleName(), "获取巡查单信息" + "response+" + response.toString());
							try {
								String returnCode = response.getString("code");
								// The "code" field is read as a string and parsed to an int: -1
								// re-logs in and retries, 0 shows a server error, 1 carries the
								// record list.
								switch (Integer.valueOf(returnCode)) {
								case -1:
									// The retry reuses the final parameters captured by this call,
									// and the progress dialog stays open across the re-login.
									RequestManage.getInstance().requestLoginWhenSessionDead(activity, new DoNextRequestListener() {

										@Override
										public void beginRequest() {
											requestCardLogs(startTime2, endTime2, hour, id);
										}
									});
									break;
								case 0:
									dismissProgressDialog();
									ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
									break;

								case 1:
									dismissProgressDialog();
									// 格式化json
									List<PatrolCardLogBean> cardLogArray = PatrolCardLogBean.formatPatrolCardLogData(response.toString());
									// Records are appended, not replacing earlier contents,
									// because the adapter holds this exact list.
									cardLogs.addAll(cardLogArray);
									adapter.notifyDataSetChanged();
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							LogUtils.d(PatrolCardLogListActivity.class.getSimpleName(), "获取巡查单信息" + "VolleyError------" + error.getMessage());
							dismissProgressDialog();
							ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
						}
					});

			// Queued on the application-wide Volley queue with the activity passed alongside the
			// request.
			BaseApplication.getInstance().addToRequestQueue(jsonRequest, activity);
		}
	}
}
