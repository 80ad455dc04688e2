/*
 * Shows eleven ticket-count rows, each pairing a label, icon, report category and status kept at
 * the same index in parallel arrays. Counts are fetched one request at a time. Each successful
 * response stores its count at currentIndex, advances that index and sends the next request, so
 * currentIndex is shared state that orders the whole chain. When the eleventh count arrives, the
 * counts are copied into the rows, the list is enabled, and the sum of the first six rows is shown
 * on the main activity's badge. Tapping a row opens a task list for that entry, and the left
 * button opens all tickets when the user holds the needed authority.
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
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseApplication;
import com.velviro.base.BaseFragment;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.adapter.TaskAdapter;
import com.velviro.base.ui.bean.TaskViewBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.task.activity.ALLTaskListActivity;
import com.velviro.task.activity.TaskListActivity;
import com.velviro.task.bean.TicketReportCategories;
import com.velviro.task.bean.TicketReportStatus;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * functionNames, categories, statuses and icons are read together by index, so each must keep
 * eleven entries in the same order; counts and the literal 11 in the response handler also depend
 * on that length.
 */
public class TaskFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private static final String TAG = TaskFragment.class.getSimpleName();

	private CtMainActivity activity;

	private View rootView;

	private ListView listView;

	private Resources resources;

	private TaskAdapter adapter;

	private UserBean userBean;

	/**
	 * Labels for the rows. Indices 0 to 5 are the ones summed into the pending badge by
	 * isPendingFunction, which matches by this text, so the labels must stay unique.
	 */
	private String[] functionNames = new String[] {"未分配的工单", "未处理的工单",
			"未验收的工单", "未监督的工单", "未回访的工单", "处理中的工单", "已分配的工单", "已处理的工单", "已验收的工单",
			"已监督的工单", "已回访的工单" };

    /**
     * A category repeats across rows and is told apart by the matching status; for example, index
     * 0 and index 6 are both DISPATCH, paired with UNTREATED and PROCESSED respectively.
     */
    String[] categories = {
            TicketReportCategories.DISPATCH.getValue(),
            TicketReportCategories.EXECUTION.getValue(),
            TicketReportCategories.CHECKING.getValue(),
            TicketReportCategories.SUPERVISION.getValue(),
            TicketReportCategories.RETURNVISIT.getValue(),
            TicketReportCategories.EXECUTION.getValue(),
            TicketReportCategories.DISPATCH.getValue(),
            TicketReportCategories.EXECUTION.getValue(),
            TicketReportCategories.CHECKING.getValue(),
            TicketReportCategories.SUPERVISION.getValue(),
            TicketReportCategories.RETURNVISIT.getValue(),
    };
    String[] statuses = {
            TicketReportStatus.UNTREATED.getValue(),
            TicketReportStatus.UNTREATED.getValue(),
            TicketReportStatus.UNTREATED.getValue(),
            TicketReportStatus.UNTREATED.getValue(),
            TicketReportStatus.UNTREATED.getValue(),
            TicketReportStatus.TREATMENT.getValue(),
            TicketReportStatus.PROCESSED.getValue(),
            TicketReportStatus.PROCESSED.getValue(),
            TicketReportStatus.PROCESSED.getValue(),
            TicketReportStatus.PROCESSED.getValue(),
            TicketReportStatus.PROCESSED.getValue(),
    };

	/**
	 * Its length bounds the loop in initData, so it sets how many rows are built.
	 */
	private int[] icons = new int[] { R.drawable.ct_distribution_n_new,
			R.drawable.ct_deal_n_new, R.drawable.ct_acceptance_n_new,
			R.drawable.ct_supervision_n_new, R.drawable.main_clocking_in_new,
			R.drawable.ct_deal_n_new, R.drawable.ct_distribution_n_new,
			R.drawable.ct_deal_n_new, R.drawable.ct_acceptance_n_new,
			R.drawable.ct_supervision_n_new, R.drawable.main_clocking_in_new };

	/**
	 * Filled by the response handler at currentIndex. Rows built in initData take whatever is here
	 * at that moment, which is null before the first fetch; rows are updated from here only after
	 * all eleven counts arrive.
	 */
	private String[] counts = new String[11];

	private List<TaskViewBean> taskViews = new ArrayList<TaskViewBean>();
	/**
	 * Index of the request in flight. It is reset to 0 before each refresh and advanced only on a
	 * code 1 response, so after a failure it still points at the entry that failed, which is where
	 * a session-renewal retry resumes.
	 */
	private int currentIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.ct_fragment_task, container, false);

		return rootView;
	}

	/**
	 * Order matters: the title bar is set up before initData writes the title and nav buttons, and
	 * the list view is found before setListener and initData use it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host is cast to CtMainActivity because the response handler later updates its
		// mIndicator badge.
		activity = (CtMainActivity) this.getActivity();

		resources = activity.getResources();

		initTitleNavBar(rootView);

		findViewById();

		setListener();

		initData();
	}

	@Override
	protected void findViewById() {
		listView = (ListView) rootView.findViewById(R.id.ct_task_lv);
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		mTitleTextView.setText(R.string.ct_task_tab_text);
		showRightNavaBtn(R.drawable.ct_btn_refresh);
		showRightTxtBtn(resources.getString(R.string.ct_refresh_text));
		showLeftTxtBtn(resources.getString(R.string.ct_title_queryAll_text));

		userBean = CtUtil.getBindUserBean(activity);

        for (int i = 0; i < icons.length; i++) {
			TaskViewBean task = new TaskViewBean();
			task.setFunctionPics(icons[i]);
			task.setFunctionName(functionNames[i]);
			task.setNum(counts[i]);
            // 针对不同的未处理工单数字显示方式
            task.setIsCanShowView(-1);
            task.setFunctionCategories(categories[i]);
            task.setFunctionStatus(statuses[i]);
            // Display mode per row: index 0 gets 0, index 1 gets 2 and index 5 gets 1. Any other
            // label starting with 未 (indices 2 to 4) gets 1, while indices 6 to 10 keep the -1 set
            // above.
            if (functionNames[i].equals(functionNames[0])) {
                task.setIsCanShowView(0);
            } else if (functionNames[i].equals(functionNames[1])) {
                task.setIsCanShowView(2);
            } else if (functionNames[i].equals(functionNames[5])) {
                task.setIsCanShowView(1);
            } else if (task.getIsCanShowView()==-1 && functionNames[i].indexOf("未") == 0) {
                task.setIsCanShowView(1);
            }
            taskViews.add(task);
        }
		adapter = new TaskAdapter(activity, taskViews);
		listView.setAdapter(adapter);
        // Stays disabled until the eleventh count arrives and the handler re-enables it.
        listView.setEnabled(false);
        // When curIndicator is 1, onResume starts the fetch chain, so it is not started here as
        // well.
        if (GlobalVariables.curIndicator != 1) {
            requestCounts(categories[currentIndex], statuses[currentIndex]);
        }
	}

    /**
     * True for exactly the first six labels, compared by text.
     */
    private boolean isPendingFunction(String function) {
		return functionNames[0].equals(function) || functionNames[1].equals(function)
				|| functionNames[2].equals(function)
				|| functionNames[3].equals(function)
				|| functionNames[4].equals(function)
				|| functionNames[5].equals(function);
	}

    private void requestCounts(String category, String status) {
        // With net_mode 0 no request is sent and the chain stops; the dialog is closed and the
        // refresh button made clickable again so the user can retry.
        if (GlobalVariables.net_mode == 0) {// 无网连接
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            mBtnNavRight.setClickable(true);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("reportCategories", category);
            params.put("status", status);
            // userBean is loaded in initData, which must run before any request.
            params.put("employeeId", userBean.getId());

            String url = "http://203.0.113.1:8080/YGJ/getTicketsCountsByCategoriesAndStatus.action?async=y&";

            JsonObjectDefaultGetRequest jsonObjectRequest = new JsonObjectDefaultGetRequest(
                    url,
                    params,
                    new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {

                    LogUtils.d(TAG, "当前请求下标：  " + currentIndex + "     response=============" + response.toString());

                    int responseCode;
                    try {
                        // The code arrives as a string and is parsed. A non-numeric value throws,
                        // is caught below and ends the chain with only a stack trace.
                        responseCode = Integer.valueOf(response.getString("code"));
                        switch (responseCode) {
                            case 1:// 正常请求处理
                                JSONObject jsonObj = response.getJSONObject("result");
                                String count = "0";
                                if (jsonObj != null) {
                                    // Stored as text and later parsed with Integer.parseInt when
                                    // summing the badge, so it must be numeric.
                                    count = jsonObj.getString("totalCounts");
                                }
                                counts[currentIndex] = count;
                                currentIndex++;
                                // The next request is issued from inside this callback, so the
                                // eleven requests run strictly one after another, never in
                                // parallel.
                                if (currentIndex < categories.length) {
                                    requestCounts(categories[currentIndex], statuses[currentIndex]);
                                }
                                // After the eleventh increment currentIndex equals
                                // categories.length, so no further request is sent and this block
                                // finalises the results.
                                if (currentIndex == 11) {
                                    dismissProgressDialog();
                                    LogUtils.d(TAG, "11次请求发送完毕");

                                    mBtnNavRight.setClickable(true);
                                    listView.setEnabled(true);

                                    int pendingCount = 0;
                                    for (int i = 0; i < taskViews.size(); i++) {
                                        TaskViewBean task = taskViews.get(i);
                                        task.setNum(counts[i]);

                                        // For example, if rows 0 to 5 hold
                                        // "2","0","1","0","0","3", pendingCount becomes 6 and the
                                        // badge shows "6"; rows 6 to 10 are not added.
                                        pendingCount = isPendingFunction(task.getFunctionName()) ?
                                                Integer.parseInt(task.getNum()) + pendingCount :
                                                pendingCount;
                                    }
                                    if (pendingCount > 0) {
                                        activity.mIndicator.getIdTvWaitDealNum().setVisibility(View.VISIBLE);
                                        activity.mIndicator.setIdTvWaitDealNumText(pendingCount + "");
                                    } else {
                                        activity.mIndicator.getIdTvWaitDealNum().setVisibility(View.GONE);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                break;

                            case -1: // Session失效
                                // currentIndex is left unchanged, so after a new login
                                // beginRequest resends the same entry and the chain continues from
                                // there.
                                RequestManage.getInstance().requestLoginWhenSessionDead(activity,
                                        new RequestManage.DoNextRequestListener() {

                                            @Override
                                            public void beginRequest() {
                                                requestCounts(categories[currentIndex], statuses[currentIndex]);
                                            }
                                        });
                                break;
                            case 0:// 请求出错
                                // A code 0 ends the chain without enabling the list; a later
                                // refresh restarts from index 0.
                                dismissProgressDialog();
                                mBtnNavRight.setClickable(true);
                                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Transport errors also end the chain, leaving currentIndex at the
                            // failed entry until the next refresh resets it.
                            LogUtils.d(TAG, "VolleyError------" + error.getMessage());
                            mBtnNavRight.setClickable(true);
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    }
            );

            BaseApplication.getInstance().addToRequestQueue(jsonObjectRequest, this);
        }
    }

	@Override
	protected void HandleLeftNavBtn() {
		if (!CtUtil.isFastDoubleClick()) {

            //1. 检查是否有所有工单查看功能的权限
            boolean hasAuthrity = CtUtil.checkAuthority(activity, "GJ10402");

            if (!hasAuthrity) {
                CtUtil.showYesNoDialog(activity, null,
                        this.getResources().getString(R.string.ct_no_authority_text), null,
                        this.getResources().getString(R.string.ct_ok_two), null,
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        });
            } else {
                // The all-tickets screen opens only when checkBindCompounds returns true.
                if (CtUtil.checkBindCompounds(activity)) {
                    Intent intent = new Intent(activity, ALLTaskListActivity.class);
                    startActivity(intent);
                }
            }
        }
	}

	@Override
	protected void HandleRightNavBtn() {
		if (!CtUtil.isFastDoubleClick()) {
			loadProgressDialog("正在加载");
			// The button stays unclickable until the chain reaches eleven or an error or
			// no-network path re-enables it, which keeps two chains from sharing currentIndex at
			// once.
			mBtnNavRight.setClickable(false);
            currentIndex = 0;
            requestCounts(categories[currentIndex], statuses[currentIndex]);
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (!CtUtil.isFastDoubleClick()) {
			switch (v.getId()) {

				default:
					break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		if (this.taskViews != null) {
			// position indexes taskViews directly, which matches the rows because the adapter was
			// built on this same list.
			TaskViewBean taskView = this.taskViews.get(position);
			if (taskView != null) {
				Intent intent = new Intent(activity, TaskListActivity.class);
				intent.putExtra("taskView_obj", taskView);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onResume() {
		LogUtils.d(TAG, "onresume");
		// While curIndicator is 1, every resume restarts the full fetch from index 0, showing the
		// progress dialog and locking the refresh button as a manual refresh does.
		if (GlobalVariables.curIndicator == 1) {
			loadProgressDialog("正在加载");
			mBtnNavRight.setClickable(false);
            currentIndex = 0;
            requestCounts(categories[currentIndex], statuses[currentIndex]);
		}
		super.onResume();
	}
}
