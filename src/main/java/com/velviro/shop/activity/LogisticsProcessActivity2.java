/*
 * Shows one order's delivery details and progress to a shop employee and lets them confirm
 * shipment. init reads the order and employee from the launching intent and the user from CtUtil,
 * then initStepView chooses which status views are visible and builds the progress steps from the
 * numeric order status, and showOrderInfo fills the text fields. Confirming shipment asks for
 * confirmation, calls the orderShipments API, and on success marks the order status 2, redraws the
 * steps, returns the updated order to the caller and closes. orderBean is the state every display
 * method reads, so it must be set before any of them run.
 */
package com.velviro.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.bigkoo.alertview.OnItemClickListener;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.bean.OrderBean;
import com.velviro.shop.bean.ShopEmployeeBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

//订单物流流程
public class LogisticsProcessActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this so anonymous listeners and network callbacks can use the activity as their
     * Context.
     */
    private LogisticsProcessActivity2 activity;
    @Bind(R.id.step_view)
    HorizontalStepView stepView;
    @Bind(R.id.id_ConsigneeName)
    TextView idConsigneeName;
    @Bind(R.id.id_ConsigneePhone)
    TextView idConsigneePhone;
    @Bind(R.id.id_ConsigneeAddress)
    TextView idConsigneeAddress;
    @Bind(R.id.id_tv_out_trade_no)//订单号
    TextView idTvOutTradeNo;
    @Bind(R.id.id_tv_payTradeTime)//支付订单时间
    TextView idTvPayTradeTime;
    @Bind(R.id.id_ll_bookTimeAll)//预约时间显示整个布局
    LinearLayout idLlBookTimeAll;
    @Bind(R.id.id_tv_bookTime)//预约时间
    TextView idTvBookTime;
    @Bind(R.id.id_tv_OrderCategory)//配送方式
    TextView idTvOrderCategory;
    @Bind(R.id.id_tv_PayMethod)//支付方式
    TextView idTvPayMethod;
    @Bind(R.id.id_tv_remark)//备注
    TextView idTvRemark;
    @Bind(R.id.id_tv_goodsTotalMoney)//订单总计
    TextView idTvGoodsTotalMoney;
    @Bind(R.id.id_tv_actualPay)//实际支付
    TextView idTvActualPay;
    @Bind(R.id.id_tv_confirmSend)//确认发货
    TextView idTvConfirmSend;

    //订单其他状态布局
    @Bind(R.id.idRl_orderOtherStatus)
    RelativeLayout idRlOrderOtherStatus;
    @Bind(R.id.idTv_orderOtherStatus)
    TextView idTvOrderOtherStatus;
    @Bind(R.id.id_rlGoodsBuyDetail)//商品详情列表布局
    RelativeLayout idRlGoodsBuyDetail;

    /**
     * Order on screen; received as a Parcelable extra, changed in place when shipment succeeds,
     * then sent back as the result.
     */
    private OrderBean orderBean;
    /**
     * Supplies the phone number sent with the shipment request.
     */
    private UserBean userBean;
    /**
     * Employee permissions; only can_deliver equal to 1 lets the confirm button reach the request.
     */
    private ShopEmployeeBean shopEmployeeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the binder's required lookups
        // find no views.
        setContentView(R.layout.shop_activity_logistics2);
        activity = this;

        // Binding comes before init because init and the methods it calls write to the bound
        // views.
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

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_logistics2_hint);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // Callers must put an OrderBean extra: initStepView and showOrderInfo read it without a
        // null check.
        orderBean = getIntent().getParcelableExtra("OrderBean");
        userBean = CtUtil.getBindUserBean(activity);

        shopEmployeeBean=getIntent().getParcelableExtra("ShopEmployeeBean");

        // Status visibility and steps are set first, then the text fields; neither step uses the
        // other's output.
        initStepView();
        showOrderInfo();
    }

    private void showOrderInfo() {
        idConsigneeName.setText(orderBean.getOrderDeliveryUsername());
        idConsigneePhone.setText(orderBean.getOrderDeliveryPhone());
        idConsigneeAddress.setText(orderBean.getOrderDeliveryAddress());
        idTvOutTradeNo.setText(orderBean.getOrderNo());
        idTvPayTradeTime.setText(orderBean.getOrderCreateTime());
        // A blank booking time hides the whole booking row, label included, rather than showing an
        // empty value.
        if (StringUtils.isBlank(orderBean.getOrderBookTime())) {
            idLlBookTimeAll.setVisibility(View.GONE);
        } else {
            idLlBookTimeAll.setVisibility(View.VISIBLE);
            idTvBookTime.setText(orderBean.getOrderBookTime());
        }
        String orderCategoryText = CtUtil.getOrderCategoryText(activity, orderBean.getOrderCategory());
        idTvOrderCategory.setText(orderCategoryText);
        // String.valueOf gives CtUtil the pay way in text form for its label lookup.
        String payWayText = CtUtil.getPayWayText(activity, String.valueOf(orderBean.getOrderPayWay()));
        idTvPayMethod.setText(payWayText);
        // A null remark is replaced by an empty string before display.
        idTvRemark.setText(orderBean.getOrderRemark() == null ? "" : orderBean.getOrderRemark());
        // Both money fields show the currency symbol string followed by the raw order total.
        idTvGoodsTotalMoney.setText(getResources().getString(R.string.ct_unitPriceSymbol_hint) + orderBean.getOrderTotalPrice());
        idTvActualPay.setText(getResources().getString(R.string.ct_unitPriceSymbol_hint) + orderBean.getOrderTotalPrice());
    }

    /**
     * Runs at start-up and again after a successful shipment, so it rebuilds visibility and the
     * whole step list from the current status each time.
     */
    private void initStepView() {
        // Visibility is updated first; for statuses 3 to 5 the list below is still built, but the
        // step view is hidden.
        updateStatusViews();
        String[] stringArray = getResources().getStringArray(R.array.ct_shop_logisticsStatus);//商家物流流程标题
        List<StepBean> list = new ArrayList<>();
        // Step states used below: 1 completed, 0 current, -1 not yet reached, rendered by the
        // colours and icons set at the end.
        switch (orderBean.getOrderStatus()) {
            // Status 0 makes the first title current and all others pending; with four titles that
            // gives 0, -1, -1, -1.
            case 0:
                for (int i = 0; i < stringArray.length; i++) {
                    list.add(i == 0 ? new StepBean(stringArray[i], 0) : new StepBean(stringArray[i], -1));
                }
                break;
            // Status 2 marks every step completed instead of using the default rule, which would
            // still leave later steps current or pending.
            case 2://已配送
                for (String s : stringArray) {
                    list.add(new StepBean(s, 1));
                }
                break;
            // Compares each title's index with the status: status 1 with four titles gives 1, 0,
            // -1, -1. Exactly one of the three checks holds for each index, so no null is added; a
            // status past the last index marks every step completed.
            default:
                for (int i = 0; i < stringArray.length; i++) {
                    StepBean stepBean = null;
                    if (i == orderBean.getOrderStatus()) {
                        stepBean = new StepBean(stringArray[i], 0);
                    }
                    if (i < orderBean.getOrderStatus()) {
                        stepBean = new StepBean(stringArray[i], 1);
                    }
                    if (i > orderBean.getOrderStatus()) {
                        stepBean = new StepBean(stringArray[i], -1);
                    }
                    list.add(stepBean);
                }
                break;
        }
        // Each builder call returns the view, so texts and styling go on in one chain; white marks
        // completed lines and text.
        stepView
                .setStepViewTexts(list)
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(activity, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(activity, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(activity, android.R.color.white))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(activity, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(activity, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(activity, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(activity, R.drawable.attention));//设置StepsViewIndicator AttentionIcon
    }

    /**
     * The confirm button shows only for status 1; after a successful shipment the status becomes
     * 2, so rerunning this hides it.
     */
    private void updateStatusViews() {
        if (1 == orderBean.getOrderStatus()) {
            idTvConfirmSend.setVisibility(View.VISIBLE);//显示确认发货按钮
        } else {
            idTvConfirmSend.setVisibility(View.GONE);
        }
        // 已取消、已申请退款、已退款时不显示流程，显示其他状态
        if (3 != orderBean.getOrderStatus()
                && 4 != orderBean.getOrderStatus()
                && 5 != orderBean.getOrderStatus()
                ) {
            // Every other status, including 0, 1, 2 and unlisted values, shows the step progress
            // instead.
            stepView.setVisibility(View.VISIBLE);
            idRlOrderOtherStatus.setVisibility(View.GONE);
        } else {
            stepView.setVisibility(View.GONE);
            idRlOrderOtherStatus.setVisibility(View.VISIBLE);
            // Only this branch sets the text, so showOtherStatusText is reached only for statuses
            // 3, 4 or 5.
            showOtherStatusText();
        }
    }

    private void showOtherStatusText() {
        // Starts empty so a status without a case leaves the label blank.
        String orderOtherStatusText = "";
        switch (orderBean.getOrderStatus()) {
            case 3://已取消
                orderOtherStatusText = getString(R.string.ct_orderIsCancel);
                break;
            case 4://已申请退款
                orderOtherStatusText = getString(R.string.ct_orderIsApplyRefund);
                break;
            case 5://已退款
                orderOtherStatusText = getString(R.string.ct_orderIsRefund);
                break;
        }
        idTvOrderOtherStatus.setText(orderOtherStatusText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.id_rlGoodsBuyDetail, R.id.id_tv_confirmSend,})
    public void onClick(View v) {
        // A second guard on top of the binder's debouncing listener; a fast repeat tap is dropped
        // before any branch runs.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_rlGoodsBuyDetail://点击进入商品购买详情页
                Intent intent = new Intent(activity, OrderGoodsDetailActivity.class);
                // Passes the same order object so the detail screen can list its goods.
                intent.putExtra("OrderBean", orderBean);
                startActivity(intent);
                break;
            case R.id.id_tv_confirmSend://确认发货按钮
                // Permission is checked on each tap before any confirmation dialog;
                // shopEmployeeBean must have been supplied in the intent.
                if(shopEmployeeBean.getCan_deliver()!=1){//判断该员工是否有配送的权限，没有则提示该员工没有配送权限
                    showNoSendPermissionDialog();
                    break;
                }

                String alertTitle = null;
                String alertContent = activity.getString(R.string.ct_ConfirmSendIs);
                String alertConfirmTitle = activity.getResources().getString(R.string.ct_cancel);
                String[] alertOthers = {activity.getResources().getString(R.string.ct_ConfirmSendTwo)};
                // The cancel label goes in the confirm-title slot and the real confirmation is the
                // single extra item, so position 0 means the user chose to ship.
                CtUtil.showAlertView(alertTitle, alertContent, alertConfirmTitle, alertOthers, null, activity, true, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {//确认发货
                            // The order id becomes a String by concatenation with an empty string.
                            confirmSendOrder("" + orderBean.getOrderId(), userBean.getPhone());
                        }
                    }
                }, true, null, true);
                break;
        }
    }

    //没有配送权限时弹出的框
    private void showNoSendPermissionDialog(){
        // Only an OK button and no item listener, so this dialog just informs and triggers
        // nothing.
        String alertContent=getString(R.string.ct_shopNoSendOrderPermission);
        String alertConfirmTitle=getResources().getString(R.string.ct_ok_two);
        CtUtil.showAlertView(null, alertContent, alertConfirmTitle, null, null, activity, true, null, true, null, true);
    }

    /**
     * 确认发货
     */
    private void confirmSendOrder(String orderId, String phone) {
        // The progress dialog opens before the network check, so the offline branch must dismiss
        // it before returning.
        loadProgressDialog(getResources().getString(R.string.ct_commiting));
        // When net_mode is 0 the request is never sent; only a toast is shown.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }
        String toPayStatusType = "9";
        RetrofitTools.getApiService().orderShipments(toPayStatusType, orderId, phone)
                .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        // Each callback branch dismisses the progress dialog first, so it never
                        // stays open whatever the outcome.
                        dismissProgressDialog();
                        ToastUtils.showLongToast(activity, activity.getResources().getString(R.string.ct_ConfirmSend_success));
                        // The status is set to 2 before initStepView so the redraw marks every
                        // step completed and hides the confirm button.
                        orderBean.setOrderStatus(2);
                        orderBean.setStatusName(CtUtil.getOrderStatusText(activity, orderBean.getOrderStatus()));
                        initStepView();
                        Intent intent = new Intent();
                        // The updated order goes back under orderBeanResult with RESULT_OK;
                        // setResult has to run before the activity finishes for the caller to
                        // receive it.
                        intent.putExtra("orderBeanResult", orderBean);
                        setResult(RESULT_OK, intent);
                        ActivityCollector.newInStance().finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable throwableMessage) {
                        dismissProgressDialog();
                        LogUtils.d("LogisticsProcessActivity2", "确认收货Throwable------" + throwableMessage.getMessage());
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }

                    @Override
                    public void onCodeError(Object tag) {
                        dismissProgressDialog();
                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onOtherCode(int code) {
                        dismissProgressDialog();
                        // Only code 2 shows a message; any other code just closes the progress
                        // dialog.
                        switch (code) {
                            case 2:
                                ToastUtils.showOnceLongToast(activity, R.string.ct_orderNoDo_hint);
                                break;
                        }
                    }
                });
    }
}
