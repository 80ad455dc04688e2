/*
 * Shows the shops of the user's bound compound as a list. Before the list loads, it records which
 * shops the current user works in. Two requests run in a fixed chain: the user's shop-employee
 * permissions fill employeeMap, keyed by shop id, and only then is the shop list fetched and
 * handed to the adapter. The adapter gets the same map instance at construction, so the entries
 * added later are present by the time shop data arrives. One progress dialog spans both requests
 * and is closed by whichever callback ends the chain.
 */
package com.velviro.internalpurchase.activity;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.adpater.ShopListAdapter;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.ShopEmployeeBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.List;

/**
 * 内部采购: 本小区的店铺列表(店铺员工可进入订单管理)
 */
public class InternalPurchaseActivity extends BaseActivity {
    private InternalPurchaseActivity activity;
    private RecyclerView idRecycler;
    private ShopListAdapter adapter;
    /**
     * Keyed by shop id. A later permission entry with the same shop id overwrites the earlier one.
     */
    private ArrayMap<Long, ShopEmployeeBean> employeeMap = new ArrayMap<>();
    private UserBean userBean;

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
        mTitleTextView.setText(R.string.ct_grid_internalPurchase);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // The adapter holds this map by reference, so filling it later in loadShopPermission is
        // visible to the adapter without handing it over again.
        adapter = new ShopListAdapter(activity, employeeMap);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(adapter);
        // Must be set before loadShopPermission, because both requests read the user's id or bound
        // compound from it.
        userBean = CtUtil.getBindUserBean(activity);
        // Opened once here and closed only in loadShops' callbacks or in the permission request's
        // onFailure, so it stays up across both calls.
        loadProgressDialog("正在加载");
        loadShopPermission();
    }

    //查询本人的店铺员工权限
    private void loadShopPermission() {
        RetrofitTools.getApiService().queryEmployeeShopPermission("9", userBean.getId())
                .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<ShopEmployeeBean>>() {
                    @Override
                    public void onSuccess(List<ShopEmployeeBean> list) {
                        // A null list is treated as having no shop permissions; the shop list
                        // still loads.
                        if (list != null) {
                            for (ShopEmployeeBean bean : list) {
                                employeeMap.put(bean.getShopId(), bean);
                            }
                        }
                        // Shops load only after the map is filled, so the adapter sees the
                        // permissions when setDataList runs.
                        loadShops();
                    }

                    @Override
                    public void onCodeError(List<ShopEmployeeBean> list) {
                        // A server error code still loads the shops with an empty map. Only a
                        // transport failure below stops the chain.
                        loadShops();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The chain ends here without a shop request, so the list stays empty.
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
    }

    //查询本小区的店铺
    private void loadShops() {
        // The compound id comes from the bound compound that CtUtil resolves for the current user.
        RetrofitTools.getApiService().queryShopsList("9", CtUtil.getBindCompoundsBean(activity, userBean).getId(), null)
                .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<ShopBean>>() {
                    @Override
                    public void onSuccess(List<ShopBean> list) {
                        dismissProgressDialog();
                        // A null result leaves the adapter's previous data untouched.
                        if (list != null) {
                            adapter.setDataList(list);
                        }
                    }

                    @Override
                    public void onCodeError(List<ShopBean> list) {
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
    }
}
