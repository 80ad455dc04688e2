/*
 * Shows an order passed in by Intent and lets the user submit a refund request for it with a typed
 * reason. onCreate inflates and binds the layout; init then reads the order and the bound user and
 * fills the three order text views. Tapping commit checks the reason and calls submitRefund.
 * submitRefund shows a progress dialog and posts the request unless offline; on success it opens
 * LogisticsProcessActivity with the order's status set to 4 and closes the order screens behind
 * it.
 */
package com.velviro.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

public class ApplyReFundActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Held as the Context for toasts, dialogs and Intents inside the anonymous observer and
     * listener classes, where this refers to the inner object.
     */
    private ApplyReFundActivity activity;
    @Bind(R.id.id_tv_out_trade_no)
    TextView idTvOutTradeNo;
    @Bind(R.id.id_tv_payTradeTime)
    TextView idTvPayTradeTime;
    @Bind(R.id.id_tv_actualPay)
    TextView idTvActualPay;
    @Bind(R.id.idEdit_reason)
    EditText idEditReason;
    @Bind(R.id.idBtn_commit)
    Button idBtnCommit;


    /**
     * Read once from the Intent in loadIntentData. showOrderInfo, onClick and the success dialog
     * all dereference it without a null check, so the starting Intent must carry it under the key
     * "OrderBean".
     */
    private OrderBean orderBean;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_refund);
        activity = this;
        // Binding must follow setContentView because it finds the fields in the inflated layout,
        // and init must follow binding because showOrderInfo writes into those fields.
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
        mTitleTextView.setText(R.string.ct_logisticsReFundApplyHint);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        loadIntentData();
        showOrderInfo();

    }


    private void loadIntentData() {
        Intent intent = getIntent();
        orderBean = (OrderBean) intent.getParcelableExtra("OrderBean");
        userBean = CtUtil.getBindUserBean(activity);
    }


    private void showOrderInfo() {
        idTvOutTradeNo.setText(orderBean.getOrderNo());
        idTvPayTradeTime.setText(orderBean.getOrderCreateTime());
        // The amount is the currency-symbol string resource followed by the total price as
        // concatenated text, so a total of 25 shows the symbol and then 25.
        idTvActualPay.setText(getResources().getString(R.string.ct_unitPriceSymbol_hint) + orderBean.getOrderTotalPrice());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.idBtn_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idBtn_commit:
                // Because the text is trimmed first, a reason made only of spaces counts as blank:
                // it shows the reason prompt and sends nothing.
                String reason = idEditReason.getText().toString().trim();
                if (StringUtils.isBlank(reason)) {
                    ToastUtils.showOnceToast(activity, R.string.ct_refundReason);
                    return;
                }
                // The order id becomes a String by concatenation, and the mobile number comes from
                // the bound user, not from the form.
                submitRefund("" + orderBean.getOrderId(), reason, userBean.getPhone());
                break;
        }
    }

    /**
     * 提交退款申请
     */
    private void submitRefund(String orderId, String returnReason, String userMobile) {
        // The dialog opens before the network check, so every path below dismisses it, including
        // the offline one.
        loadProgressDialog(getResources().getString(R.string.ct_commiting));
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            // A net_mode of 0 counts as no connection. Otherwise the request is composed with this
            // activity and ActivityEvent.DESTROY, which binds its lifetime to the activity.
            RetrofitTools.getApiService().orderApplyRefund("9", orderId, returnReason, userMobile)
                    .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver() {

                        @Override
                        public void onSuccess(Object o) {
                            showSubmitSuccess((Integer) o);
                        }

                        public void showSubmitSuccess(Integer result) {
                            dismissProgressDialog();
                            CtUtil.showAlertView(getString(R.string.ct_Shop_TiShi), getString(R.string.ct_reFundApplySuccessHint), getString(R.string.ct_Shop_ok), null, null,
                                    activity, true, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            ToastUtils.showLongToast(activity, activity.getResources().getString(R.string.ct_reFundApplySuccessHint));
                                            Intent intent = new Intent(activity, LogisticsProcessActivity.class);
                                            // The status is changed on the local order object
                                            // before it goes into the Intent, so the next screen
                                            // receives the changed status.
                                            orderBean.setOrderStatus(4);
                                            intent.putExtra("OrderBean", orderBean);
                                            startActivity(intent);
                                            // After the logistics screen is started, this activity
                                            // is finished first. Then ActivityCollector is asked
                                            // to finish LogisticsProcessActivity and
                                            // OrderListActivity by class.
                                            ActivityCollector.newInStance().finishActivity();
                                            ActivityCollector.newInStance().finishActivity(LogisticsProcessActivity.class);
                                            ActivityCollector.newInStance().finishActivity(OrderListActivity.class);
                                        }
                                    }, false, null, true);
                        }

                        @Override
                        public void onCodeError(Object o) {
                            // Server error codes land here. The payload is cast to Integer, but
                            // only a generic error toast is shown.
                            showSubmitError((Integer) o);
                        }

                        public void showSubmitError(Integer result) {
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Thrown failures land here: the dialog is dismissed, the message is
                            // logged and a busy toast is shown.
                            dismissProgressDialog();
                            LogUtils.d("ApplyReFundActivity", "退款申请Throwable------" + throwable.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    });
        }
    }


}
