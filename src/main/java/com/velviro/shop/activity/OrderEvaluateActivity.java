/*
 * Lets the user rate one ordered item with stars and a written review, then submits both to the
 * server. onCreate binds the views, sets up the title bar and calls init, which reads the
 * OrderGoodsDetailBean from the launching intent and starts copying rating-bar changes into
 * starValue. Submission runs from the title bar's right button: HandleRightNavBtn checks the
 * rating and the text, and submitEvaluate posts them together with the bound user's name and
 * phone. On success, the item's order-detail id is returned with RESULT_OK so the caller can mark
 * that item as evaluated.
 */
package com.velviro.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.velviro.shop.bean.OrderGoodsDetailBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

/**
 * 商品评价
 */
public class OrderEvaluateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so that anonymous listeners and callbacks can pass the activity as a Context without
     * writing OrderEvaluateActivity.this.
     */
    private OrderEvaluateActivity activity;

    @Bind(R.id.describe_edit)
    EditText describeEdit;// 商品描述
    @Bind(R.id.stars_rb)
    RatingBar starsRb;// 商品打分
    @Bind(R.id.commit_btn)
    Button commitBtn;// 提交

    /**
     * Holds only the first character of the rating as text. It is empty until the bar first
     * changes and "0" after the bar is set back to zero; both values block submission.
     */
    private String starValue = "";// 商品评价星级值
    private OrderGoodsDetailBean goodsDetail;// 订单商品明细
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_evaluate);
        activity = this;
        // Must come after setContentView so the bound views exist, and before init, which attaches
        // a listener to starsRb.
        ButterKnife.bind(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    /**
     * 设置标题栏
     */
    @Override
    protected void findViewById() {
        mTitleTextView.setText(R.string.ct_goodsEvaluate_hint);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getString(R.string.ct_commit));
    }

    @Override
    protected void setListener() {

    }

    /**
     * 标题右按钮监听
     */
    @Override
    protected void HandleRightNavBtn() {
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        // Rejects the submit while no star is chosen: starValue is empty before any rating change
        // and "0" after the rating is cleared.
        if (StringUtils.isBlank(starValue) || "0".equals(starValue)) {
            ToastUtils.showOnceToast(activity, R.string.shop_starNumHint_text);
            return;
        }
        // The review is trimmed, so text made only of spaces counts as blank and is rejected like
        // empty input.
        String describe = describeEdit.getText().toString().trim();
        if (StringUtils.isBlank(describe)) {
            ToastUtils.showOnceToast(activity, R.string.ct_goodsEvaluateInput_hint);
            return;
        }
        UserBean userBean = CtUtil.getBindUserBean(activity);
        // itemId is converted to text, and the name and phone come from the bound user rather than
        // from any field on this screen.
        submitEvaluate(goodsDetail.getItemId() + "", starValue, describe, userBean.getName(), userBean.getPhone());
    }

    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        // Must run before the user can submit, since HandleRightNavBtn and the success callback
        // both read goodsDetail.
        getIntentData();
        setRatingListener();
    }

    /**
     * 获得上一个页面带过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        OrderBean order = intent.getParcelableExtra("OrderBean");
        // goodsDetail supplies the itemId sent on submit and the orderDetailId handed back to the
        // caller.
        goodsDetail = intent.getParcelableExtra("OrderGoodsDetailBean");
    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 设置评分监听器
     */
    private void setRatingListener() {
        starsRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Takes the first character of the float's text, so 4.0 becomes "4" and a
                // half-star 3.5 becomes "3"; this truncated value is what the server receives as
                // rateScore.
                starValue = String.valueOf(rating).substring(0, 1);
            }
        });
    }

    /**
     * 处理Click事件
     */
    @Override
    @OnClick({R.id.commit_btn})
    public void onClick(View view) {
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        switch (id) {
        }
    }

    /**
     * 提交评价
     */
    private void submitEvaluate(String itemId, String rateScore, String comment, String user, String phone) {
        // 开启加载进度条
        loadProgressDialog(getResources().getString(R.string.ct_loading));
        // The progress dialog is opened before this check, so the no-network branch closes it
        // again and returns without sending anything.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
            return;
        }
        // Sends the same fixed "9" first argument as the order-detail query, followed by the item
        // id, score, review, user name and phone in that order.
        RetrofitTools.getApiService().addEvaluate("9", itemId, rateScore, comment, user, phone)
                .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY)).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                // 关闭加载进度条
                dismissProgressDialog();
                Intent intent = new Intent();
                // Returns the item's order-detail id so OrderGoodsDetailActivity can find that row
                // and mark it evaluated; setResult has to run before the activity finishes for the
                // caller to receive it.
                intent.putExtra("OrderDetailId", goodsDetail.getOrderDetailId());
                setResult(RESULT_OK, intent);
                // 关闭当前Activity
                ActivityCollector.newInStance().finishActivity();
                ToastUtils.showOnceToast(activity, R.string.ct_goodsEvaluateSuccess_hint);
            }

            @Override
            public void onCodeError(Object object) {
                // 关闭加载进度条
                dismissProgressDialog();
                // On an error code the screen stays open with the user's rating and text intact,
                // so the user can submit again.
                ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
            }

            @Override
            public void onFailure(Throwable e) {
                // 关闭加载进度条
                dismissProgressDialog();
                // 访问发生异常或者后台抛异常时进入
                LogUtils.d("OrderEvaluateActivity", "添加商品评价Throwable------" + e.getMessage());
                ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
            }
        });
    }
}
