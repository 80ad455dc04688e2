/*
 * Shows the signed-in user's complaint tickets as a paged, pull-to-refresh list. Loading is a
 * two-step chain: loadTotalCounts fetches the ticket count and sets totalPages, and only on
 * success calls loadLogPage for currentPage. Pulling down resets to page 1 and reruns the chain,
 * which clears logList. Pulling up moves to the next page while pages remain, or posts message 34
 * when none do. logList is shared by reference with the adapter, and EventBus score updates modify
 * its beans in place.
 */
package com.velviro.internalcomplaints.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.internalcomplaints.adapter.ComplaintsLogListAdapter;
import com.velviro.internalcomplaints.bean.ComplaintsTicketLogBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 内部投诉工单列表(含操作记录)
 */
public class InternalComplaintsLogListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	private static final String TAG = InternalComplaintsLogListActivity.class.getSimpleName();

	private PullToRefreshListView refreshListView;
	/**
	 * Self-reference that the anonymous Volley and re-login listeners use as their Context.
	 */
	private InternalComplaintsLogListActivity activity;
	private ComplaintsLogListAdapter adapter;
	/**
	 * currentPage is 1-based and is the page loadLogPage requests; totalPages stays 0 until a
	 * count response succeeds, so nextSearch finds no further pages before then.
	 */
	private int currentPage = 1, totalPages;//默认是第一页
	private UserBean userBean;
	
	/**
	 * The adapter holds this same list object, so adding or clearing followed by
	 * notifyDataSetChanged updates the rows; reassigning the field would detach it from the
	 * adapter.
	 */
	private List<ComplaintsTicketLogBean> logList = new ArrayList<ComplaintsTicketLogBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_complaintslistlog_layout);
		// Registration lets onEventMainThread receive score updates; it is balanced by the
		// unregister call in onDestroy.
		CtUtil.registerEventBus(this);
		
		activity = this;
		// Order matters: findViewById must run before setListener and init, because both use
		// refreshListView.
		initTitleNavBar();
		findViewById();
		setListener();
		init();
	}

	
	@Override
	protected void findViewById() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.complaintslistlog_refresh_listview);
	}

	@Override
	protected void setListener() {
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_complaints_list_log_title);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		userBean = CtUtil.getBindUserBean(activity);
	
		// BOTH enables both gestures; onRefresh tells them apart by the current mode.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		ListView listView = refreshListView.getRefreshableView();
		adapter = new ComplaintsLogListAdapter(this, logList);
		listView.setAdapter(adapter);
		
		// Dismissed by the response or error callbacks, or by the offline early return in either
		// loader.
		loadProgressDialog("正在加载");
		loadTotalCounts();
	}

	
	
	/**
	 * 获取投诉总单量
	 */
	private void loadTotalCounts() {
	
		// A net_mode of 0 is treated as offline: no request is queued and the progress dialog is
		// closed.
		if(GlobalVariables.net_mode == 0){
			ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			return;
		}
		
		String url = "http://203.0.113.10:8080/YGJ/getComplaintEmployeeTicketCounts.action?async=y&";
		
		JsonObjectDefaultGetRequest getRequest = new JsonObjectDefaultGetRequest(url,
		        new Response.Listener<JSONObject>() {
			        @Override
			        public void onResponse(JSONObject response) {
			        	dismissProgressDialog();
				        
						LogUtils.d(TAG, "response-------"+response.toString()); 
						if (response != null) {
							try {
								// The code field arrives as a string. For -1, the re-login
								// helper's callback reruns loadTotalCounts; 0 shows an error
								// toast; 1 is success. A missing or non-numeric code throws and
								// falls to the catch below.
								switch (Integer.parseInt(response.getString("code"))) {
								case -1:
									RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
										@Override
										public void beginRequest() {
											loadTotalCounts();
										}
									});
									break;
								case 0:
									refreshListView.onRefreshComplete();
									ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
									break;
								case 1:{
									int totalCounts = ComplaintsTicketLogBean.getTotalCounts(response);
									// totalPages must be set before loadLogPage so that later
									// pull-up gestures compare against the new count.
									totalPages = CtUtil.getTotalpages(totalCounts, 0);//设置总页数
									
									// currentPage is 1 here on the first load and after a
									// pull-down, so the list is replaced rather than appended.
									loadLogPage();
								}
									break;
								}

							} catch (Exception e) {
										e.printStackTrace();
							}

						}
		        }
		},  new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				refreshListView.onRefreshComplete();
				
				LogUtils.d(TAG, "VolleyError------"+error.getMessage()); 
				ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
			}
		});

		// The request is queued together with this activity.
		BaseApplication.getInstance().addToRequestQueue(getRequest, this);
	}
	
	

	
	/**
	 * 加载分页的数据
	 */
	private void loadLogPage(){
	
		if(GlobalVariables.net_mode == 0){
			ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			return;
		}
		
		Map<String, String> requestParams = new HashMap<String, String>();
		// The page number is sent as a string request parameter.
		requestParams.put("page", currentPage+"");
		String url = "http://203.0.113.10:8080/YGJ/getComplaintEmployeeTickets.action?async=y&";
		
		JsonObjectDefaultGetRequest getRequest = new JsonObjectDefaultGetRequest(url,requestParams,
				  new Response.Listener<JSONObject>() {
			
			        @Override
			        public void onResponse(JSONObject response) {
			        	dismissProgressDialog();
				        
				        LogUtils.d(TAG, "response-------"+response.toString());  
						if (response != null) {
							try {
								switch (Integer.parseInt(response.getString("code"))) {
								case -1:
									// Same session handling as the count request, but the retry
									// reloads only the current page.
									RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
										@Override
										public void beginRequest() {
											loadLogPage();
										}
									});
									break;
								case 0:
									ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
									break;
								case 1:{
									
									// Page 1 replaces the list and later pages append. For
									// example, with 10 rows per page, page 1 gives 10 rows and
									// page 2 grows the list to 20.
									if(currentPage == 1){
										logList.clear();
									}
									List<ComplaintsTicketLogBean> complaintLogList = ComplaintsTicketLogBean.formatRepairTicketLogData(response.toString());
									logList.addAll(complaintLogList);
									
									LogUtils.d(TAG, "complaintLogList.size()-------"+logList.size());
									adapter.notifyDataSetChanged();
								}
									break;
								}

							} catch (Exception e) {
										e.printStackTrace();
							}

						}
						
						// Runs after every non-error response whatever its code, so the pull
						// indicator always closes.
						refreshListView.onRefreshComplete();
		        }
		},  new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				refreshListView.onRefreshComplete();
				
				LogUtils.d(TAG, "VolleyError------"+error.getMessage()); 
				ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
			}
		});

		BaseApplication.getInstance().addToRequestQueue(getRequest, this);
	}

	
	@Override
	protected void onDestroy() {
        // Drops any queued message 34 so the handler does not touch views after destruction.
        if(handler != null){
        	handler.removeCallbacksAndMessages(null);
        }
        CtUtil.unregisterEventBus(this);
		super.onDestroy();
	}
	
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		switch (refreshListView.getCurrentMode()) {

		case PULL_FROM_END:
			nextSearch();
			break;
		case PULL_FROM_START:
			// Resetting before the count reload makes the chained loadLogPage fetch page 1 and
			// clear old rows.
			currentPage = 1;
			loadTotalCounts();
			break;
		}
	}
	
	
	/**
	 * Message 34 comes from nextSearch when no page is left; it closes the pull indicator and
	 * shows a no-result toast.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 34:// 没有更多数据
				refreshListView.onRefreshComplete();
				ToastUtils.showOnceLongToast(activity, R.string.ct_no_result);
				break;
			}
			return false;
		}
	});
	
	/**
	 * 下一页的查找
	 */
	public void nextSearch() {
		// For example, with totalPages 3: from currentPage 2 it requests page 3, and at page 3 it
		// sends message 34 with no request.
		if (totalPages > currentPage) {
			currentPage++;
            
			/**分页加载数据方法**/
			loadLogPage();
			LogUtils.d(TAG, "currentPage---------"+currentPage);
		} else {
			handler.sendEmptyMessage(34);
		}
	}
	
	
	/** 接收EventBus**/
	public void onEventMainThread(ComplaintsTicketLogBean event){
		// Matches by id and updates only the first bean found; the loop then stops, and the
		// event's other fields are ignored.
		for (ComplaintsTicketLogBean ticketLogBean : logList) {
			if(event.getId().equals(ticketLogBean.getId())){
				ticketLogBean.setTicketScore(event.getTicketScore());
				if(adapter != null){
					LogUtils.d(TAG, "刷新了");
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}
}
