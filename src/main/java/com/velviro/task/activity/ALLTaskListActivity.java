/*
 * Shows a paged, pull-to-refresh list of all work tickets for the user's bound compound, filtered
 * by a date range, a ticket category and a ticket status. init sets the default filter, which is
 * the last six months with selection index 0 for both category and status. It then sends two
 * requests: a count request that sets totalPages, and a page request whose parsed tickets fill
 * taskList behind the adapter. The right title button toggles a filter panel, and closing it with
 * a complete filter resets to page 1 and repeats both requests. Pull-down reloads page 1, pull-up
 * loads the next page until totalPages is reached, and the wheel and date dialogs feed their
 * choices back into the shared filter fields.
 */
package com.velviro.task.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.android.widget.wheell.ArrayWheelAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.WheelViewDialog;
import com.velviro.task.adapter.AllTaskListAdapter;
import com.velviro.task.bean.TaskBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * @ClassName: ALLTaskListActivity
 * @Description: 全部工单类
 * 
 */
public class ALLTaskListActivity extends BaseActivity implements
		android.view.View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
	private static final String TAG = ALLTaskListActivity.class
			.getSimpleName();
	private ALLTaskListActivity activity;
	@Bind(R.id.pull_to_refresh_listview)
	PullToRefreshListView pull_to_refresh_listview;//获取全部工单列表
	@Bind(R.id.id_rl_no_info_all)
	RelativeLayout id_rl_no_info_all;//没有数据显示
	@Bind(R.id.noinfo_img)
	ImageView noinfo_img;
	@Bind(R.id.noinfo_tv)
	TextView noinfo_tv;
	@Bind(R.id.id_ll_selected_all_layout)
	LinearLayout id_ll_selected_all_layout;// 筛选条件布局
	@Bind(R.id.id_tv_selected_time_begin)
	TextView id_tv_selected_time_begin;//起始日期
	@Bind(R.id.id_tv_selected_time_end)
	TextView id_tv_selected_time_end;//结束日期
	@Bind(R.id.id_tv_selected_categories)
	TextView id_tv_selected_categories;//工单类别
	@Bind(R.id.id_tv_selected_status)
	TextView id_tv_selected_status;// 工单状态
	/**
	 * Backing list shared with the adapter. It is cleared and appended in place, so the adapter
	 * shows changes only after notifyDataSetChanged.
	 */
	private List<TaskBean> taskList = new ArrayList<TaskBean>();
	private AllTaskListAdapter adapter;
	/**
	 * Stays -1 in the shown code; its only use is being handed to the adapter's constructor.
	 */
	private int selectedIndex = -1;
	private CompoundsBean compoundsBean;
	/**
	 * todayCalendar is captured once in init and serves as the upper bound for picked dates.
	 * beginCalendar and endCalendar hold the chosen range and change only in setDefaultDateRange
	 * and in a successful isValidDate.
	 */
	private Calendar todayCalendar, beginCalendar, endCalendar;
	private DatePickerDialog datePickerDialog;
	/**
	 * These filter strings start null and are filled by setDefaultDateRange before the first
	 * request. Both requests send them as query parameters.
	 */
	private String reportCategories;//所属类别
	private String status;//所属状态
	private String ticketCategories;//工单类别
	private String beginTime;//起始日期
	private String endTime;//结束日期
	private String ticketStatus;//工单状态
	/**
	 * True while the filter panel is shown in place of the list; HandleRightNavBtn flips it.
	 */
	private boolean isScreening = false;
	private WheelViewDialog wheelViewDialog;
	/**
	 * Pages are 1-based. currentPage is advanced by nextSearch and reset to 1 on pull-down or on a
	 * new filter. totalPages stays 0 until a count response arrives, so a pull-up before then
	 * stops at once.
	 */
	private int currentPage = 1;
	private int totalPages = 0;// 总共页数
	/**
	 * Codes 37 and 38 carry a selected wheel index in arg1 and update the category or status
	 * filter. Code 34 ends the pull-up refresh with a no-result toast. onClick hands the same 37
	 * and 38 codes, along with this handler, to the wheel dialogs.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 37:// 选中工单类别
				int selectCategories = msg.arg1;
				loadTicketCategories(selectCategories);
				break;
			case 38:// 选中工单状态
				int selectStatus = msg.arg1;
				loadTicketStatus(selectStatus);
				break;
			case 34:// 没有更多数据
				pull_to_refresh_listview.onRefreshComplete();
				ToastUtils.showOnceLongToast(activity, R.string.ct_no_result);
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run afterwards, and that method
			// does nothing here.
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_all_task_list);
		this.activity = this;
		// The binding must come before setListener and init, because both use the bound views.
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
		pull_to_refresh_listview.setOnRefreshListener(this);
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_title_queryAll_text);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		showRightTxtBtn(getResources()
				.getString(R.string.ct_alltask_begin_screening_text));
		// The compound bean's id is sent as compoundsId in every request, so it must be resolved
		// before any request is made.
		UserBean userBean = CtUtil.getBindUserBean(activity);
		compoundsBean = CtUtil.getBindCompoundsBean(activity, userBean);
		todayCalendar = Calendar.getInstance(Locale.CHINA);
		beginCalendar = Calendar.getInstance(Locale.CHINA);
		endCalendar = Calendar.getInstance(Locale.CHINA);
		// Mode BOTH enables both pull-down and pull-up; onRefresh tells them apart with
		// getCurrentMode.
		pull_to_refresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
		ListView listView = pull_to_refresh_listview.getRefreshableView();
		adapter = new AllTaskListAdapter(activity, taskList, selectedIndex);
		listView.setAdapter(adapter);
		// The ListView shows the no-data layout while the adapter is empty.
		listView.setEmptyView(id_rl_no_info_all);
		loadProgressDialog("正在加载");
		// The default filters must be set before the requests, because both requests read the
		// filter fields.
		setDefaultDateRange();
		// The count and list requests run side by side. The list may arrive first while totalPages
		// is still 0.
		requestTicketsCount(compoundsBean.getId());
		requestTicketList(compoundsBean.getId());
	}

	/**
	 * @Title: setDefaultDateRange
	 * @Description: 设置默认日期范围为近六个月
	 * @return void 返回类型
	 */
	private void setDefaultDateRange() {
		// Index 0 selects the first category and the first status, which fills ticketCategories,
		// ticketStatus, reportCategories and status.
		loadTicketCategories(0);
		loadTicketStatus(0);
		int year, monthOfYear, dayOfMonth;
		year = endCalendar.get(Calendar.YEAR);
		monthOfYear = endCalendar.get(Calendar.MONTH);
		dayOfMonth = endCalendar.get(Calendar.DAY_OF_MONTH);
		// The end is pinned to 23:59:59 of today, so the whole current day falls inside the range.
		endCalendar.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
		id_tv_selected_time_end.setText("结束日期:" + year + "年"
				+ (monthOfYear + 1) + "月" + dayOfMonth + "日");
		endTime = DateUtil.getFormatDateTime(endCalendar.getTime(),
				"yyyy-MM-dd HH:mm:ss");
		monthOfYear = beginCalendar.get(Calendar.MONTH);
		// Calendar is lenient, so a negative month rolls back into the previous year. For example,
		// month index 3 minus 6 gives -3, which reads back as month index 9 of the year before.
		// Rereading the month and year after set picks up that normalized value. A day such as 31
		// that the target month lacks rolls forward into the next month.
		monthOfYear = monthOfYear - 6;
		beginCalendar.set(Calendar.MONTH, monthOfYear);
		monthOfYear = beginCalendar.get(Calendar.MONTH);
		year = beginCalendar.get(Calendar.YEAR);
		dayOfMonth = beginCalendar.get(Calendar.DAY_OF_MONTH);
		// Starting at 00:00:00 makes the range begin at midnight of that day.
		beginCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
		// The label adds 1 because Calendar months are 0-based.
		id_tv_selected_time_begin.setText("起始日期:" + year + "年"
				+ (monthOfYear + 1) + "月" + dayOfMonth + "日");
		beginTime = DateUtil.getFormatDateTime(beginCalendar.getTime(),
				"yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * @Title: loadTicketCategories
	 * @Description: 加载工单类别
	 * @param selectCategories
	 *            void 返回类型
	 */
	private void loadTicketCategories(int selectCategories) {
		// Each entry of the returned map overwrites ticketCategories and the label, so with
		// several entries the last one iterated wins. An empty map leaves both unchanged.
		Map<String, String> map = CtUtil.getTicketCategoriesBySelected(
				ALLTaskListActivity.this, selectCategories);
		Set<Map.Entry<String, String>> entrySet = map.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			ticketCategories = entry.getKey();
			id_tv_selected_categories.setText("工单类别:" + entry.getValue());
			LogUtils.d(TAG, "工单类别" + entry.getKey() + "对应" + entry.getValue());
		}
	}

	/**
	 * @Title: loadTicketStatus
	 * @Description: 加载工单状态
	 * @param selectStatus
	 *            void 返回类型
	 */
	private void loadTicketStatus(int selectStatus) {
		// ticketStatus comes from its own lookup. reportCategories and status come from the nested
		// map, whose keys are themselves key-value maps. As with categories, later entries
		// overwrite earlier ones.
		ticketStatus = CtUtil.getTicketStatusValueBySelected(activity,
				selectStatus);
		Map<Map<String, String>, String> map = CtUtil
				.getTicketReportCategoriesAndStatusValueBySelected(
						ALLTaskListActivity.this, selectStatus);
		Set<Map.Entry<Map<String, String>, String>> entrySet = map.entrySet();
		for (Map.Entry<Map<String, String>, String> entry : entrySet) {
			id_tv_selected_status.setText("工单状态:" + entry.getValue());
			Set<Map.Entry<String, String>> entrySet2 = entry.getKey().entrySet();
			for (Map.Entry<String, String> entry2 : entrySet2) {
				reportCategories = entry2.getKey();
				status = entry2.getValue();
				LogUtils.d(TAG, "工单状态" + entry2.getKey() + "对应"
						+ entry2.getValue() + "名为" + entry.getValue());
			}
		}
	}

	@Override
	protected void HandleRightNavBtn() {
		// Rapid repeat taps on the title button are ignored.
		if (!CtUtil.isFastDoubleClick()) {
			// Closing the panel applies the filter only when all five checked fields are
			// non-blank. Otherwise the panel stays open and a toast asks for a complete filter.
			if (isScreening) {
				if (!StringUtils.isBlank(beginTime)
						&& !StringUtils.isBlank(endTime)
						&& !StringUtils.isBlank(ticketCategories)
						&& !StringUtils.isBlank(reportCategories)
						&& !StringUtils.isBlank(status)) {
					id_ll_selected_all_layout.setVisibility(View.GONE);
					pull_to_refresh_listview.setVisibility(View.VISIBLE);
					showRightTxtBtn(getResources().getString(
							R.string.ct_alltask_begin_screening_text));
					isScreening = false;
					loadProgressDialog("正在加载,请稍后");
					// Resetting to page 1 makes the list response clear the old rows instead of
					// appending to them.
					currentPage = 1;
					requestTicketsCount(compoundsBean.getId());
					requestTicketList(compoundsBean.getId());
				} else {
					ToastUtils.showLongToast(activity, "请设置完整的筛选条件");
				}
			} else {
				// Opening the panel hides the list. Nothing is requested until the panel is closed
				// again.
				id_ll_selected_all_layout.setVisibility(View.VISIBLE);
				pull_to_refresh_listview.setVisibility(View.GONE);
				showRightTxtBtn(getResources().getString(
						R.string.ct_alltask_end_screening_text));
				isScreening = true;
			}
		}
	}

	/**
	 * @Title: nextSearch
	 * @Description: 上拉加载下一页
	 * @return void 返回类型
	 */
	public void nextSearch() {
		// Loads another page only while pages remain. With totalPages 3 and currentPage 2 it asks
		// for page 3. At currentPage 3 it sends message 34, which stops the refresh animation and
		// shows the no-result toast.
		if (totalPages > currentPage) {
			// The increment happens before the request; requestTicketList rolls it back when there
			// is no connection.
			currentPage++;
			requestTicketList(compoundsBean.getId());
			LogUtils.d(TAG, "currentPage---------" + currentPage);
		} else {// 全部加载完毕
			handler.sendEmptyMessage(34);
		}
	}

	@Override
	@OnClick({ R.id.id_tv_selected_categories, R.id.id_tv_selected_status,
			R.id.id_tv_selected_time_begin, R.id.id_tv_selected_time_end })
	public void onClick(View v) {
		// This guard works in addition to the debouncing listener installed by the binder.
		if (!CtUtil.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.id_tv_selected_categories:
				String[] ticketCategoriesArray = getResources().getStringArray(
						R.array.ct_task_categories_array);
				// The wheel dialog receives the handler and code 37, which match the handler case
				// that passes arg1 to loadTicketCategories.
				wheelViewDialog = new WheelViewDialog(activity,
						R.style.CommonDialogStyle,
						37, handler,
						new ArrayWheelAdapter(ticketCategoriesArray), null,
						null);
				wheelViewDialog.showDialogNow(true);
				break;
			case R.id.id_tv_selected_status:
				String[] ticketStatusArray = getResources().getStringArray(
						R.array.ct_task_status_array);
				// Code 38 matches the handler case that passes arg1 to loadTicketStatus.
				wheelViewDialog = new WheelViewDialog(activity,
						R.style.CommonDialogStyle,
						38, handler,
						new ArrayWheelAdapter(ticketStatusArray), null, null);
				wheelViewDialog.showDialogNow(true);
				break;
			case R.id.id_tv_selected_time_begin:
				showDatePicker(beginCalendar, true);
				break;
			case R.id.id_tv_selected_time_end:
				showDatePicker(endCalendar, false);
				break;
			}
		}
	}

	/**
	 * @Title: showDatePicker
	 * @Description: 显示系统自带日期选择器
	 * @param calendar
	 * @param isBegin
	 *            void 返回类型
	 */
	private void showDatePicker(Calendar calendar, final boolean isBegin) {
		// The dialog opens on the current begin or end date and has no date-set listener. The
		// positive button set below does the work instead by reading the picker directly.
		datePickerDialog = new DatePickerDialog(activity,
				DatePickerDialog.THEME_HOLO_LIGHT, null,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DatePicker datePicker = datePickerDialog
								.getDatePicker();
						int year = datePicker.getYear();
						int monthOfYear = datePicker.getMonth();
						int dayOfMonth = datePicker.getDayOfMonth();
						// On success, isValidDate also writes the chosen date into beginCalendar
						// or endCalendar, so the formatting below must come after it. On failure
						// it shows a toast, and the label and the time string keep their previous
						// values.
						if (isValidDate(year, monthOfYear, dayOfMonth, isBegin)) {
							if (isBegin) {
								id_tv_selected_time_begin.setText("起始日期:"
										+ year + "年" + (monthOfYear + 1) + "月"
										+ dayOfMonth + "日");
								beginTime = DateUtil.getFormatDateTime(
										beginCalendar.getTime(),
										"yyyy-MM-dd HH:mm:ss");
								LogUtils.d(TAG, "beginTime------" + beginTime);
							} else {
								id_tv_selected_time_end.setText("结束日期:" + year
										+ "年" + (monthOfYear + 1) + "月"
										+ dayOfMonth + "日");
								endTime = DateUtil.getFormatDateTime(
										endCalendar.getTime(),
										"yyyy-MM-dd HH:mm:ss");
								LogUtils.d(TAG, "endTime------" + endTime);
							}
						}
					}
				});
		// Cancel does nothing and leaves the previous range in place.
		datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		if (datePickerDialog != null && !datePickerDialog.isShowing()) {
			datePickerDialog.show();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down reloads page 1 without refreshing the count; pull-up goes through nextSearch.
		switch (pull_to_refresh_listview.getCurrentMode()) {
		case PULL_FROM_END:
			nextSearch();
			break;
		case PULL_FROM_START:
			currentPage = 1;
			requestTicketList(compoundsBean.getId());
			break;
		default:
			break;
		}
	}

	/**
	 * @Title: isValidDate
	 * @Description: 结束时应新于或等于起始日期,并且不能大于当前时间
	 * @param year
	 * @param month
	 * @param day
	 * @param isBegin
	 * @return
	 */
	private boolean isValidDate(int year, int month, int day, boolean isBegin) {
		// The new calendar keeps the current time of day, so each check tests for the same day
		// first. A day equal to today or to the other bound's day passes its check, and only a
		// strictly later or earlier day is rejected.
		Calendar selectCalendar = Calendar.getInstance(Locale.CHINA);
		selectCalendar.set(year, month, day);
		if (!DateUtil.isSameDay(selectCalendar.getTime(),
				todayCalendar.getTime()) && selectCalendar.after(todayCalendar)) {
			ToastUtils.showOnceToast(activity, R.string.ct_greater_today_hint);
			return false;
		} else {
			// For the begin date, a day later than endCalendar is rejected. On success the begin
			// is stored at 00:00:00.
			if (isBegin) {
				if (!DateUtil.isSameDay(selectCalendar.getTime(),
						endCalendar.getTime())
						&& selectCalendar.after(endCalendar)) {
					ToastUtils.showOnceToast(activity,
							R.string.ct_begin_greater_end_hint);
					return false;
				} else {
					beginCalendar.set(year, month, day, 0, 0, 0);
					return true;
				}
			} else {
				// For the end date, the pick is rejected when beginCalendar falls on a later day.
				// On success the end is stored at 23:59:59. For example, begin and end on the same
				// day are accepted and together cover that full day.
				if (!DateUtil.isSameDay(selectCalendar.getTime(),
						beginCalendar.getTime())
						&& beginCalendar.after(selectCalendar)) {
					ToastUtils.showOnceToast(activity,
							R.string.ct_begin_greater_end_hint);
					return false;
				} else {
					endCalendar.set(year, month, day, 23, 59, 59);
					return true;
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The wheel dialog is cancelled so it does not outlive the activity window.
		if (wheelViewDialog != null) {
			wheelViewDialog.cancel();
			wheelViewDialog = null;
		}
		if (null != handler) {
			// Clearing pending messages stops a late 34, 37 or 38 from touching views after the
			// activity is gone.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * @Title: requestTicketsCount
	 * @Description: 获取获取全部工单总条数
	 * @param compoundsId
	 *            void 返回类型
	 */
	private void requestTicketsCount(final String compoundsId) {
		// net_mode 0 is treated as no connection. The request is skipped and the loading dialog
		// and pull indicator are closed.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			pull_to_refresh_listview.onRefreshComplete();
		} else {
			// Filter values go in as they stand, so any field that is still null is put in as
			// null.
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("reportCategories", reportCategories);
			maps.put("status", status);
			maps.put("ticketCategories", ticketCategories);
			maps.put("beginTime", beginTime);
			maps.put("endTime", endTime);
			maps.put("compoundsId", compoundsId);
			maps.put("ticketStatus", ticketStatus);
			JsonObjectDefaultGetRequest ticketCountRequest = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/getTicketsCountsByCategoriesAndStatus.action?async=y&", maps,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject responseJson) {
							handleCountResponse(responseJson);
						}

						/**
						 * @Title: handleCountResponse
						 * @Description: 获取全部工单总条数处理器
						 * @param responseJson
						 *            void 返回类型
						 */
						public void handleCountResponse(JSONObject responseJson) {
							LogUtils.d(TAG, "获取全部工单总条数 response-------"
									+ responseJson.toString());
							if (null != responseJson) {
								try {
									// The code field arrives as a string and is parsed. A missing
									// or non-numeric value throws and lands in the catch block.
									int code = Integer.parseInt(responseJson
											.getString("code"));
									switch (code) {
									case 1:// 成功
										JSONObject jsonObject = responseJson
												.getJSONObject("result");
										if (null != jsonObject) {
											String totalCounts = jsonObject
													.getString("totalCounts");
											if (!StringUtils
													.isBlank(totalCounts)) {
												// totalPages is derived from the total count by
												// CtUtil.getTotalpages. It keeps its previous value
												// when totalCounts is blank.
												totalPages = CtUtil
														.getTotalpages(
																Integer.valueOf(totalCounts),
																0);
											}
										}
										break;
									case 0:// 出错
										ToastUtils
												.showOnceLongToast(
														ALLTaskListActivity.this,
														R.string.ct_net_is_no_error);
										break;
									case -1:// 会话失效,重新登录后再请求
										// On code -1 the session is renewed through a login, and
										// then the same count request is sent again with the same
										// compoundsId.
										RequestManage
												.getInstance()
												.requestLoginWhenSessionDead(
														ALLTaskListActivity.this,
														new RequestManage.DoNextRequestListener() {

															@Override
															public void beginRequest() {
																requestTicketsCount(compoundsId);
															}
														});
										break;
									default:
										break;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							// A transport error closes the progress dialog and shows a busy toast;
							// totalPages keeps its previous value.
							dismissProgressDialog();
							LogUtils.d(TAG, "获取全部工单总条数 VolleyError------"
									+ volleyError.getMessage());
							ToastUtils.showOnceLongToast(
									ALLTaskListActivity.this,
									R.string.ct_service_is_busy);
						}

					});
			BaseApplication.getInstance().addToRequestQueue(
					ticketCountRequest, this);
		}
	}

	/**
	 * @Title: requestTicketList
	 * @Description: 获取全部工单列表
	 * @param compoundsId
	 *            void 返回类型
	 */
	private void requestTicketList(final String compoundsId) {
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			pull_to_refresh_listview.onRefreshComplete();
			// Undoes the increment made by nextSearch, so the next pull-up asks for the same page
			// again.
			if (currentPage > 1) {
				currentPage--;
			}
		} else {
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("reportCategories", reportCategories);
			maps.put("status", status);
			maps.put("ticketCategories", ticketCategories);
			maps.put("beginTime", beginTime);
			maps.put("endTime", endTime);
			// Unlike the count request, this request carries the page number.
			maps.put("page", String.valueOf(currentPage));
			maps.put("compoundsId", compoundsId);
			maps.put("ticketStatus", ticketStatus);
			JsonObjectDefaultGetRequest ticketListRequest = new JsonObjectDefaultGetRequest(
					"http://203.0.113.10:8080/YGJ/getTicketsByCategoriesAndStatus.action?async=y&", maps,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject responseJson) {
							handleListResponse(responseJson);
						}

						/**
						 * @Title: handleListResponse
						 * @Description: 获取全部工单列表处理器
						 * @param responseJson
						 *            void 返回类型
						 */
						public void handleListResponse(JSONObject responseJson) {
							LogUtils.d(TAG, "获取全部工单列表response============="
									+ responseJson.toString());
							try {
								int code = Integer.valueOf(responseJson
										.getString("code"));
								switch (code) {
								case 1:// 成功
									dismissProgressDialog();
									// Page 1 means a pull-down or a new filter, so the old rows
									// are dropped before adding. Later pages append to the list.
									if (currentPage == 1) {// 刷新
										taskList.clear();
									}
									// The whole response text is handed to TaskBean.formatTaskData
									// for parsing.
									List<TaskBean> addTaskBeans = TaskBean
											.formatTaskData(responseJson
													.toString());
									taskList.addAll(addTaskBeans);
									LogUtils.d(TAG, "taskList.size()-------"
											+ taskList.size());
									adapter.notifyDataSetChanged();
									break;
								case 0:// 出错
									dismissProgressDialog();
									ToastUtils
											.showOnceLongToast(
													ALLTaskListActivity.this,
													R.string.ct_net_is_no_error);
									break;
								case -1:// 会话失效,重新登录后再请求
									RequestManage
											.getInstance()
											.requestLoginWhenSessionDead(
													ALLTaskListActivity.this,
													new RequestManage.DoNextRequestListener() {

														@Override
														public void beginRequest() {
															// The retry uses currentPage as it stands when
															// beginRequest runs.
															requestTicketList(compoundsId);
														}
													});
									break;
								default:
									break;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// This line is reached after the switch, including after a caught
							// exception, so the pull indicator stops for each handled response.
							pull_to_refresh_listview.onRefreshComplete();
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							LogUtils.d(TAG, "获取全部工单列表VolleyError------"
									+ volleyError.getMessage());
							dismissProgressDialog();
							// On failure, both the progress dialog and the pull indicator are
							// closed.
							pull_to_refresh_listview.onRefreshComplete();
							ToastUtils.showOnceLongToast(
									ALLTaskListActivity.this,
									R.string.ct_service_is_busy);
						}
					});
			BaseApplication.getInstance().addToRequestQueue(ticketListRequest,
					this);
		}
	}
}
