/*
 * Shows the items of one order, taken from an OrderBean in the launching intent, along with the
 * shop name and total paid, and loads the item list from the server. init fills the header from
 * the order, builds the adapter over goodsDetailList and starts the query; the query's success
 * callback replaces the list contents in place. Tapping a child view of an item opens
 * OrderEvaluateActivity with request code 777, but only for an order whose status is 2. When that
 * screen returns RESULT_OK with an OrderDetailId, the matching item is flagged as evaluated and
 * the list is redrawn without a new request.
 */
package com.velviro.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.adpater.OrderGoodsDetailAdapter;
import com.velviro.shop.bean.OrderBean;
import com.velviro.shop.bean.OrderGoodsDetailBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情(商品列表)
 */
public class OrderGoodsDetailActivity extends BaseActivity {

    private OrderGoodsDetailActivity activity;

    @Bind(R.id.id_recycler)
    RecyclerView idRecycler;
    @Bind(R.id.id_shopName)
    TextView idShopName;
    @Bind(R.id.id_tv_actualPay)
    TextView idTvActualPay;

    /**
     * Shared by the adapter and the query callback. It is only cleared and refilled, never
     * replaced, so the adapter always sees the current data.
     */
    private List<OrderGoodsDetailBean> goodsDetailList = new ArrayList<>();
    private OrderGoodsDetailAdapter adapter;// 订单详情数据适配器

    private OrderBean order;// 订单信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_orderdetail);
        activity = this;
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

    }

    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        // Order matters here: getIntentData sets order, which both initAdapter's click handler and
        // the query below read.
        mTitleTextView.setText(R.string.ct_orderDetail_hint);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        getIntentData();
        initAdapter();
        queryOrderDetailList(order.getOrderId() + "");
    }

    /**
     * 获得上一个页面带过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        order = intent.getParcelableExtra("OrderBean");
        idShopName.setText(order.getShopName());
        // The total is shown as the price-symbol string followed by the raw value of
        // getOrderTotalPrice, with no number formatting applied here.
        idTvActualPay.setText(getResources().getString(R.string.ct_unitPriceSymbol_hint) + order.getOrderTotalPrice());
    }

    /**
     * 初始化商品列表，点击子项进入评价页面（订单需已完成）
     */
    private void initAdapter() {
        adapter = new OrderGoodsDetailAdapter(goodsDetailList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Evaluation opens only for orders with status 2; any other status shows a hint
                // and starts nothing.
                if (order.getOrderStatus() != 2) {
                    ToastUtils.showOnceToast(activity, R.string.ct_evaluateNeedOrderFinish_hint);
                    return;
                }
                Intent evaluateIntent = new Intent(activity, OrderEvaluateActivity.class);
                evaluateIntent.putExtra("OrderBean", order);
                // position indexes goodsDetailList directly, which holds because the adapter was
                // built over this same list.
                evaluateIntent.putExtra("OrderGoodsDetailBean", goodsDetailList.get(position));
                // 777 is the request code that onActivityResult matches in order to refresh after
                // an evaluation.
                startActivityForResult(evaluateIntent, 777);
            }
        });
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity, 20, 0));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 评价完成后刷新页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 777:
                // Leaving the evaluation screen with the back button returns without RESULT_OK, so
                // the list is left unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    LogUtils.d("OrderGoodsDetailActivity", "onActivityResult: refresh");
                    // With the -1 default for a missing extra, no item is marked unless one
                    // actually has the id -1.
                    long orderDetailId = data.getLongExtra("OrderDetailId", -1);
                    for (OrderGoodsDetailBean orderGoodsDetailBean : goodsDetailList) {
                        // Only the first item with the returned id is marked, and the flag is set
                        // locally without asking the server again; for example, an id of 15 marks
                        // the item whose getOrderDetailId is 15 and then stops the loop.
                        if (orderDetailId == orderGoodsDetailBean.getOrderDetailId()) {
                            orderGoodsDetailBean.setEvalute(true);
                            break;
                        }
                    }
                    // Redraws the whole list, even when no item matched.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 查询订单详情列表
     *
     * @param orderId 订单id
     */
    private void queryOrderDetailList(String orderId) {
        // With net_mode 0 the no-connection toast is shown and no request is sent, so the list
        // stays empty.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }
        RetrofitTools.getApiService().queryOrderDetailList("9", orderId)
                .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY)).subscribe(new BaseObserver<List<OrderGoodsDetailBean>>() {
            @Override
            public void onSuccess(List<OrderGoodsDetailBean> goodsDetailList) {
                // 关闭加载进度条
                dismissProgressDialog();
                // The parameter shadows the field, hence the qualified name. Clearing first makes
                // a repeated query replace the list rather than append to it, and a null result
                // leaves the list empty.
                OrderGoodsDetailActivity.this.goodsDetailList.clear();
                if (goodsDetailList != null) {
                    OrderGoodsDetailActivity.this.goodsDetailList.addAll(goodsDetailList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCodeError(List<OrderGoodsDetailBean> goodsDetailList) {
                // 关闭加载进度条
                dismissProgressDialog();
                // On an error code the list keeps whatever it held before, which is empty on the
                // first load.
                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
            }

            @Override
            public void onFailure(Throwable e) {
                // 关闭加载进度条
                dismissProgressDialog();
                // 访问发生异常或者后台抛异常时进入
                LogUtils.d("OrderGoodsDetailActivity", "查询订单明细Throwable------" + e.getMessage());
                ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
            }
        });
    }
}
