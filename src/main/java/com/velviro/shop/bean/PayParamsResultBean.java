/*
 * Holds the payment parameters returned by the pre-order call as read-only strings. Which of them
 * are filled depends on the payment channel, and nothing here checks that the others are set.
 */
package com.velviro.shop.bean;

/**
 * 预下单返回的支付参数（支付宝、微信：out_trade_no + notifyUrl；银联：tn + orderId + txnTime）
 */
public class PayParamsResultBean {

    private String out_trade_no;
    private String notifyUrl;
    private String tn;
    private String orderId;
    private String txnTime;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getTn() {
        return tn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTxnTime() {
        return txnTime;
    }
}
