/*
 * Shows one product and its evaluations. The GoodsBean from the intent is drawn at once, then two
 * independent requests run. One fetches fresh product details for the bound compound and redraws
 * them. The other fills the evaluation list shared with its adapter, and both subscriptions end
 * when the activity is destroyed.
 */
package com.velviro.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.common.cjyimageloader.CjyImageLoaderStrategyManager;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.adpater.EvaLuateListAdapter;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.ItemEvaluateInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情及评价
 */
public class GoodsDetailActivity extends BaseActivity {

    private static final String TAG = GoodsDetailActivity.class.getSimpleName();
    private GoodsDetailActivity activity;
    private ImageView idItemImg;
    private TextView idTvName;
    private TextView idTvPrice;
    private TextView idTvDesc;
    private RecyclerView idRecycler;

    /**
     * Starts as the intent's bean and is replaced only by a non-null server result.
     */
    private GoodsBean goodsBean;
    /**
     * Shared with evaluateAdapter by reference, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<ItemEvaluateInfoBean> evaluates = new ArrayList<>();
    private EvaLuateListAdapter evaluateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_goods_detail);
        activity = this;
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        idItemImg = (ImageView) findViewById(R.id.id_item_img);
        idTvName = (TextView) findViewById(R.id.id_tv_name);
        idTvPrice = (TextView) findViewById(R.id.id_tv_price);
        idTvDesc = (TextView) findViewById(R.id.id_tv_goods_desc);
        idRecycler = (RecyclerView) findViewById(R.id.id_recycler);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_goods_detail_title);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // init expects both an intent extra GoodsBean and a bound compound. showGoods and the
        // later getId() call use them without a null check.
        goodsBean = getIntent().getParcelableExtra("GoodsBean");
        showGoods(goodsBean);

        evaluateAdapter = new EvaLuateListAdapter(evaluates);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(evaluateAdapter);

        CompoundsBean compoundsBean = CtUtil.getBindCompoundsBean(activity, CtUtil.getBindUserBean(activity));
        // Both requests pass the item id as a string; for example, itemId 42 becomes "42". Only
        // the details request also needs the compound id.
        loadGoods(goodsBean.getItemId() + "", compoundsBean.getId());
        loadEvaluates(goodsBean.getItemId() + "");
    }

    private void showGoods(GoodsBean goods) {
        CjyImageLoaderStrategyManager.newInstance().showImage(idItemImg, goods.getImgUrl(),
                CjyImageLoaderStrategyManager.getDefaultOptionsTwo(true));
        idTvName.setText(goods.getItemName());
        // The price text is the currency hint string followed directly by the price with no
        // separator, so a price of 12.5 ends the text with 12.5.
        idTvPrice.setText(getString(R.string.ct_unitPriceSymbol_hint) + goods.getNewItemPrice());
        // A blank description clears the view. Any other text is parsed as HTML so that its markup
        // renders instead of showing as tags.
        idTvDesc.setText(StringUtils.isBlank(goods.getItemDesc()) ? "" : Html.fromHtml(goods.getItemDesc()));
    }

    /**
     * 获取商品详情
     */
    private void loadGoods(String itemId, String villageId) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            return;
        }
        RetrofitTools.getApiService().queryNewsById("9", itemId, villageId)
                .compose(RxUtil.<JsonResultModel<GoodsBean>>applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<GoodsBean>() {
                    @Override
                    public void onSuccess(GoodsBean data) {
                        // A null result keeps the intent's data on screen instead of clearing it.
                        if (data != null) {
                            goodsBean = data;
                            showGoods(data);
                        }
                    }

                    @Override
                    public void onCodeError(GoodsBean data) {
                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.d(TAG, "获取商品详情Throwable: " + e.getMessage());
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
    }

    /**
     * 获取商品评价
     */
    private void loadEvaluates(String itemId) {
        // Returns silently when offline, because loadGoods, called just before, has already shown
        // the no-connection toast.
        if (GlobalVariables.net_mode == 0) {
            return;
        }
        RetrofitTools.getApiService().queryEvaluateList("9", itemId)
                .compose(RxUtil.<JsonResultModel<List<ItemEvaluateInfoBean>>>applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<ItemEvaluateInfoBean>>() {
                    @Override
                    public void onSuccess(List<ItemEvaluateInfoBean> data) {
                        // Clearing first stops repeated loads from duplicating rows; null data
                        // leaves the list empty.
                        evaluates.clear();
                        if (data != null) {
                            evaluates.addAll(data);
                        }
                        evaluateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCodeError(List<ItemEvaluateInfoBean> data) {
                        // A code error keeps any rows already shown and only shows a toast.
                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.d(TAG, "获取商品评价Throwable: " + e.getMessage());
                        ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
    }
}
