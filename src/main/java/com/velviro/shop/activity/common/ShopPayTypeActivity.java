/*
 * Shows the total of a pre-order built by the previous screen and lets the user confirm the chosen
 * pay way. It then submits the pre-order to the server and hands the server's reply to the
 * inherited startToPayWayBy. The two parcelables read in initData are shared by the click handler,
 * the submit call and the payment-event handler, so initData must run before any of them. onCreate
 * registers the activity on the event bus and onDestroy unregisters it. Between those calls, an
 * Integer event closes the purchase screens and opens the success screen.
 */
package com.velviro.shop.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.velviro.base.ActivityCollector;
import com.velviro.base.OrderPayTypeActivity;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.activity.GoodsListActivity;
import com.velviro.shop.activity.OrderListActivity;
import com.velviro.shop.activity.ranyou.RanYouActivity;
import com.velviro.shop.activity.ranyou.ShopPaySuccessActivity;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.PayParamsResultBean;
import com.velviro.shop.bean.common.AddPreOrderParamsBean;
import com.velviro.shop.bean.ranyou.ShopPaySuccessBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.Date;
import java.util.List;

public class ShopPayTypeActivity extends OrderPayTypeActivity {

    /**
     * Holds this instance so the anonymous listeners, observers and runnables can use it as their
     * Context.
     */
    private ShopPayTypeActivity activity;

    /**
     * Set from the "AddPreOrderParamsBean" extra. The starting intent must carry it, because
     * initData dereferences it straight away.
     */
    private AddPreOrderParamsBean preOrderParams;
    /**
     * Carried on to the success screen; its date is filled in only when the payment event arrives.
     */
    private ShopPaySuccessBean paySuccessBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_paytype_layout2);
        activity = ShopPayTypeActivity.this;
        // Registered here and unregistered in onDestroy, so onEventMainThread can fire only while
        // the activity exists.
        CtUtil.registerEventBus(activity);
        ButterKnife.bind(activity);
        initTitleNavBar();
        findViewById();
        setListener();
        // Runs after binding because init writes into bound views and reads the intent extras.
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
        // Called first so the extras and the item-click listener are set before the title bar is
        // styled.
        initData();
        mTitleTextView.setText(R.string.ct_allzffsText);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        preOrderParams = intent.getParcelableExtra("AddPreOrderParamsBean");
        paySuccessBean = intent.getParcelableExtra("ShopPaySuccessBean");

        // The total shown here is read back from the view on confirm and sent as totalPrice, so
        // both carry the same string.
        idFinalMoney.setText(preOrderParams.getTotalPrice());
        List<GoodsBean> mShopOrderItemServiceList = preOrderParams.getmShopOrderItemServiceList();
        // Only the first item's name and the item count are passed on. The list must not be empty
        // or get(0) throws; RanYouActivity always sends exactly one item.
        initRequestParamsService(mShopOrderItemServiceList.get(0).getItemName(), mShopOrderItemServiceList.size());

        initItemClickListener();

    }

    /*
     * 点击弹窗选项后关闭相关页面，选择第一项时跳转到订单列表
     */
    private void initItemClickListener() {
        // Replaces the inherited listener field. Screens are closed through ActivityCollector:
        // this one by instance and the two earlier purchase screens by class, before the order
        // list is started from this context.
        mOnItemClickListener = new OnItemClickListener() {

            /**
             * 当进行item点击时，触发该函数
             *  @param o
             * @param position
             */
            @Override
            public void onItemClick(Object o, int position) {
                ActivityCollector.newInStance().finishActivity(activity);
                ActivityCollector.newInStance().finishActivity(RanYouActivity.class);
                ActivityCollector.newInStance().finishActivity(GoodsListActivity.class);
                if (position == 0) {
                    // 跳转到全部订单页
                    Intent intent = new Intent(activity, OrderListActivity.class);
                    ShopPayTypeActivity.this.startActivity(intent);
                }
            }
        };
    }

    /**
     * 此函数将会在主线程被执行，用以接收订单支付信息，支付完成后直接跳转到支付成功页面
     *
     * @param payCode
     */
    public void onEventMainThread(Integer payCode) {
        // Posts to the main looper with a 250 ms delay. The payCode value is not read, so every
        // Integer event on the bus leads to the success screen.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityCollector.newInStance().finishActivity(activity);
                ActivityCollector.newInStance().finishActivity(RanYouActivity.class);
                ActivityCollector.newInStance().finishActivity(GoodsListActivity.class);
                // Stamps the success bean with the current time in "yyyy-MM-dd HH:mm:ss" form just
                // before it is put into the intent.
                paySuccessBean.setIdTvDate(DateUtil.getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
                Intent intent = new Intent(activity, ShopPaySuccessActivity.class);
                intent.putExtra("ShopPaySuccessBean", paySuccessBean);
                startActivity(intent);
            }
        }, 250);
    }

    @Override
    @OnClick({R.id.id_tv_commitOrder})
    public void onClick(View view) {
        // The base class handles its own views first; this switch reacts only to the commit
        // button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.id_tv_commitOrder:
                // A value of -1 means no pay way has been picked yet, so a hint is shown and
                // nothing is submitted.
                if (currentPayWay == -1) {
                    ToastUtils.showOnceToast(activity, R.string.ct_payWay_hint);
                    return;
                }
                // 确认提交订单
                CtUtil.showAlertView(activity.getString(R.string.ct_Shop_TiShi), activity.getString(R.string.ctShopCommitOrderYesNoText),
                        activity.getResources().getString(R.string.ct_cancel),
                        new String[]{getResources().getString(R.string.ct_ok)}, null, activity,
                        true, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position 0 is the only entry in the button array, the OK button;
                                // cancel never reaches the submit.
                                if (position == 0) {
                                    String finalMoney = idFinalMoney.getText().toString();
                                    // Every path in submitPreOrder dismisses this dialog: the
                                    // offline branch, success, code error, failure and other
                                    // codes.
                                    loadProgressDialog("正在提交");

                                    // The pay way goes as a decimal string (2 becomes "2"), the
                                    // order type as "1", and the item list as JSON made by
                                    // GsonUtil.
                                    submitPreOrder(preOrderParams.getAddress(), preOrderParams.getPhone(),
                                            preOrderParams.getDeliveryName(), preOrderParams.getUserPhone(),
                                            currentPayWay + "", preOrderParams.getRemark(), "1",
                                            finalMoney, preOrderParams.getShopId(),
                                            GsonUtil.toJson(preOrderParams.getmShopOrderItemServiceList()),
                                            preOrderParams.getBookTime());
                                }
                            }
                        }, false, null, true);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CtUtil.unregisterEventBus(activity);
    }


    /**
     * 提交预支付订单
     *
     * @param address
     * @param phone
     * @param deliveryName
     * @param userPhone
     * @param payWay
     * @param remark
     * @param orderType
     * @param totalPrice
     * @param shopId
     * @param itemsJson
     * @param bookTime
     */
    private void submitPreOrder(final String address, final String phone, final String deliveryName, final String userPhone,
                                final String payWay, final String remark, final String orderType, final String totalPrice,
                                final String shopId, final String itemsJson, final String bookTime) {
        // A net_mode of 0 is treated as offline: no request is sent, and the dialog opened by the
        // caller is closed here.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            // The subscription is tied to the activity's DESTROY event through
            // RxUtil.applySchedulers, with the activity and that event as arguments.
            RetrofitTools.getApiService().addPreOrder("9", address, phone, deliveryName, userPhone, payWay, remark, orderType, totalPrice,
                    shopId, itemsJson, bookTime)
                    .compose(RxUtil.<PayParamsResultBean>applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<PayParamsResultBean>() {
                        @Override
                        public void onSuccess(PayParamsResultBean entity) {
                            handleSuccess(entity);
                        }

                        @Override
                        public void onCodeError(PayParamsResultBean response) {
                            handleCodeError(response);
                        }

                        public void handleSuccess(PayParamsResultBean entity) {
                            dismissProgressDialog();
                            // payWay and totalPrice are the values captured by this submit call,
                            // passed together with the server result.
                            startToPayWayBy(payWay, totalPrice, entity);
                        }

                        public void handleCodeError(PayParamsResultBean response) {
                            dismissProgressDialog();
                            // A response flagged as a code error shows the generic network-error
                            // toast after closing the dialog.
                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            dismissProgressDialog();
                            LogUtils.d("ShopPayTypeActivity", "提交普通订单Throwable------" + throwable.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }

                        @Override
                        public void onOtherCode(int code) {
                            dismissProgressDialog();
                            // Only code 2 gets a message, the stock-mismatch hint; any other code
                            // just closes the dialog.
                            switch (code) {
                                case 2:
                                    ToastUtils.showOnceToast(activity, R.string.ct_stocksNotMatchAgain_hint);
                                    break;
                                default:
                                    break;
                            }
                        }

                    });
        }
    }


}
