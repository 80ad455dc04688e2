/*
 * Lets the user pick one or several employees of the currently bound compound, browsing them by
 * department and narrowing them by a typed name. onCreate binds the views, then init loads the
 * bound user and compound, sets up both lists and requests the departments. A department response
 * then requests employees for whichever department the adapter reports as selected.
 * departmentList, employeeList and selectedEmployees are handed to the adapters, so responses
 * change them in place and then call notifyDataSetChanged. The chosen employee, or the whole
 * selection in multi-select mode, goes back to the caller through setResult.
 */
package com.velviro.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.adapter.SelectEmployeeRecyclerAdapter;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.DepartmentTypeBean;
import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.task.adapter.DeptRecyclerAdapter;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SelectEmployeeActivity extends BaseActivity implements View.OnClickListener{

	private List<DepartmentTypeBean> departmentList = new ArrayList<>();
	private DeptRecyclerAdapter deptAdapter;

	private List<DistributionEmployeeBean> employeeList = new ArrayList<>();
	private SelectEmployeeRecyclerAdapter employeeAdapter;
	/**
	 * Keyed by employee id, so putting an employee that is already present replaces it rather than
	 * adding a duplicate. This map instance is passed to employeeAdapter and read back in
	 * HandleRightNavBtn.
	 */
	private ArrayMap<String, DistributionEmployeeBean> selectedEmployees = new ArrayMap<>();
	private UserBean bindUser;
	private CompoundsBean bindCompounds;
	@Bind(R.id.id_tv_currentCompounds)
	TextView idTvCurrentCompounds;
	@Bind(R.id.id_rl_compounds_all)
	RelativeLayout idRlCompoundsAll;
	@Bind(R.id.id_edit_keyword)
	EditText idEditKeyword;
	@Bind(R.id.id_ll_search_child)
	LinearLayout idLlSearchChild;
	@Bind(R.id.id_img_deleteImage)
	ImageView idImgDeleteImage;
	@Bind(R.id.id_fl_all_layout)
	FrameLayout idFlAllLayout;
	@Bind(R.id.id_ll_search_all)
	LinearLayout idLlSearchAll;
	@Bind(R.id.id_recycler_dept)
	RecyclerView idRecyclerDept;
	@Bind(R.id.id_recycler_employee)
	RecyclerView idRecyclerEmployee;
	private SelectEmployeeActivity thisActivity;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_select_employee);
		thisActivity = this;
		// Must run before init and setListener, because both use the bound view fields, which are
		// null until this call.
		ButterKnife.bind(this);
		// Paired with unregisterEventBus in onDestroy.
		CtUtil.registerEventBus(this);
		initTitleNavBar();
		findViewById();
		init();
		setListener();
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {
		idEditKeyword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// An empty box only hides the clear icon and sends no request, so the employee
				// list keeps its last results.
				if (editable.toString().trim().length() == 0) {
					idImgDeleteImage.setVisibility(View.GONE);
				} else {
					// Drops requests still pending for this activity, so the response to an older
					// keystroke cannot replace this search's results.
					BaseApplication.getInstance().cancelPendingRequests(thisActivity);
					DepartmentTypeBean bean = deptAdapter.getmCurrentSelectPositionBean();
					// With no selected department no search is sent, although the clear icon is
					// still shown.
					if(bean != null){
						requestEmployees(bindCompounds.getId(),editable.toString().trim(),bean.getId());
					}
					idImgDeleteImage.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_meetingUpdateEmployeeText);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		idEditKeyword.setHint(R.string.ct_distributionEmployeeHint_text);
		loadBindInfo();
		initRecyclerViews();

		// With no bound compound, no departments are requested and both lists stay empty.
		if(bindCompounds != null) {
			requestDepartments(bindCompounds.getId());
		}
	}
	private void loadBindInfo(){
		bindUser = CtUtil.getBindUserBean(thisActivity);
		bindCompounds = CtUtil.getBindCompoundsBean(thisActivity,bindUser);
		if(bindCompounds != null) {
			idTvCurrentCompounds.setText(getResources().getString(R.string.ct_current_bind_compounds_text) + bindCompounds.getName());
		}
		initSelectedEmployees();
	}
	private void initSelectedEmployees(){
		if(isMultiSelectMode()){
			showRightTxtBtn(getResources().getString(R.string.ct_selectOTxt));
			// existEmployeeList holds the caller's earlier selection and seeds the map, so those
			// employees start out selected. The same key returns the result in HandleRightNavBtn.
			List<DistributionEmployeeBean> oldData = getIntent().getParcelableArrayListExtra("existEmployeeList");
			this.selectedEmployees.clear();
			for(DistributionEmployeeBean bean:oldData){
				selectedEmployees.put(bean.getId(),bean);
			}
		}
	}
	// selectMethod 0 lets several employees be picked and confirmed with the right nav button
	private boolean isMultiSelectMode(){
		// Any other value, including a missing extra (default -1), means single selection: tapping
		// an item child returns that one employee.
		return getIntent().getIntExtra("selectMethod", -1) == 0;
	}
	private void initRecyclerViews(){
		idRecyclerDept.setLayoutManager(new LinearLayoutManager(thisActivity));
		idRecyclerDept.setItemAnimator(new DefaultItemAnimator());
		deptAdapter = new DeptRecyclerAdapter(thisActivity, departmentList,0);
		deptAdapter.setmOnItemClickListenerI(new DeptRecyclerAdapter.OnItemClickListenerI() {
			@Override
			public void onItemClickListener(int position, DepartmentTypeBean bean) {
				// Clearing the text first fires afterTextChanged with empty text, which sends
				// nothing, so only the request below runs.
				idEditKeyword.setText("");
				requestEmployees(bindCompounds.getId(),null,bean.getId());
			}
		});
		idRecyclerDept.setAdapter(deptAdapter);

		idRecyclerEmployee.setLayoutManager(new LinearLayoutManager(thisActivity));
		idRecyclerEmployee.setItemAnimator(new DefaultItemAnimator());
		employeeAdapter = new SelectEmployeeRecyclerAdapter(employeeList,isMultiSelectMode(),selectedEmployees);
		idRecyclerEmployee.setAdapter(employeeAdapter);
		employeeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter baseQuickAdapter,View view, final int position) {
				Intent intent = new Intent();
				// The Parcelable cast requires the bean to implement Parcelable. The result goes
				// under the DistributionEmployeeBean key, unlike the list key used in multi-select
				// mode.
				intent.putExtra("DistributionEmployeeBean", (Parcelable) employeeList.get(position));
				SelectEmployeeActivity.this.setResult(Activity.RESULT_OK, intent);
				ActivityCollector.newInStance().finishActivity();
			}
		});
	}

	@Override
	protected void HandleRightNavBtn() {
		// Skipped when CtUtil reports a fast double click, so a repeated tap does not build and
		// send the result twice.
		if(!CtUtil.isFastDoubleClick()){
			ArrayList<DistributionEmployeeBean> distributionEmployees = new ArrayList<>();
			// Copies the map values into an ArrayList because putParcelableArrayListExtra takes
			// one. An empty selection still returns RESULT_OK with an empty list.
			for(DistributionEmployeeBean bean:selectedEmployees.values()){
				distributionEmployees.add(bean);
			}
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra("existEmployeeList", distributionEmployees);
			SelectEmployeeActivity.this.setResult(Activity.RESULT_OK, intent);
			ActivityCollector.newInStance().finishActivity();
		}
	}

	@Override
	protected void onDestroy() {
		CtUtil.unregisterEventBus(this);
		super.onDestroy();
	}
	@Override
	@OnClick({R.id.id_img_deleteImage, R.id.id_rl_compounds_all})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_img_deleteImage:
				idEditKeyword.setText("");
				break;
			case R.id.id_rl_compounds_all:
				Intent intentList = new Intent(thisActivity, BindCompoundsListActivity.class);
				startActivity(intentList);
				break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Only message 24 is handled. It reloads the bound user and compound, fetches departments
	 * again and clears the keyword. Any other value is ignored.
	 */
	public void onEventMainThread(Integer message){
		switch (message){
			case 24:
				loadBindInfo();
				requestDepartments(bindCompounds.getId());
				idEditKeyword.setText("");
				break;
		}
	}

	/**
	 * @description:根据园区获取部门列表
	 */
	private void requestDepartments(final String compoundsId){
		// When net_mode is 0, no request is made: a toast is shown and any progress dialog is
		// dismissed.
		if(GlobalVariables.net_mode == 0){
			ToastUtils.showOnceLongToast(thisActivity,R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		}else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("compoundsId",compoundsId);
			JsonObjectDefaultGetRequest departmentRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/service/deptAction!getAllDepts.action?async=y&",params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					handleDepartmentsResponse(response);
				}

				public void handleDepartmentsResponse(JSONObject response){
					LogUtils.d("CtAddContactActivity","获取部门列表response=============" + response.toString());
					try {
						// code is read as a string and parsed. With -1, the user is logged in
						// again and this same request is retried with the same compoundsId. With
						// 0, an error toast is shown. With 1, the lists are replaced. Any other
						// code does nothing. A missing or non-numeric code throws, is caught below
						// and is only printed.
						switch (Integer.valueOf(response.getString("code"))) {
							case -1:
								RequestManage.getInstance().requestLoginWhenSessionDead(thisActivity, new RequestManage.DoNextRequestListener() {
									@Override
									public void beginRequest() {
										requestDepartments(compoundsId);
									}
								});
								break;
							case 0:
								dismissProgressDialog();
								ToastUtils.showOnceLongToast(thisActivity, R.string.ct_net_is_no_error);
								break;
							case 1:
								dismissProgressDialog();
								// employeeList is cleared as well, so employees of the previous
								// compound are not shown beside the new departments.
								employeeList.clear();
								departmentList.clear();
								List<DepartmentTypeBean> datas = DepartmentTypeBean.formatDepartListData(response.toString());
								if(datas.size()>0){
									departmentList.addAll(datas);
								}
								deptAdapter.notifyDataSetChanged();
								employeeAdapter.notifyDataSetChanged();
								// The adapter decides which department counts as selected after
								// the refresh. When it returns one, that department's employees
								// are fetched with no name filter.
								DepartmentTypeBean bean = deptAdapter.getmCurrentSelectPositionBean();
								if(bean != null){
									requestEmployees(bindCompounds.getId(),null,bean.getId());
								}
								break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					LogUtils.d("CtAddContactActivity","获取部门列表VolleyError------" + error.getMessage());
					dismissProgressDialog();
					ToastUtils.showOnceLongToast(thisActivity, R.string.ct_service_is_busy);
				}
			});
			// Queued with this activity, the same object passed to cancelPendingRequests in
			// afterTextChanged.
			BaseApplication.getInstance().addToRequestQueue(departmentRequest,this);
		}
	}

	/**
	 * @description:根据部门获取员工列表
	 */
	private void requestEmployees(final String compoundsId, final String name, final String dept){
		if(GlobalVariables.net_mode == 0){
			ToastUtils.showOnceLongToast(thisActivity,R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		}else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("bid","9");
			params.put("compoundsId",compoundsId);
			// name is null for department clicks and department responses, and holds the trimmed
			// keyword for searches typed into the box.
			params.put("name",name);
			params.put("dept",dept);
			JsonObjectDefaultGetRequest employeeRequest = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/service/employeeAction!getEmployeesByUncertainName.action?async=y&",params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					handleEmployeesResponse(response);
				}

				public void handleEmployeesResponse(JSONObject response){
					LogUtils.d("CtAddContactActivity","获取员工列表response=============" + response.toString());
					try {
						switch (Integer.valueOf(response.getString("code"))) {
							case -1:
								RequestManage.getInstance().requestLoginWhenSessionDead(thisActivity, new RequestManage.DoNextRequestListener() {
									@Override
									public void beginRequest() {
										// The retry reuses the captured arguments, so it repeats
										// the same name and department search.
										requestEmployees(compoundsId,name,dept);
									}
								});
								break;
							case 0:
								dismissProgressDialog();
								ToastUtils.showOnceLongToast(thisActivity, R.string.ct_net_is_no_error);
								break;
							case 1:
								dismissProgressDialog();
								// Cleared before filling, so an empty result also empties the list
								// on screen instead of leaving old rows.
								employeeList.clear();
								List<DistributionEmployeeBean> datas = DistributionEmployeeBean.formatDistributionListData(response.toString());
								if(datas.size()>0){
									employeeList.addAll(datas);
								}
								employeeAdapter.notifyDataSetChanged();
								break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					LogUtils.d("CtAddContactActivity","获取员工列表VolleyError------" + error.getMessage());
					dismissProgressDialog();
					ToastUtils.showOnceLongToast(thisActivity, R.string.ct_service_is_busy);
				}
			});
			BaseApplication.getInstance().addToRequestQueue(employeeRequest,this);
		}
	}

}
