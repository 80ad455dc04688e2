/*
 * Manages the attendee list of a meeting in one of two modes, chosen by the tagFrom extra. In
 * create mode, it starts from the caller's list, lets the user add or remove people, and returns
 * the list as the activity result without any network call. In detail mode, it loads attendees
 * from the server, and the right button posts their ids and reloads. A meeting with status "2" is
 * view-only. The single employees list is shared by the adapter, the selection screen and the
 * result, so it is always changed in place.
 */
package com.velviro.meetsign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.activity.SelectEmployeeActivity;
import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.common.config.TAGConstant;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.meetsign.adapter.AttendMeetingAdapter;
import com.velviro.meetsign.bean.JoinEmployeeBean;
import com.velviro.meetsign.bean.QueryMeetingBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 参会人员：从会议详情进入时查看签到状态并修改参会人员，从新建会议进入时选择参会人员
 */
public class AttendMeetingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AttendMeetingActivity.class.getSimpleName();

    private AttendMeetingActivity self;
    private RecyclerView idRecycler;
    private TextView idTvAddEmployee;

    //来源：TAG_FROM_DETAIL_UPDATE_MEETING 会议详情，TAG_FROM_CREATE_MEETING 新建会议
    private int tagFrom;
    /**
     * Read from the intent; dereferenced for status and id only in detail mode, and passed to the
     * adapter in both modes.
     */
    private QueryMeetingBean meetingBean;
    //会议已结束时只能查看
    private boolean editable = true;
    /**
     * The adapter keeps this exact instance. Every update uses clear, addAll or remove instead of
     * assigning a new list, so the adapter never points at a stale list.
     */
    private ArrayList<DistributionEmployeeBean> employees = new ArrayList<>();
    private AttendMeetingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_attend_meeting);
        self = this;
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        idRecycler = (RecyclerView) findViewById(R.id.id_recycler);
        idTvAddEmployee = (TextView) findViewById(R.id.id_tv_add_employee);
    }

    @Override
    protected void setListener() {
        idTvAddEmployee.setOnClickListener(this);
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_meeting_employee_title);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // Defaults to detail mode when the caller sets no tagFrom extra.
        tagFrom = getIntent().getIntExtra("tagFrom", TAGConstant.TAG_FROM_DETAIL_UPDATE_MEETING);
        meetingBean = getIntent().getParcelableExtra("QueryMeetingBean");
        // The adapter gets 1 in create mode and 0 otherwise.
        int displayMode = 0;
        if (tagFrom == TAGConstant.TAG_FROM_CREATE_MEETING) {
            displayMode = 1;
            // Seeds the list with the caller's previous selection, so reopening this screen from
            // the create form shows the people already picked.
            List<DistributionEmployeeBean> exist = getIntent().getParcelableArrayListExtra("existEmployeeList");
            if (exist != null) {
                employees.addAll(exist);
            }
            showRightTxtBtn(getString(R.string.ct_selectOTxt));
        } else if ("2".equals(meetingBean.getStatus())) {
            editable = false;
            idTvAddEmployee.setVisibility(View.GONE);
        } else {
            showRightTxtBtn(getString(R.string.ct_update_ok));
        }

        adapter = new AttendMeetingAdapter(employees, displayMode, meetingBean);
        // In create mode and in editable detail mode, tapping an item removes it; with editable
        // false the tap does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //点击移除该参会人员
                if (editable) {
                    // Removes by adapter position, then refreshes the whole grid because all later
                    // positions shift down by one.
                    employees.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Four attendees per row.
        idRecycler.setLayoutManager(new GridLayoutManager(self, 4));
        idRecycler.setAdapter(adapter);

        // Only detail mode reads from the server; create mode shows just the list taken from the
        // intent.
        if (tagFrom == TAGConstant.TAG_FROM_DETAIL_UPDATE_MEETING) {
            loadJoinEmployees();
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a second tap that CtUtil counts as too fast, so the picker is not opened twice.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.id_tv_add_employee) {
            Intent intent = new Intent(self, SelectEmployeeActivity.class);
            intent.putExtra("selectMethod", TAGConstant.TAG_SELECT_EMPLOYEE_CHECKBOX);
            // Passes the current list so the selection screen can start from it. Its result
            // arrives in onActivityResult under the same request code.
            intent.putParcelableArrayListExtra("existEmployeeList", employees);
            startActivityForResult(intent, TAGConstant.TAG_SELECT_EMPLOYEE_CHECKBOX);
        }
    }

    @Override
    protected void HandleRightNavBtn() {
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        // Create mode hands the list back to the caller and closes. Detail mode sends the ids to
        // the server and stays open.
        if (tagFrom == TAGConstant.TAG_FROM_CREATE_MEETING) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("existEmployeeList", employees);
            setResult(RESULT_OK, intent);
            ActivityCollector.newInStance().finishActivity();
        } else {
            updateJoinEmployees();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with data from the checkbox picker is merged; cancelling leaves
        // the list unchanged.
        if (requestCode == TAGConstant.TAG_SELECT_EMPLOYEE_CHECKBOX && resultCode == RESULT_OK && data != null) {
            List<DistributionEmployeeBean> selected = data.getParcelableArrayListExtra("existEmployeeList");
            List<DistributionEmployeeBean> merged = new ArrayList<>();
            //已有的参会人员保留其签到状态
            for (DistributionEmployeeBean bean : selected) {
                DistributionEmployeeBean exist = bean;
                for (DistributionEmployeeBean old : employees) {
                    if (old.getId().equals(bean.getId())) {
                        exist = old;
                        break;
                    }
                }
                merged.add(exist);
            }
            // Clear and addAll, not reassignment, so the adapter's reference still sees the merged
            // list.
            employees.clear();
            employees.addAll(merged);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询会议参会人员
     */
    private void loadJoinEmployees() {
        // With net_mode 0 the request is skipped and only the no-connection toast is shown.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            return;
        }
        loadProgressDialog(getString(R.string.ct_loading_text));
        RetrofitTools.getApiService().queryMeetingJoinEmployeeList("9", meetingBean.getId())
                .compose(RxUtil.<JsonResultModel<List<JoinEmployeeBean>>>applySchedulers(self, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<JoinEmployeeBean>>() {
                    @Override
                    public void onSuccess(List<JoinEmployeeBean> data) {
                        dismissProgressDialog();
                        // The server's list fully replaces the local one, dropping any unsaved
                        // local edits.
                        employees.clear();
                        employees.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCodeError(List<JoinEmployeeBean> data) {
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.d(TAG, "获取参会人员Throwable: " + e.getMessage());
                        ToastUtils.showOnceLongToast(self, R.string.ct_service_is_busy);
                    }
                });
    }

    /**
     * 更新会议参会人员
     */
    private void updateJoinEmployees() {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_connect);
            return;
        }
        // Joins ids with commas and no leading comma. Ids 3, 7, 9 give "3,7,9", and an empty list
        // sends "".
        StringBuilder ids = new StringBuilder();
        for (DistributionEmployeeBean bean : employees) {
            ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
        }
        loadProgressDialog(getString(R.string.ct_commiting));
        RetrofitTools.getApiService().updateMeetingJoinEmployeeList("9", meetingBean.getId(), ids.toString())
                .compose(RxUtil.<JsonResultModel<Object>>applySchedulers(self, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissProgressDialog();
                        ToastUtils.showOnceToast(self, R.string.ct_meeting_update_success);
                        // Reloads after a successful update, so the grid shows the server's stored
                        // list rather than the local edit.
                        loadJoinEmployees();
                    }

                    @Override
                    public void onCodeError(Object data) {
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(self, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.d(TAG, "更新参会人员Throwable: " + e.getMessage());
                        ToastUtils.showOnceLongToast(self, R.string.ct_service_is_busy);
                    }
                });
    }
}
