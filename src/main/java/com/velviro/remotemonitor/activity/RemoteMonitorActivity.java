/*
 * Decides whether to show the remote monitoring menu by asking the server for the bound compound's
 * monitoring setting. With no bound compound, a code error, or any reply other than 1, a
 * one-button dialog explains that the feature is not open and then closes the screen. Only a reply
 * of 1 builds the three-row menu, whose rows launch their target activities. A network failure
 * shows a busy toast and leaves the screen open with no rows.
 */
package com.velviro.remotemonitor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.ToastUtils;
import com.velviro.evaluatecleaing.activity.CleanPointActivity;
import com.velviro.handcar.activity.HandCarPathActivity;
import com.velviro.handcar.adapter.HandCarPathAdapter;
import com.velviro.handcar.bean.HandCarPathViewBean;
import com.velviro.onduty.activity.OnDutyPlanActivity;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.Arrays;

/**
 * 远程监控: 小区开通监控(查询监控APP配置)后显示手推车巡更、保洁评价、值班安排
 */
public class RemoteMonitorActivity extends BaseActivity {
    private RemoteMonitorActivity activity;
    /**
     * Filled only by setupRecycler; the click listener reads it by position, and it stays null
     * when the menu is never built.
     */
    private HandCarPathViewBean[] items;
    private RecyclerView idRecycler;
    private HandCarPathAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_handcarpath);
        activity = this;
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        idRecycler = (RecyclerView) findViewById(R.id.idRecycler);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_grid_remoteMonitor);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // The compound is derived from the bound user. A null result ends init right after the
        // dialog is shown, so no request is sent.
        CompoundsBean compoundsBean = CtUtil.getBindCompoundsBean(activity, CtUtil.getBindUserBean(activity));
        if (compoundsBean == null) {
            showNotOpen();
            return;
        }
        // Each of the three callbacks dismisses this progress dialog before doing anything else.
        loadProgressDialog("正在加载");
        // RxUtil binds the request to the DESTROY event, so the subscription ends when the
        // activity is destroyed; compoundsBean.getId() names the compound to check.
        RetrofitTools.getApiService().queryMonitorAPPSelect("9", compoundsBean.getId())
                .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer monitor) {
                        dismissProgressDialog();
                        // The null check comes first because monitor == 1 unboxes the Integer. For
                        // example, 1 builds the menu, while 0 or null show the not-open dialog.
                        if (monitor != null && monitor == 1) {
                            setupRecycler();
                        } else {
                            showNotOpen();
                        }
                    }

                    @Override
                    public void onCodeError(Integer monitor) {
                        dismissProgressDialog();
                        showNotOpen();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        // Unlike the other paths, the screen is not finished here, so the user
                        // stays on an empty page after the toast.
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
    }

    private void setupRecycler() {
        // Array order sets the row positions: 0 opens HandCarPathActivity, 1 opens
        // CleanPointActivity and 2 opens OnDutyPlanActivity.
        items = new HandCarPathViewBean[]{
                new HandCarPathViewBean(R.drawable.nct_handcar_cj, "手推车巡更", HandCarPathActivity.class),
                new HandCarPathViewBean(R.drawable.yuan_cheng_jian_kong, "保洁评价", CleanPointActivity.class),
                new HandCarPathViewBean(R.drawable.yuan_cheng_jian_kong, "值班安排", OnDutyPlanActivity.class)};

        adapter = new HandCarPathAdapter(Arrays.asList(items));
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(activity, items[position].getActivityClass()));
            }
        });
    }

    private void showNotOpen() {
        // Shared by the no-compound, not-enabled and code-error paths; the only button dismisses
        // the dialog and finishes the activity.
        CtUtil.showYesNoDialog(activity, null, getString(R.string.ct_grid_monitorNotOpen), null, "好的", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
                activity.finish();
            }
        });
    }
}
