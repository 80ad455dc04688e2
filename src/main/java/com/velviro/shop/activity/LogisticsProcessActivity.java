/*
 * Shows one order, received as the Parcelable extra "OrderBean": consignee, order number, times,
 * category, payment method, remark and price. Its integer status decides which of two displays
 * appears, a horizontal step progress or a single status line, and which action buttons are
 * visible. Confirming receipt and cancelling call the API. On success each updates the local
 * order's status, redraws, returns the order as "orderBeanResult" with RESULT_OK and closes the
 * screen. onCreate has to bind the views before init, because init reads the order and writes into
 * those views.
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
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.bean.OrderBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class LogisticsProcessActivity extends BaseActivity
        implements View.OnClickListener {

    @Bind(R.id.step_view)
    HorizontalStepView stepView;
    @Bind(R.id.id_ConsigneeName)
    TextView idConsigneeName;
    @Bind(R.id.id_ConsigneePhone)
    TextView idConsigneePhone;
    @Bind(R.id.id_ConsigneeAddress)
    TextView idConsigneeAddress;
    @Bind(R.id.id_tv_out_trade_no)
    TextView idTvOutTradeNo;
    @Bind(R.id.id_tv_payTradeTime)
    TextView idTvPayTradeTime;
    @Bind(R.id.id_ll_bookTimeAll)
    LinearLayout idLlBookTimeAll;
    @Bind(R.id.id_tv_bookTime)
    TextView idTvBookTime;
    @Bind(R.id.id_tv_OrderCategory)
    TextView idTvOrderCategory;
    @Bind(R.id.id_tv_PayMethod)
    TextView idTvPayMethod;
    @Bind(R.id.id_tv_remark)
    TextView idTvRemark;
    @Bind(R.id.id_tv_goodsTotalMoney)
    TextView idTvGoodsTotalMoney;
    @Bind(R.id.id_tv_actualPay)
    TextView idTvActualPay;

    @Bind(R.id.id_tv_confirmReceipt)
    TextView idTvConfirmReceipt;
    @Bind(R.id.idTv_cancelOrder)
    TextView idTvCancelOrder;
    @Bind(R.id.id_LineOne)
    View idLineOne;
    @Bind(R.id.idRl_orderOtherStatus)
    RelativeLayout idRlOrderOtherStatus;
    @Bind(R.id.idTv_orderOtherStatus)
    TextView idTvOrderOtherStatus;
    @Bind(R.id.id_rlGoodsBuyDetail)
    RelativeLayout idRlGoodsBuyDetail;


    /**
     * Holds this activity so that anonymous listeners and observers can use it as a Context
     * without qualified this.
     */
    private LogisticsProcessActivity activity;
    /**
     * Set once in init from the intent and changed only by the success callbacks. Every method
     * dereferences it unchecked, so the launching intent must carry the extra.
     */
    private OrderBean order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_logistics);
        activity = this;
        // Must come after setContentView so the views exist, and before init, which writes to the
        // bound fields.
        ButterKnife.bind(activity);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    /**
     * Left empty because every view is bound in onCreate.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_logistics_hint);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // The sender must use the key "OrderBean"; the same key is reused when passing the order
        // on to other screens.
        order = (OrderBean) getIntent().getParcelableExtra("OrderBean");
        // Step view and status visibility are built first, then the text fields; both steps only
        // read the order.
        initStepView();
        fillOrderInfo();

    }

    /**
     * The right title button is shown only for status 1 (see updateStatusViews), so the refund
     * screen can only be opened then. It receives the same order object.
     */
    @Override
    protected void HandleRightNavBtn() {
        Intent intent = new Intent(activity, ApplyReFundActivity.class);
        intent.putExtra("OrderBean", order);
        startActivity(intent);
    }

    private void fillOrderInfo() {
        idConsigneeName.setText(order.getOrderDeliveryUsername());
        idConsigneePhone.setText(order.getOrderDeliveryPhone());
        idConsigneeAddress.setText(order.getOrderDeliveryAddress());
        idTvOutTradeNo.setText(order.getOrderNo());
        idTvPayTradeTime.setText(order.getOrderCreateTime());
        // The whole booking-time row is hidden when StringUtils.isBlank reports no booking time,
        // rather than showing an empty value.
        if (StringUtils.isBlank(order.getOrderBookTime())) {
            idLlBookTimeAll.setVisibility(View.GONE);
        } else {
            idLlBookTimeAll.setVisibility(View.VISIBLE);
            idTvBookTime.setText(order.getOrderBookTime());
        }

        String orderCategoryText = CtUtil.getOrderCategoryText(activity, order.getOrderCategory());
        idTvOrderCategory.setText(orderCategoryText);
        // The pay-way code is turned into a String first because getPayWayText takes a String key.
        String payWayText = CtUtil.getPayWayText(activity, String.valueOf(order.getOrderPayWay()));
        idTvPayMethod.setText(payWayText);
        // A null remark becomes empty text.
        idTvRemark.setText(order.getOrderRemark() == null ? "" : order.getOrderRemark());
        // The goods total and the actual-pay line below both show getOrderTotalPrice, each with
        // the currency-symbol string in front.
        idTvGoodsTotalMoney.setText(getResources().getString(R.string.ct_unitPriceSymbol_hint) + order.getOrderTotalPrice());
        idTvActualPay.setText(getResources().getString(R.string.ct_unitPriceSymbol_hint) + order.getOrderTotalPrice());
    }

    /**
     * Builds one StepBean per label in ct_shop_logisticsStatus, with state 1 for done, 0 for
     * current and -1 for pending. Example with three labels and status 1: index 0 is below 1 so
     * done, index 1 equals it so current, index 2 is pending, giving [1, 0, -1]. Status 2 marks
     * every label done. A status at or beyond the label count marks every label done.
     */
    private void initStepView() {
        // Runs on every rebuild, so visibility and the title button follow status changes made by
        // the success callbacks.
        updateStatusViews();
        String[] statuArray = getResources().getStringArray(R.array.ct_shop_logisticsStatus);
        List<StepBean> stepsBeanList = new ArrayList<>();
        switch (order.getOrderStatus()) {
            // Status 0 gives the same result the default rule would give: the first step is
            // current and the rest are pending.
            case 0:
                for (int i = 0; i < statuArray.length; i++) {
                    if (i == 0)
                        stepsBeanList.add(new StepBean(statuArray[i], 0));
                    else
                        stepsBeanList.add(new StepBean(statuArray[i], -1));
                }
                break;
            case 2://状态2:订单完成
                for (String _status : statuArray) {
                    stepsBeanList.add(new StepBean(_status, 1));
                }
                break;
            default:
                for (int i = 0; i < statuArray.length; i++) {
                    StepBean stepBean = null;
                    if (i == order.getOrderStatus()) {
                        stepBean = new StepBean(statuArray[i], 0);//当前状态
                    }
                    if (i < order.getOrderStatus()) {
                        stepBean = new StepBean(statuArray[i], 1);//完成状态
                    }
                    if (i > order.getOrderStatus()) {
                        stepBean = new StepBean(statuArray[i], -1);//未完成状态
                    }
                    stepsBeanList.add(stepBean);
                }
                break;
        }
        // Completed lines and text are white; uncompleted ones use uncompleted_text_color. Three
        // icons are set, for done, pending and current steps.
        stepView.setStepViewTexts(stepsBeanList)
                .setTextSize(12)//设置字体大小
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(activity, android.R.color.white))// StepsViewIndicator CompletedLine颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(activity, R.color.uncompleted_text_color))// StepsViewIndicator UnCompletedLine颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(activity, android.R.color.white))// StepsView text颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(activity, R.color.uncompleted_text_color))// StepsView text默认颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(activity, R.drawable.complted))//StepsViewIndicator 完成 图标
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(activity, R.drawable.default_icon))//设置StepsViewIndicator 默认图标
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(activity, R.drawable.attention));//Steps当前高亮显示图标
    }

    /**
     * Sets visibility from status and category. Example: status 0 shows cancel and its divider
     * line, and also confirm unless the category is 1. Status 1 shows the refund title button and
     * confirm, but not cancel. Statuses 3 to 5 replace the step view with a single status line.
     */
    private void updateStatusViews() {
        if (order.getOrderStatus() == 1) {
            showRightTxtBtn(getString(R.string.ct_logisticsReFundHint));
        } else {
            hideRightNavaBtnGone();
        }

        if (order.getOrderStatus() == 0) {
            idTvCancelOrder.setVisibility(View.VISIBLE);
            idLineOne.setVisibility(View.VISIBLE);
        } else {
            idTvCancelOrder.setVisibility(View.GONE);
            idLineOne.setVisibility(View.GONE);
        }
        // Confirm receipt is hidden for any status from 2 to 5 and shown for every other value.
        if (2 == order.getOrderStatus() ||
                3 == order.getOrderStatus() ||
                4 == order.getOrderStatus() ||
                5 == order.getOrderStatus()) {
            idTvConfirmReceipt.setVisibility(View.GONE);
        } else {
            idTvConfirmReceipt.setVisibility(View.VISIBLE);
            // At status 0, a category-1 order still hides confirm, leaving only cancel.
            if (order.getOrderCategory() == 1) {
                if (order.getOrderStatus() == 0)
                    idTvConfirmReceipt.setVisibility(View.GONE);
            }
        }

        // For these statuses the step progress is replaced by one text line filled by
        // showOtherStatus.
        if (3 == order.getOrderStatus()
                || 4 == order.getOrderStatus()
                || 5 == order.getOrderStatus()) {
            stepView.setVisibility(View.GONE);
            idRlOrderOtherStatus.setVisibility(View.VISIBLE);
            showOtherStatus();
        } else {
            stepView.setVisibility(View.VISIBLE);
            idRlOrderOtherStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Maps 3, 4 and 5 to their strings. Any other status would leave the text empty, but this is
     * only called for those three.
     */
    private void showOtherStatus() {
        String text = "";
        switch (order.getOrderStatus()) {
            case 3:
                text = getString(R.string.ct_orderIsCancel);
                break;
            case 4:
                text = getString(R.string.ct_orderIsApplyRefund);
                break;
            case 5:
                text = getString(R.string.ct_orderIsRefund);
                break;
        }
        idTvOrderOtherStatus.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.id_rlGoodsBuyDetail, R.id.id_tv_confirmReceipt, R.id.idTv_cancelOrder})
    @Override
    public void onClick(View v) {
        if (CtUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.id_rlGoodsBuyDetail:
                // Forwards the same order under "OrderBean" for the goods-detail screen.
                Intent intent = new Intent(activity, OrderGoodsDetailActivity.class);
                intent.putExtra("OrderBean", order);
                startActivity(intent);
                break;
            case R.id.id_tv_confirmReceipt:
                String tipHint = activity.getString(R.string.ct_ConfirmReceiptIs);
                // Asks for confirmation first. Only position 0, the single entry in the options
                // array, starts confirmReceipt; the cancel label does nothing.
                CtUtil.showAlertView(null, tipHint, activity.getResources().getString(R.string.ct_cancel),
                        new String[]{getResources().getString(R.string.ct_ConfirmReceiptTwo)},
                        null, activity, true,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    // The order id is turned into a String by concatenation, since
                                    // the request methods take Strings.
                                    confirmReceipt(order.getOrderId() + "");
                                }
                            }
                        }, true, null, true);
                break;
            case R.id.idTv_cancelOrder:
                // Unlike confirm receipt, cancelling starts at once with no confirmation dialog.
                cancelOrder(order.getOrderId() + "");
                break;
        }
    }

    /*
     * 确认收货
     * */
    private void confirmReceipt(String orderId) {
        // The progress dialog is shown before the connectivity check, so the no-network branch has
        // to dismiss it before returning.
        loadProgressDialog(getResources().getString(R.string.ct_commiting));
        if (GlobalVariables.net_mode == 0) {//无网络链接直接返回
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }
        RetrofitTools.getApiService()
                .orderFinish("9", orderId)
                .compose(RxUtil.<String>applySchedulers(activity, ActivityEvent.DESTROY)).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                ToastUtils.showLongToast(activity, activity.getResources().getString(R.string.ct_ConfirmReceipt_success));
                // Status 2 makes initStepView mark every step done and hide confirm and cancel.
                // The updated order is then returned as the result.
                order.setOrderStatus(2);
                order.setStatusName(CtUtil.getOrderStatusText(activity, order.getOrderStatus()));
                initStepView();
                Intent intent = new Intent();
                intent.putExtra("orderBeanResult", order);
                // setResult must come before the activity is closed, or the caller would not
                // receive the updated order.
                setResult(RESULT_OK, intent);
                ActivityCollector.newInStance().finishActivity();//直接结束当前activity
            }

            @Override
            public void onCodeError(String error) {
                dismissProgressDialog();
                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
            }

            @Override
            public void onFailure(Throwable throwable) {
                dismissProgressDialog();
                LogUtils.d(LogisticsProcessActivity.class.getSimpleName(), "确认收货Throwable------" + throwable.getMessage());
                ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
            }

            // Only code 2 shows a message (ct_orderNoDo_hint); any other code is ignored here.
            @Override
            public void onOtherCode(int ex) {
                switch (ex) {
                    case 2:
                        ToastUtils.showOnceLongToast(activity, R.string.ct_orderNoDo_hint);
                        break;
                }
            }
        });
    }

    /*
     * 取消订单
     * */
    private void cancelOrder(String orderId) {
        loadProgressDialog(getResources().getString(R.string.ct_commiting));
        if (GlobalVariables.net_mode == 0) {//无网络链接直接返回
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }
        RetrofitTools.getApiService()
                .orderCancel("9", orderId)
                .compose(RxUtil.<String>applySchedulers(activity, ActivityEvent.DESTROY)).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                ToastUtils.showLongToast(activity, activity.getResources().getString(R.string.ct_cancelOrder_success));
                // This first rebuild still uses the old status. The rebuild after
                // setOrderStatus(3) is the one that hides the step view and shows the cancelled
                // text.
                initStepView();
                order.setOrderStatus(3);//取消订单状态
                order.setStatusName(CtUtil.getOrderStatusText(activity, order.getOrderStatus()));
                initStepView();

                Intent intent = new Intent();
                // The caller receives the order with status 3 and its new status name under
                // "orderBeanResult".
                intent.putExtra("orderBeanResult", order);
                setResult(RESULT_OK, intent);
                ActivityCollector.newInStance().finishActivity();//直接结束当前activity
            }

            @Override
            public void onCodeError(String error) {
                dismissProgressDialog();
                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
            }

            // Network or parsing errors only log the message and show the busy toast; the order
            // and the screen stay unchanged.
            @Override
            public void onFailure(Throwable throwable) {
                dismissProgressDialog();
                LogUtils.d(LogisticsProcessActivity.class.getSimpleName(), "取消订单Throwable------" + throwable.getMessage());
                ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
            }
        });
    }


}
