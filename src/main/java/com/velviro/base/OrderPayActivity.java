/*
 * Abstract base for screens that pay an order through Alipay, WeChat or UnionPay. Each pay method
 * logs its arguments and checks PayStandIn.isPaid on the order number. A paid order leads to an
 * event bus event, and an unpaid one to payNotFinished. Subclasses that need UnionPay order
 * queries register a UnionPayListener.
 */
package com.velviro.base;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.shop.bean.PayParamsResultBean;
import com.fenbevel.R;

import paystandin.PayStandIn;

/**
 * 订单支付:支付宝、微信、银联
 * 支付宝成功发送71;微信成功发送70(再向服务器查询支付状态);银联成功交给UnionPayListener查询订单状态,未设置监听时发送71
 */
public abstract class OrderPayActivity extends BaseActivity {
    private static final String TAG = OrderPayActivity.class.getSimpleName();
    private UnionPayListener mUnionPayListener;

    public interface UnionPayListener {
        //银联返回签名数据时验签
        void verifyUnionResultData(PayParamsResultBean payParams, String resultData);

        //查询银联订单状态
        void QueryUnionOrderStatus(PayParamsResultBean payParams);
    }

    public void setUnionPayListener(UnionPayListener unionPayListener) {
        this.mUnionPayListener = unionPayListener;
    }

    /**
     * 支付宝支付,金额单位元
     */
    protected void payByAlipay(String subject, String body, String totalFee, String outTradeNo, String notifyUrl) {
        LogUtils.d(TAG, "支付宝支付:" + subject + "," + body + "," + totalFee + "元," + outTradeNo + "," + notifyUrl);
        // Only the order number decides the outcome; subject, body, amount and notify URL are only
        // logged.
        if (PayStandIn.isPaid(outTradeNo)) {
            CtUtil.sendEventBusPost(71);
        } else {
            payNotFinished();
        }
    }

    /**
     * 微信支付,金额单位分
     */
    protected void payByWX(String body, String totalFee, String outTradeNo, String notifyUrl) {
        LogUtils.d(TAG, "微信支付:" + body + "," + totalFee + "分," + outTradeNo + "," + notifyUrl);
        if (PayStandIn.isPaid(outTradeNo)) {
            CtUtil.sendEventBusPost(70);
        } else {
            payNotFinished();
        }
    }

    /**
     * 银联支付
     */
    protected void payByUnion(PayParamsResultBean payParams) {
        LogUtils.d(TAG, "银联支付:" + payParams.getTn() + "," + payParams.getOrderId() + "," + payParams.getTxnTime());
        // The unpaid case is checked first. A paid order goes to the listener's status query when
        // a listener is set; otherwise event 71 is posted, as for Alipay.
        if (!PayStandIn.isPaid(payParams.getOrderId())) {
            payNotFinished();
        } else if (mUnionPayListener != null) {
            mUnionPayListener.QueryUnionOrderStatus(payParams);
        } else {
            CtUtil.sendEventBusPost(71);
        }
    }

    /**
     * Closes any progress dialog the caller opened before paying and shows a long not-finished
     * toast.
     */
    private void payNotFinished() {
        dismissProgressDialog();
        ToastUtils.showOnceLongToast(this, R.string.ct_payNotFinish_text);
    }
}
