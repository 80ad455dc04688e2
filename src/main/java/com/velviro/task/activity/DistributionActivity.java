/*
 * Lets the user pick, for a set of work orders passed in by the previous screen, an employee for
 * each of up to four assignment categories, and then submit or return that choice. The department
 * list loads first over Volley. When it arrives, the employees of the adapter's current department
 * are loaded, and keyword edits or department clicks reload the employee list. Tapping a role
 * button in an employee row records the employee's id in selectedEmployees under that role's
 * category value. The confirm button then serializes that map to JSON and either returns it as the
 * activity result or posts it to the server.
 */
package com.velviro.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.DepartmentTypeBean;
import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.task.adapter.DeptRecyclerAdapter;
import com.velviro.task.bean.DistributeInfoBean;
import com.velviro.task.bean.TicketReportCategories;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分配工单页面
 */
public class DistributionActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = DistributionActivity.class.getSimpleName();


    //上个页面已选的所有的工单Id
    private String selectedIds;
    //只能选择接单员的控制标志
    private boolean onlyReceiver;
    //来自于拍照时快捷派件
    private boolean fromCasuallyPhoto;
    /**
     * Holds this activity so inner listeners and adapters can reach it without qualifying this.
     */
    private DistributionActivity activity;
    /**
     * The bound user read in init; it is needed only to resolve the compound.
     */
    private UserBean bindUser;
    /**
     * Supplies the compoundsId sent with every department and employee request, so it must be set
     * in init before loadDepartments runs.
     */
    private CompoundsBean compounds;
    /**
     * Shared with deptAdapter, which keeps this list reference, so filling it and calling
     * notifyDataSetChanged updates the department list.
     */
    private List<DepartmentTypeBean> departments = new ArrayList<>();
    /**
     * The same list instance is given to employeeAdapter. It is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the current data.
     */
    private List<DistributionEmployeeBean> employees = new ArrayList<>();
    //已选择了的人员，KEY 工单分配类型；VALUE 员工Id
    private Map<String, String> selectedEmployees = new HashMap<>(4);

    /**
     * Tracks the selected department; its current bean decides which dept id the employee requests
     * use.
     */
    private DeptRecyclerAdapter deptAdapter;
    //遍历人员
    private EmployeeRecyclerAdapter employeeAdapter;


    /**
     * These fields are assigned by the companion ViewBinder when ButterKnife.bind runs in
     * onCreate, and they are null before that.
     */
    @Bind(R.id.id_tv_selected_employee)
    TextView idTvSelectedEmployee;
    @Bind(R.id.id_ll_selected_employee_all)
    LinearLayout idLlSelectedEmployeeAll;
    @Bind(R.id.id_tv_selected_acceptance)
    TextView idTvSelectedAcceptance;
    @Bind(R.id.id_ll_selected_acceptance_all)
    LinearLayout idLlSelectedAcceptanceAll;
    @Bind(R.id.id_tv_selected_supervision)
    TextView idTvSelectedSupervision;
    @Bind(R.id.id_ll_selected_supervision_all)
    LinearLayout idLlSelectedSupervisionAll;
    @Bind(R.id.id_tv_selected_returnvisit)
    TextView idTvSelectedReturnvisit;
    @Bind(R.id.id_ll_selected_returnvisit_all)
    LinearLayout idLlSelectedReturnvisitAll;
    @Bind(R.id.id_edit_keyword)
    EditText idEditKeyword;
    @Bind(R.id.id_img_deleteImage)
    ImageView idImgDeleteImage;
    @Bind(R.id.id_recycler_dept)
    RecyclerView idRecyclerDept;
    @Bind(R.id.id_recycler_employee)
    RecyclerView idRecyclerEmployee;


    /**
     * The layout is set and views are bound before init and setListener, because both use the
     * bound fields right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_distribution);
        ButterKnife.bind(this);
        activity = this;
        initTitleNavBar();
        findViewById();
        init();
        setListener();
    }


    /**
     * Called when you need to find and initialize the views in the inherited class.
     */
    @Override
    protected void findViewById() {

    }

    /**
     * Called when you need to set and bind the view event in the inherited class.
     */
    @Override
    protected void setListener() {
        // Each edit of the keyword triggers a fresh employee search. An empty or whitespace-only
        // keyword only hides the delete icon and sends no request.
        idEditKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    idImgDeleteImage.setVisibility(View.GONE);
                } else {
                    // Cancels requests queued with this activity as their tag, the same object
                    // passed to addToRequestQueue below, so an earlier keyword's response cannot
                    // come in after a newer search.
                    BaseApplication.getInstance().cancelPendingRequests(activity);
                    // Until departments have loaded, the adapter may have no current bean; typing
                    // then shows the delete icon without searching.
                    DepartmentTypeBean bean = deptAdapter.getmCurrentSelectPositionBean();
                    if (bean != null) {
                        loadEmployees(compounds.getId(), s.toString().trim(), bean.getId());
                    }
                    idImgDeleteImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Initializes the data of the interface in the inherited class.
     */
    @Override
    protected void init() {
        // Sets up the title bar, reads the intent extras, builds both lists, and starts the first
        // load. The progress dialog opened here is dismissed by whichever request callback
        // finishes the chain.
        mTitleTextView.setText(R.string.ct_distribution_hint_two_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getResources().getString(R.string.ct_distributionCommit_text));
        // Both tags start as Boolean false because HandleRightNavBtn casts the employee tag to
        // Boolean. A null tag there would fail on unboxing. The row click listeners set these tags
        // to true.
        idTvSelectedEmployee.setTag(false);
        idTvSelectedAcceptance.setTag(false);
        idEditKeyword.setHint(R.string.ct_distributionEmployeeHint_text);
        Intent intent = getIntent();
        // Missing extras leave selectedIds null and both flags false.
        if (intent != null) {
            selectedIds = intent.getStringExtra("selectIDS");
            onlyReceiver = intent.getBooleanExtra("boolean_onlyReceiver", false);
            fromCasuallyPhoto = intent.getBooleanExtra("fromCasuallyPhoto", false);
        }
        // In receiver-only mode the three other role panels are hidden, and the adapter hides the
        // matching row buttons too, so only the execution role can be chosen.
        if (onlyReceiver) {
            idLlSelectedAcceptanceAll.setVisibility(View.GONE);
            idLlSelectedSupervisionAll.setVisibility(View.GONE);
            idLlSelectedReturnvisitAll.setVisibility(View.GONE);
        }
        loadProgressDialog("正在加载,请稍后");
        bindUser = CtUtil.getBindUserBean(activity);
        compounds = CtUtil.getBindCompoundsBean(activity, bindUser);

        idRecyclerDept.setLayoutManager(new LinearLayoutManager(activity));
        idRecyclerDept.setItemAnimator(new DefaultItemAnimator());
        // The third constructor argument is passed through to DeptRecyclerAdapter as given.
        deptAdapter = new DeptRecyclerAdapter(activity, departments, 0);
        // A department click clears the keyword first, which runs the watcher's empty branch and
        // sends no request. It then loads that department's full employee list with a null name.
        deptAdapter.setmOnItemClickListenerI(new DeptRecyclerAdapter.OnItemClickListenerI() {
            @Override
            public void onItemClickListener(int position, DepartmentTypeBean bean) {
                idEditKeyword.setText("");
                loadEmployees(compounds.getId(), null, bean.getId());
            }
        });
        idRecyclerDept.setAdapter(deptAdapter);


        idRecyclerEmployee.setLayoutManager(new LinearLayoutManager(activity));
        idRecyclerEmployee.setItemAnimator(new DefaultItemAnimator());
        //遍历人员
        employeeAdapter = new EmployeeRecyclerAdapter(activity, employees);
        idRecyclerEmployee.setAdapter(employeeAdapter);
        // Starts the chain: departments, then employees of the adapter's current department.
        loadDepartments(compounds.getId());
    }


    /**
     * Handles the confirm button. The execution-role employee is the only required choice; other
     * roles are optional. Each map entry becomes a DistributeInfoBean. For example, an entry with
     * key "3" and value "42" gives categories 3 and employeeId 42, which Gson turns into one JSON
     * string. The list of those strings is then serialized again as a JSON array of strings.
     */
    @Override
    protected void HandleRightNavBtn() {
        // The tag is true only after an execution-role button in some employee row was tapped.
        if (!(Boolean) idTvSelectedEmployee.getTag()) {
            ToastUtils.showOnceToast(activity, R.string.ct_distributionChooseSelectedEmployee_text);
        } else {
            loadProgressDialog("正在加载");
            List<String> list = new ArrayList<>();
            // Because the map holds one value per category key, a later pick for the same role
            // replaces the earlier one, so each category appears at most once.
            for (Map.Entry<String, String> entry : selectedEmployees.entrySet()) {
                DistributeInfoBean bean = new DistributeInfoBean();
                // 工单分配类型
                bean.setCategories(Integer.parseInt(entry.getKey()));
                // Keys and values are parsed with Integer.parseInt, so both must be numeric
                // strings.
                bean.setEmployeeId(Integer.parseInt(entry.getValue()));
                String str = GsonUtil.toJson(bean);
                list.add(str);
            }

            final String distributeInfos = GsonUtil.toJson(list);
            LogUtils.d(TAG, "提交的json数据为" + distributeInfos + "\n" + selectedIds);
            // When opened from the quick-photo flow, nothing is sent. The JSON goes back to the
            // caller as the RESULT_OK data, and ActivityCollector is asked to finish an activity.
            // Otherwise the JSON is submitted with the work order ids.
            if (fromCasuallyPhoto) {
                Intent intent = new Intent();
                intent.putExtra("distributeInfos", distributeInfos);
                setResult(RESULT_OK, intent);
                ActivityCollector.newInStance().finishActivity();
            } else {
                submitDistribution(distributeInfos);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only the delete icon is handled. Clearing the text lets the watcher hide the icon again.
     */
    @Override
    @OnClick({R.id.id_img_deleteImage})
    public void onClick(View v) {
        // Returns early on a click that CtUtil counts as a fast double click.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_img_deleteImage:
                idEditKeyword.setText("");
                break;
            default:
                break;
        }
    }


    /**
     * Fetches all departments of the compound. When GlobalVariables.net_mode is 0, no request is
     * made, and a toast is shown and the dialog dismissed instead.
     */
    private void loadDepartments(final String compoundsId) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> map = new HashMap<>();
            //小区Id
            map.put("compoundsId", compoundsId);
            // The compound id is sent as the only parameter. The response JSON is handled by the
            // listener, and network failures go to the error listener.
            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/deptAction!getAllDepts.action?async=y&", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleDepartmentsResponse(response);
                }

                public void handleDepartmentsResponse(JSONObject response) {
                    LogUtils.d(TAG, "获取部门列表response=============" + response.toString());
                    try {
                        // The code field is read as a string and parsed to an int. Codes other
                        // than -1, 0 and 1 match no case. Any exception, including a non-numeric
                        // code, is caught and printed.
                        switch (Integer.valueOf(response.getString("code"))) {
                            case -1:// session失效
                                // On -1, RequestManage runs its re-login and then calls
                                // beginRequest, which repeats this same load with the same
                                // compound id.
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        loadDepartments(compoundsId);
                                    }
                                });
                                break;
                            case 0:// 查询失败
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            case 1:// 部门列表
                                dismissProgressDialog();
                                // The employee list is cleared here but not notified. The employee
                                // load below refills it and calls notifyDataSetChanged.
                                employees.clear();
                                List<DepartmentTypeBean> depts = DepartmentTypeBean.formatDepartListData(response.toString());
                                // New departments are appended to the existing list, not swapped
                                // in.
                                if (depts.size() > 0) {
                                    departments.addAll(depts);
                                }
                                deptAdapter.notifyDataSetChanged();
                                // Loads the employees of whichever department the adapter reports
                                // as current. With an empty result the bean can be null, and no
                                // employee request follows.
                                DepartmentTypeBean bean = deptAdapter.getmCurrentSelectPositionBean();
                                if (bean != null) {
                                    loadEmployees(compounds.getId(), null, bean.getId());
                                }

                                break;

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "获取部门列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            // Queues the request with this activity as its tag, which is what
            // cancelPendingRequests in the text watcher matches on.
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }


    /**
     * Searches employees by compound, optional name keyword and department id. The name is null
     * for a plain department listing. Like the other loads, it repeats itself after a re-login on
     * code -1.
     */
    private void loadEmployees(final String compoundsId, final String name, final String dept) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> map = new HashMap<>();
            // The bid value is sent as given with every employee request.
            map.put("bid", "9");
            //小区Id
            map.put("compoundsId", compoundsId);
            //员工名字
            map.put("name", name);
            //部门Id
            map.put("dept", dept);
            // The request parameters go to the employee search endpoint. Success replaces the
            // whole employee list rather than merging into it.
            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/employeeAction!getEmployeesByUncertainName.action?async=y&", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleEmployeesResponse(response);
                }

                public void handleEmployeesResponse(JSONObject response) {
                    LogUtils.d(TAG, "获取员工列表response=============" + response.toString());
                    try {
                        switch (Integer.valueOf(response.getString("code"))) {
                            case -1:// session失效
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        // The retry captures the original arguments, so after
                                        // re-login it repeats exactly the same search.
                                        loadEmployees(compoundsId, name, dept);
                                    }
                                });
                                break;
                            case 0:// 查询失败
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            case 1:// 员工列表
                                dismissProgressDialog();
                                // Clearing before adding means an empty result shows an empty list
                                // instead of the previous department's employees.
                                employees.clear();
                                List<DistributionEmployeeBean> datas = DistributionEmployeeBean.formatDistributionListData(response.toString());
                                if (datas.size() > 0) {
                                    employees.addAll(datas);
                                }
                                // The adapter shares this list, so notifying is enough to show the
                                // new rows.
                                employeeAdapter.notifyDataSetChanged();
                                break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "获取员工列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }


    /**
     * Sends the serialized assignments and the work order ids from the intent. On code 1 it shows
     * a success toast and starts CtMainActivity.
     */
    private void submitDistribution(final String distributeInfos) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> map = new HashMap<>();
            //分配给员工的工单信息
            map.put("distributeInfos", distributeInfos);
            //选择的工单Ids
            map.put("ticketIds", selectedIds);
            // The distributeInfos string is the JSON array of JSON strings built in
            // HandleRightNavBtn.
            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/distributeTickets.action?async=y&", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleSubmitResponse(response);
                }

                public void handleSubmitResponse(JSONObject response) {
                    LogUtils.d(TAG, "分配工单response=============" + response.toString());
                    try {
                        switch (Integer.valueOf(response.getString("code"))) {
                            case -1:// session失效
                                // After re-login, the same distributeInfos string is submitted
                                // again.
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        submitDistribution(distributeInfos);
                                    }
                                });
                                break;
                            case 0:// 查询失败
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;

                            case 1:// 派遣成功
                                dismissProgressDialog();
                                ToastUtils.showShortToast(activity, "分配成功");
                                Intent intent = new Intent(activity, CtMainActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP makes Android remove the activities
                                // above an existing CtMainActivity instance in the task, including
                                // this screen, instead of stacking a new copy on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                                break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }


    //遍历人员
    public class EmployeeRecyclerAdapter extends RecyclerView.Adapter {
        /**
         * The context is kept, but rows are created through the inflater built from it.
         */
        private Context context;
        private LayoutInflater inflater;
        /**
         * This is the same list as the activity's employees field, not a copy.
         */
        private List<DistributionEmployeeBean> employees;

        /**
         * Keeps the caller's list by reference, so the activity's clear and addAll calls on it
         * change what this adapter shows.
         */
        public EmployeeRecyclerAdapter(Context context, List<DistributionEmployeeBean> employees) {
            this.context = context;
            this.employees = employees;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without attaching to the parent, as RecyclerView attaches them
            // itself.
            View view = inflater.inflate(R.layout.ct_item_listview_employee, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The position comes from getAdapterPosition on the holder, not from the position
            // argument, and is used as the index into the employee list.
            final int index = viewHolder.getAdapterPosition();
            // onlyReceiver is fixed once init has run, so in receiver-only mode every bound row
            // hides the three non-execution buttons. In the other mode nothing here changes their
            // visibility.
            if (onlyReceiver) {
                viewHolder.itemAcceptanceTv.setVisibility(View.GONE);
                viewHolder.itemSupervisionTv.setVisibility(View.GONE);
                viewHolder.itemReturnvisitTv.setVisibility(View.GONE);
            }
            // Each click listener captures this employee, so it records the person shown in the
            // row when it was last bound.
            final DistributionEmployeeBean employee = employees.get(index);
            viewHolder.nameTv.setText(employee.getName());
            // Each button stores the employee id under its category value in selectedEmployees and
            // shows the name in the matching header. Only the execution and acceptance buttons
            // also set their header's tag to true.
            viewHolder.itemOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedEmployees.put(TicketReportCategories.EXECUTION.getValue(), employee.getId());
                    idTvSelectedEmployee.setText(employee.getName());
                    idTvSelectedEmployee.setTag(true);
                }
            });
            viewHolder.itemAcceptanceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedEmployees.put(TicketReportCategories.CHECKING.getValue(), employee.getId());
                    idTvSelectedAcceptance.setText(employee.getName());
                    idTvSelectedAcceptance.setTag(true);
                }
            });
            // Supervision and return-visit picks update the map and the label only, and their tags
            // are left unchanged.
            viewHolder.itemSupervisionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedEmployees.put(TicketReportCategories.SUPERVISION.getValue(), employee.getId());
                    idTvSelectedSupervision.setText(employee.getName());
                }
            });
            viewHolder.itemReturnvisitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedEmployees.put(TicketReportCategories.RETURNVISIT.getValue(), employee.getId());
                    idTvSelectedReturnvisit.setText(employee.getName());
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list was given; otherwise the row count follows the shared list.
            return employees == null ? 0 : employees.size();
        }

        /**
         * Holds the name label and the four role buttons of one row, bound by ButterKnife to the
         * row view.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.name_tv)
            TextView nameTv;
            @Bind(R.id.item_order_tv)
            TextView itemOrderTv;
            @Bind(R.id.item_acceptance_tv)
            TextView itemAcceptanceTv;
            @Bind(R.id.item_supervision_tv)
            TextView itemSupervisionTv;
            @Bind(R.id.item_returnvisit_tv)
            TextView itemReturnvisitTv;

            ViewHolder(View view) {
                super(view);
                // Binding to the passed row view fills these fields for this row only.
                ButterKnife.bind(this, view);
            }
        }

    }
}
