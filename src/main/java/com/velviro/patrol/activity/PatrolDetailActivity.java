/*
 * Shows the inspection items of one inspection point and category, lets the user mark each item,
 * and sends the marks with the device's coordinates. init reads the point code and category from
 * the Intent, starts location updates and loads the items into a ListView whose footer holds the
 * submit button, while location results arrive as EventBus Integer events that update coordinates.
 * On submit, onClick turns the adapter's selection map into a JSON list, collects items marked 0
 * into falsePatrolBeans and sets hasUnqualified, then submitInspection sends it. On success it
 * either shows a dialog that forwards the 0-marked items to CasuallyPhotoActivity or directly
 * closes this screen and PatrolActivity through ActivityCollector.
 */
package com.velviro.patrol.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.casuallyphoto.activity.CasuallyPhotoActivity;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.http.toolbox.RequestManage.DoNextRequestListener;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LocationUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.patrol.adapter.PatrolDetaillistAdapter;
import com.velviro.patrol.bean.InspectionTicketBean;
import com.velviro.patrol.bean.PatrolBean;
import com.velviro.patrol.bean.PatrolCategoryBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolDetailActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = PatrolDetailActivity.class.getSimpleName();

	private PatrolDetailActivity activity;

	private TextView noInfoTextView;

	private ImageView noInfoImage;

	private ListView detailListView;

	private View footerView;

	private EditText describeEdit;

	private LinearLayout photoLayout;

	private Button commitButton;

	private PatrolDetaillistAdapter adapter;

	// 标记否有不合格项目，有的话就需要手拍工单
	private boolean hasUnqualified;

	/**
	 * Stays empty until a location event with code 9 arrives, and is sent as is with the
	 * submission.
	 */
	private String coordinates = "";

	/**
	 * Rebuilt on each submit tap with the items marked 0, and passed to CasuallyPhotoActivity
	 * after a successful submit.
	 */
	private ArrayList<PatrolBean> falsePatrolBeans = new ArrayList<PatrolBean>();

	/**
	 * Copied from the Intent extras address_tv and time_tv in init; only forwarded to
	 * CasuallyPhotoActivity.
	 */
	private String address;
	private String time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ct_activity_patroldetail);
		activity = this;
		// Registration lets EventBus deliver location results to onEventMainThread; onDestroy
		// undoes it.
		CtUtil.registerEventBus(this);

		initTitleNavBar();
		// Must run before setListener, because commitButton only exists once the footer has been
		// inflated here.
		findViewById();
		setListener();
		init();
	}

	@Override
	protected void findViewById() {

		noInfoTextView = (TextView) findViewById(R.id.noinfo_tv);
		noInfoImage = (ImageView) findViewById(R.id.noinfo_img);

		detailListView = (ListView) findViewById(R.id.patroldetail_array_lv);
		// Inflated without a parent and then added as the list footer, so the submit button
		// scrolls in after the last item.
		footerView = LayoutInflater.from(activity).inflate(R.layout.ct_inclued_foot_one, null);

		describeEdit = (EditText) footerView.findViewById(R.id.describe_edit);
		photoLayout = (LinearLayout) footerView.findViewById(R.id.photo_ll);
		commitButton = (Button) footerView.findViewById(R.id.commit_btn);
		// 隐藏掉编写描述和拍照
		describeEdit.setVisibility(View.GONE);
		photoLayout.setVisibility(View.GONE);
		// The footer is attached now, before the load callback ever sets an adapter on this list.
		detailListView.addFooterView(footerView);
	}

	@Override
	protected void setListener() {
		commitButton.setOnClickListener(this);
	}

	@Override
	protected void init() {
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		Intent intent = getIntent();
		if (intent != null) {
			String inspectionPointCode = intent.getStringExtra("inspectionPointCode");
			PatrolCategoryBean catrolCategoryBean = intent.getParcelableExtra("patrolCategoryBean");
			address = intent.getStringExtra("address_tv");
			time = intent.getStringExtra("time_tv");
			// The category bean's name becomes the title, and its value is what is sent as
			// inspectionCategories.
			mTitleTextView.setText(catrolCategoryBean.getName());
			loadProgressDialog("正在加载");
			loadInspectionProjects(inspectionPointCode, catrolCategoryBean.getValue());
		}
		// Location updates start even without an Intent, and onPause stops them again.
		LocationUtil.getInstance().startLocation();
	}

	/**
	 * 暂停时停止定位
	 */
	@Override
	protected void onPause() {
		// Stopped before super.onPause so no further updates are requested while the screen is not
		// in front.
		LocationUtil.getInstance().stopLocation();
		super.onPause();
		LogUtils.d(TAG, "onPause()");
	}

	/**
	 * 根据选中的数据，获取巡检项目信息。
	 * 
	 * @param inspectionPointCode
	 * @param inspectionCategoriesValue
	 *            巡查分类
	 */
	private void loadInspectionProjects(final String inspectionPointCode, final String inspectionCategoriesValue) {
		if (GlobalVariables.net_mode == 0) {
			dismissProgressDialog();
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("inspectionPointCode", inspectionPointCode);
			params.put("inspectionCategories", inspectionCategoriesValue);
			// GET request for the point's items; the listeners below fill the list or switch to
			// the empty state.
			JsonObjectDefaultGetRequest jsonRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/inspectionAction!getInspectionProject.action?async=y&", params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							processResponse(response);
						}

						public void processResponse(JSONObject response) {
							LogUtils.d(TAG, "获取巡查项目列表" + "response+" + response.toString());
							try {
								String returnCode = response.getString("code");
								// Parsed "code": -1 re-logs in and reloads with the same
								// arguments, 0 and transport errors show the empty state, 1
								// carries the item list.
								switch (Integer.valueOf(returnCode)) {
								case -1:
									RequestManage.getInstance().requestLoginWhenSessionDead(activity, new DoNextRequestListener() {

										@Override
										public void beginRequest() {
											loadInspectionProjects(inspectionPointCode, inspectionCategoriesValue);
										}
									});
									break;
								case 0:
									dismissProgressDialog();
									// Hides the list and the button and shows the message in place
									// of the list, in addition to the toast.
									showEmptyState(R.string.ct_net_is_no_error);
									ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
									break;

								case 1:
									dismissProgressDialog();
									List<PatrolBean> typeDetailArray = PatrolBean.formatPatrolData(response.toString());
									// A new adapter is created on each successful load, so the
									// submit path reads selections from the latest one.
									adapter = new PatrolDetaillistAdapter(activity, typeDetailArray);
									detailListView.setAdapter(adapter);
									// An empty but non-null item list shows the no-info hint
									// instead of a list with only the submit button.
									if (typeDetailArray != null && typeDetailArray.size() == 0) {
										showEmptyState(R.string.ct_patrol_noinfo_hint);
									}

									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							LogUtils.d(TAG, "获取巡查项目列表" + "VolleyError------" + error.getMessage());
							dismissProgressDialog();
							showEmptyState(R.string.ct_service_is_busy);
							ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
						}
					});

			BaseApplication.getInstance().addToRequestQueue(jsonRequest, this);
		}
	}

	/**
	 * 
	 * @param status
	 *            提交的巡查记录
	 * @param coordinates
	 *            经纬度
	 * @param compoundsId
	 *            小区ID
	 */
	private void submitInspection(final String status, final String coordinates, final String compoundsId) {
		if (GlobalVariables.net_mode == 0) {
			dismissProgressDialog();
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// status is the JSON string built in onClick, carrying one entry per marked item.
			params.put("inspectionProjectsStatus", status);
			params.put("coordinates", coordinates);
			params.put("compoundsId", compoundsId);
			JsonObjectDefaultGetRequest jsonRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/inspectionAction!subInspectionReport.action?async=y&", params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							processResponse(response);
						}

						public void processResponse(JSONObject response) {
							LogUtils.d(TAG, "提交巡查记录" + "response+" + response.toString());
							try {
								String returnCode = response.getString("code");
								switch (Integer.valueOf(returnCode)) {
								case -1:
									RequestManage.getInstance().requestLoginWhenSessionDead(activity, new DoNextRequestListener() {

										@Override
										public void beginRequest() {
											// The retry sends the same captured status,
											// coordinates and compound id after re-login.
											submitInspection(status, coordinates, compoundsId);
										}
									});
									break;
								case 0:
									dismissProgressDialog();
									ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
									break;

								case 1:
									dismissProgressDialog();
									// hasUnqualified reflects the selections of the most recent
									// submit tap, as reset and set in onClick.
									if (hasUnqualified) {
										// The dialog's only button opens the photo-report screen
										// with the failed items, the patrol address and time, then
										// dismisses the dialog.
										CtUtil.showYesNoDialog(activity, null, "巡查提交成功!\n巡查单中有不合格项,转随手拍工单处理", null, "好的", null, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Intent intent = new Intent(activity, CasuallyPhotoActivity.class);
												intent.putExtra("fromTag", 0);
												intent.putParcelableArrayListExtra("falsePatrolBeanList", falsePatrolBeans);
												intent.putExtra("patrolAddress", address);
												intent.putExtra("patrolTime", time);
												startActivity(intent);

												dialog.dismiss();
												dialog.cancel();
												// After forwarding, closing is handed to
												// ActivityCollector, first with no argument and then
												// with PatrolActivity.class.
												ActivityCollector.newInStance().finishActivity();
												ActivityCollector.newInStance().finishActivity(PatrolActivity.class);
											}
										});
									} else {
										// Without failed items no dialog is shown: a success toast
										// appears and the same two ActivityCollector calls follow.
										ToastUtils.showLongToast(activity, "提交成功");
										ActivityCollector.newInStance().finishActivity();
										ActivityCollector.newInStance().finishActivity(PatrolActivity.class);
									}
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							LogUtils.d(TAG, "提交巡查记录" + "VolleyError------" + error.getMessage());
							dismissProgressDialog();
							ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
						}
					});

			BaseApplication.getInstance().addToRequestQueue(jsonRequest, this);
		}
	}

	@Override
	protected void onDestroy() {
		CtUtil.unregisterEventBus(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Taps that CtUtil.isFastDoubleClick reports as too quick are ignored entirely, which
		// keeps a double tap from sending the report twice.
		if (!CtUtil.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.commit_btn:

				// The adapter is null until the item list loads, so taps before that do nothing.
				if (adapter != null) {
					List<PatrolBean> typeDetailList = adapter.getTypeDetailList();
					if (typeDetailList != null && typeDetailList.size() > 0) {
						Map<Integer, Integer> selectedMaps = adapter.getSelectedMaps();
						// Any item still mapped to -1 blocks the submit with a hint, so every item
						// must be marked first.
						if (selectedMaps.containsValue(-1)) {
							ToastUtils.showOnceLongToast(activity, R.string.ct_patrol_selected_point_hint);
							return;
						} else {
							// 重新提交时以本次的选择为准
							hasUnqualified = false;
							falsePatrolBeans.clear();
							if (selectedMaps.containsValue(0)) {
								hasUnqualified = true;
							}

							List<String> jsonList = new ArrayList<String>();
							String jsonListSubmit = "";
							// 获取选中项集合，同时获得不合格项集合，以便于拍照上报
							Set<Entry<Integer, Integer>> entrySet = selectedMaps.entrySet();
							// Keys are positions in typeDetailList and values are statuses; for
							// {0:1, 1:0} two tickets are built and item 1 also lands in
							// falsePatrolBeans.
							for (Entry<Integer, Integer> entry : entrySet) {
								PatrolBean patrolBean = typeDetailList.get(entry.getKey());
								if (patrolBean != null) {
									InspectionTicketBean ticketBean = new InspectionTicketBean();
									// The project id is stored as a String in PatrolBean and
									// parsed to int for the ticket.
									ticketBean.setInspectionPointsProjectId(Integer.parseInt((patrolBean
											.getInspectionPointsProjectId())));
									ticketBean.setStatus(entry.getValue());
									String json = GsonUtil.toJson(ticketBean);
									jsonList.add(json);
									if (entry.getValue() == 0) {
										falsePatrolBeans.add(patrolBean);
									}
								}
							}
							// The list already holds JSON strings, so serializing it again yields
							// a JSON array of strings, each of which encodes one ticket object.
							jsonListSubmit = GsonUtil.toJson(jsonList);
							LogUtils.d(TAG, "jsonListSubmit：-------------" + jsonListSubmit);
							loadProgressDialog("正在提交");
							UserBean activityUserBean = CtUtil.getBindUserBean(activity);
							CompoundsBean compoundsBean = CtUtil.getBindCompoundsBean(activity, activityUserBean);
							// The compound id comes from the bound user's compound; coordinates
							// are whatever the last location event left.
							submitInspection(jsonListSubmit, coordinates, compoundsBean.getId());
						}
					}
				}
				break;
			// Opens the QR code screen through CtUtil.
			case R.id.qrcode_img:
				CtUtil.openQRCodeActivity(activity);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Replaces the list with the no-info image and the given message; the button is hidden too, so
	 * nothing can be submitted.
	 */
	private void showEmptyState(int mesageIntId) {
		noInfoImage.setVisibility(View.VISIBLE);
		noInfoTextView.setVisibility(View.VISIBLE);
		noInfoTextView.setText(mesageIntId);
		detailListView.setVisibility(View.GONE);
		commitButton.setVisibility(View.GONE);
	}

	/**
	 * EventBus calls this on the main thread for Integer events; case 9 reads the current fix and
	 * builds "longitude,latitude", e.g. 120.1 and 30.2 give "120.1,30.2".
	 */
	public void onEventMainThread(Integer mesageIntId) {
		switch (mesageIntId) {
		// 定位成功
		case 9:
			coordinates = LocationUtil.getInstance().getmAMapLocation().getLongitude() + "," + LocationUtil.getInstance().getmAMapLocation().getLatitude();
			LogUtils.d(TAG, "定位成功:经纬度为" + coordinates);
			// The isOpen result is only logged and changes nothing here.
			boolean open = LocationUtil.getInstance().isOpen(activity);
			LogUtils.d(TAG, "定位是否开启isOpen" + open);
			break;

		// 定位失败
		case 16:
			// Code 16 is only logged, and coordinates keep their previous value.
			LogUtils.d(TAG, "定位失败--------------");
			break;
		}
	}
}
