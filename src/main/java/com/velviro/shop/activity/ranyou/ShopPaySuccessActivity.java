/*
 * Shows the receipt screen after a successful recharge payment, and closes the payment screens
 * when the user taps the right title button. onCreate inflates the layout, binds the annotated
 * TextViews through ButterKnife, then runs the base class hooks in order. init reads a
 * ShopPaySuccessBean parcelable from the launching Intent, and showPayInfo copies its fields into
 * the views. Only the first GoodsBean in the order list fills the item rows.
 */
package com.velviro.shop.activity.ranyou;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.shop.activity.common.ShopPayTypeActivity;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.ranyou.ShopPaySuccessBean;
import com.fenbevel.R;

import java.util.List;

/**
 * 充值 支付成功
 */

public class ShopPaySuccessActivity extends BaseActivity {

    private ShopPaySuccessActivity activity;
    private ShopPaySuccessBean successBean;
    //创建时间
    @Bind(R.id.idTv_date)
    TextView idTvDate;
    //商品名称
    @Bind(R.id.idTv_name)
    TextView idTvName;
    //单价 （元）
    @Bind(R.id.idTv_danJia)
    TextView idTvDanJia;
    //原价
    @Bind(R.id.idTv_yuanJia)
    TextView idTvYuanJia;
    //升
    @Bind(R.id.idTv_L)
    TextView idTvL;
    //合计（元）
    @Bind(R.id.idTv_money)
    TextView idTvMoney;
    //合计(注：以各充值中心公布价为准。)
    @Bind(R.id.idTv_moneyDetail)
    TextView idTvMoneyDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_paysuccess);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It also has to come before init, because showPayInfo writes into the bound
        // fields.
        ButterKnife.bind(this);
        activity = this;
        //初始和展示titlebar
        initTitleNavBar();
        //查找界面控件id
        findViewById();
        //给控件添加事件监听
        setListener();
        //业务操作模块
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
        mTitleTextView.setText(R.string.ctShopPaySuccessText);
        //设置左边按钮
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        //设置右边按钮
        showRightTxtBtn(getString(R.string.ctShopOver));
        // The bean is read under the key "ShopPaySuccessBean", and showPayInfo uses it without a
        // null check, so the launching Intent has to carry it.
        successBean = getIntent().getParcelableExtra("ShopPaySuccessBean");
        showPayInfo();
    }

    //点击右上角完成，关闭支付相关页面
    @Override
    protected void HandleRightNavBtn() {
        // Closes this page first, then the pay-type and RanYou screens through ActivityCollector,
        // so the finished payment flow is taken down together.
        ActivityCollector.newInStance().finishActivity();
        ActivityCollector.newInStance().finishActivity(ShopPayTypeActivity.class);
        ActivityCollector.newInStance().finishActivity(RanYouActivity.class);
    }

    /**
     * 展示订单所有信息
     */
    private void showPayInfo() {
        // The date is written as returned, without the null-to-empty helper that the other fields
        // go through.
        idTvDate.setText(successBean.getIdTvDate());
        List<GoodsBean> goodsBeanList = successBean.getmShopOrderItemServiceList();
        // A null or empty list, or a null first entry, leaves the four item rows with the layout's
        // own text; entries after the first are never shown.
        if (goodsBeanList != null && goodsBeanList.size() > 0) {
            GoodsBean goodsBean = goodsBeanList.get(0);
            if (goodsBean != null) {
                idTvName.setText(CtUtil.getEmptyStrIsNull(goodsBean.getItemName()));
                idTvDanJia.setText(CtUtil.getEmptyStrIsNull(goodsBean.getNewItemPrice()));
                // Appending "" turns the price into its string form before the helper is applied.
                idTvYuanJia.setText(CtUtil.getEmptyStrIsNull(goodsBean.getItemPrice() + ""));
                idTvL.setText(CtUtil.getEmptyStrIsNull(goodsBean.getItemNumbersFloat()));
            }
        }

        // Both totals come from the bean itself rather than from a goods item, so they are filled
        // even when the goods list is empty.
        idTvMoney.setText(CtUtil.getEmptyStrIsNull(successBean.getIdTvMoney()));
        idTvMoneyDetail.setText(CtUtil.getEmptyStrIsNull(successBean.getIdTvMoneyDetail()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
