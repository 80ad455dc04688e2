/*
 * Lets the user pick, add, edit or delete delivery addresses. One consignees list is seeded from
 * the caller's intent, then replaced by a server query, and is shared with the adapter, which
 * reports taps through the three OnThisClickListenerI callbacks. Add and edit both open
 * ConsigneeEditActivity with request code 74, and a successful return reloads the list. Each
 * finish hands the current list back to the caller.
 */
package com.velviro.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bigkoo.alertview.OnItemClickListener;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.adpater.ConsigneeInfoManagerAdapter;
import com.velviro.shop.bean.ConsigneeBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理：选择、新增、编辑、删除
 */
public class ConsigneeInfoManagerActivity extends BaseActivity implements ConsigneeInfoManagerAdapter.OnThisClickListenerI {

    private static final String TAG = ConsigneeInfoManagerActivity.class.getSimpleName();
    private ConsigneeInfoManagerActivity activity;
    private RecyclerView idRecycler;
    private UserBean userBean;
    /**
     * Passed to the adapter as this same instance and never reassigned, so every change must be
     * followed by notifyDataSetChanged.
     */
    private ArrayList<ConsigneeBean> consignees = new ArrayList<>();
    private ConsigneeInfoManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_consignee_manager);
        activity = this;
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        idRecycler = (RecyclerView) findViewById(R.id.id_recycler);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_consigneeManagerTitle);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getString(R.string.ct_consigneeAdd));
        userBean = CtUtil.getBindUserBean(activity);
        // The caller's list gives the screen rows to show before the query returns; an absent
        // extra leaves the list empty.
        List<ConsigneeBean> list = getIntent().getParcelableArrayListExtra("ConsigneeBeanList");
        if (list != null) {
            consignees.addAll(list);
        }
        adapter = new ConsigneeInfoManagerAdapter(activity, consignees, this);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(adapter);
        queryConsignees();
    }

    @Override
    protected void HandleRightNavBtn() {
        if (!CtUtil.isFastDoubleClick()) {
            startActivityForResult(new Intent(activity, ConsigneeEditActivity.class), 74);
        }
    }

    /**
     * 返回时把最新的收货地址列表带回下单页面
     */
    @Override
    public void finish() {
        // Runs on every finish, including the one after a selection, so the caller receives the
        // latest list with RESULT_OK even when nothing was chosen.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("ConsigneeBeanList", consignees);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add button and the edit callback both use request code 74; a cancelled edit skips
        // the reload.
        if (requestCode == 74 && resultCode == RESULT_OK) {
            queryConsignees();
        }
    }

    @Override
    public void OnRlSelectThisClik(ConsigneeBean consigneeBean) {
        // The id is saved before the adapter refresh and the post of event 69, so anything
        // reacting to the event can already read the new id from preferences.
        PreferencesUtils.putLong(activity, "jkey_shop_current_consignee_id", consigneeBean.getUserDeliveryAddrId());
        adapter.notifyDataSetChanged();
        CtUtil.sendEventBusPost(69);
        finish();
    }

    @Override
    public void OnTvEditThisClik(ConsigneeBean consigneeBean) {
        Intent intent = new Intent(activity, ConsigneeEditActivity.class);
        intent.putExtra("ConsigneeBean", consigneeBean);
        startActivityForResult(intent, 74);
    }

    @Override
    public void OnTvDeleteThisClik(final ConsigneeBean consigneeBean, int adapterPosition) {
        // The buttons array holds only the OK label, and only position 0 in the listener leads to
        // deletion.
        CtUtil.showAlertView(getString(R.string.ct_Shop_TiShi), getString(R.string.ct_consigneeDeleteIs), getString(R.string.ct_cancel),
                new String[]{getString(R.string.ct_ok)}, null, activity, true, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {//0 删除
                        if (position == 0) {
                            deleteConsignee(consigneeBean);
                        }
                    }
                }, true, null, true);
    }

    /**
     * 查询收货地址列表
     */
    private void queryConsignees() {
        // When net_mode is 0, the query is skipped after a toast and the list already shown is
        // kept.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            return;
        }
        RetrofitTools.getApiService().queryConsigneeList("9", userBean.getPhone())
                .compose(RxUtil.<JsonResultModel<List<ConsigneeBean>>>applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<ConsigneeBean>>() {
                    @Override
                    public void onSuccess(List<ConsigneeBean> data) {
                        // Clearing before adding replaces the list instead of merging it. For
                        // example, two rows from the intent and three from the server end as three
                        // rows; null data leaves the list empty.
                        consignees.clear();
                        if (data != null) {
                            consignees.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCodeError(List<ConsigneeBean> data) {
                        // A code error keeps the current list and only shows a toast.
                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.d(TAG, "查询收货地址Throwable: " + e.getMessage());
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
    }

    /**
     * 删除收货地址
     */
    private void deleteConsignee(final ConsigneeBean consigneeBean) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            return;
        }
        // Unlike the query, deletion shows a progress dialog, and each callback dismisses it.
        loadProgressDialog(getString(R.string.ct_commiting));
        RetrofitTools.getApiService().deleteConsignee("9", "" + consigneeBean.getUserDeliveryAddrId())
                .compose(RxUtil.<JsonResultModel<String>>applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissProgressDialog();
                        // The row is removed locally only after the server confirms, using the
                        // same object the adapter passed to OnTvDeleteThisClik; after a code error
                        // or failure the row remains.
                        consignees.remove(consigneeBean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCodeError(String data) {
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.d(TAG, "删除收货地址Throwable: " + e.getMessage());
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
    }
}
