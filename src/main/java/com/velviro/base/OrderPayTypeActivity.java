/*
 * Base screen for choosing how to pay. It tracks which of three methods is selected (0 Alipay, 1
 * WeChat, 2 UnionPay), swaps the check icons and builds the order subject and body text. It then
 * hands server-returned payment parameters to the inherited payByAlipay, payByWX or payByUnion.
 * initData must run after the views are bound and before the first row click.
 * initRequestParamsService must run before startToPayWayBy, because the Alipay and WeChat calls
 * read subject and body. Missing payment parameters end in a dismissed progress dialog and a toast
 * instead of a payment.
 */
package com.velviro.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.shop.bean.PayParamsResultBean;
import com.fenbevel.R;

/**
 * 支付方式
 */
public abstract class OrderPayTypeActivity extends OrderPayActivity implements View.OnClickListener {

    @Bind(R.id.id_imgSelectAlipay)
    public ImageView idImgSelectAlipay;  //支付宝选中
    @Bind(R.id.alipay_paytypes_client_rl)
    public RelativeLayout alipayPaytypesClientRl;    // 支付宝布局
    @Bind(R.id.id_imgSelectWeiXin)
    public ImageView idImgSelectWeiXin;  //微信支付选中
    @Bind(R.id.weixin_paytypes_client_rl)
    public RelativeLayout weixinPaytypesClientRl;    // 微信支付布局
    @Bind(R.id.id_imgSelectUnion)
    public ImageView idImgSelectUnion;  //银联支付选中
    @Bind(R.id.unionpay_paytypes_client_rl)
    public RelativeLayout unionpayPaytypesClientRl;    // 银联支付布局

    //提交订单
    @Bind(R.id.id_tv_commitOrder)
    public TextView idTvCommitOrder;
    @Bind(R.id.id_final_money)
    public TextView idFinalMoney;


    /**
     * Set in onCreate and used as the context for dialogs and toasts, so it is null before
     * onCreate runs.
     */
    private OrderPayTypeActivity activityContext;
    //各种支付选中的数组集合
    protected ImageView[] imgSelectArray = new ImageView[3];
    //自定义dialog 回调方法

    protected OnItemClickListener mOnItemClickListener;
    //默认支付方式
    protected int currentPayWay = -1;

    protected String subject;
    protected String body;
    /**
     * Overwritten by the Alipay and WeChat branches of startToPayWayBy. The UnionPay branch leaves
     * it unchanged.
     */
    protected String outTradeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
    }
    //初始化控件
    protected void initData(){
        imgSelectArray[0] = idImgSelectAlipay;
        imgSelectArray[1] = idImgSelectWeiXin;
        imgSelectArray[2] = idImgSelectUnion;
    }
    //初始化请求数据服务
    protected void initRequestParamsService(String goods_name, int goodsCount) {
        // goods_name must be non-null. For example, an 18-character name is cut to its first 15
        // characters, and a goodsCount of 3 then appends "等". A name of 15 characters or fewer is
        // kept whole.
        if (goods_name.length() <= 15) {
            subject = goods_name;
        } else {
            subject = goods_name.substring(0, 15);
        }
        body = getResources().getString(R.string.ct_body_hint);
        if (goodsCount > 1) {
            subject = subject + "等";
        }
    }
    //成功支付弹框
    protected void successShowDialog() {
        // Offers a single OK button in the others array with no separate cancel text. The tap is
        // reported to mOnItemClickListener.
        CtUtil.showAlertView(activityContext.getString(R.string.ct_paySuccessTitle),
                activityContext.getString(R.string.ct_successContent),
                null,
                new String[]{activityContext.getResources().getString(R.string.ct_ok)},
                null,
                activityContext,
                true,
                mOnItemClickListener
                , false,
                null,true);
    }
    //成功支付弹框带取消按钮
    protected void successShowDialogTwo(){
        // Passes OK in the cancel position and the query-order hint as the other button, so the
        // listener has to tell apart two choices.
        CtUtil.showAlertView(activityContext.getString(R.string.ct_paySuccessTitle),
                activityContext.getString(R.string.ct_successContent),
                activityContext.getResources().getString(R.string.ct_ok),
                new String[]{activityContext.getResources().getString(R.string.ct_queryOrder_hint)},
                null,
                activityContext,
                true,
                mOnItemClickListener
                , false,
                null,true);
    }
    //点击事件
    @Override
    @OnClick({R.id.alipay_paytypes_client_rl,R.id.unionpay_paytypes_client_rl,R.id.weixin_paytypes_client_rl})
    public void onClick(View v) {
        //防止点击过快
        if (CtUtil.isFastDoubleClick()) return;
        // Ids outside the three payment rows fall through and change nothing.
        switch (v.getId()) {
            case R.id.alipay_paytypes_client_rl:
                //支付宝
                currentPayWay = 0;
                selectPayWayIcon(idImgSelectAlipay);
                break;
            case R.id.weixin_paytypes_client_rl:
                //微信
                currentPayWay = 1;
                selectPayWayIcon(idImgSelectWeiXin);
                break;
            case R.id.unionpay_paytypes_client_rl:
                //银联支付
                currentPayWay = 2;
                selectPayWayIcon(idImgSelectUnion);
                break;
        }
    }

    /**
     * 选择支付方式图标
     */
    private void selectPayWayIcon(ImageView imageView) {
        // Matching is by reference, so only the passed icon shows as selected and the other two
        // entries are reset to the normal check.
        imageView.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
        for (ImageView item : imgSelectArray) {
            if (item != imageView)
                item.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
        }
    }
    ///启动指定的支付方式
    protected void startToPayWayBy(String currentPayWay, String money, PayParamsResultBean bean) {
        // The selection arrives as a String and goes through Integer.parseInt, so non-numeric text
        // throws NumberFormatException. A number other than 0, 1 or 2 does nothing at all.
        switch (Integer.parseInt(currentPayWay)) {
            case 0:// 支付宝支付
                outTradeNo = bean.getOut_trade_no();
                String notifyUrl = bean.getNotifyUrl();
                // Both the trade number and the notify URL are required. If either one is blank,
                // the progress dialog is closed and a toast is shown instead of paying.
                if (StringUtils.isBlank(outTradeNo) || StringUtils.isBlank(notifyUrl)){
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activityContext,R.string.ct_pay_params_empty);
                } else {
                    payByAlipay(subject, body, money, outTradeNo, notifyUrl);
                }
                break;
            case 1://微信支付
                outTradeNo = bean.getOut_trade_no();
                String notifyUrl2 = bean.getNotifyUrl();
                if (StringUtils.isBlank(outTradeNo) || StringUtils.isBlank(notifyUrl2)){
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activityContext,R.string.ct_pay_params_empty);
                } else {
                    // Unlike the Alipay call, the amount is passed through CtUtil.yuanToFen rather
                    // than as given, and no body text is sent.
                    payByWX(subject, CtUtil.yuanToFen(money), outTradeNo, notifyUrl2);
                }
                break;
            case 2://银联支付
                // getTn() is null-checked before trim() is called on it, and a whitespace-only tn
                // counts as missing. A null bean also ends in the toast on this branch.
                if (bean == null || bean.getTn() == null || StringUtils.isBlank(bean.getTn().trim()) || StringUtils.isBlank(bean.getOrderId()) ||
                        StringUtils.isBlank(bean.getTxnTime())){
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activityContext,R.string.ct_pay_params_empty);
                }else {
                    payByUnion(bean);
                }
                break;
        }
    }
}
