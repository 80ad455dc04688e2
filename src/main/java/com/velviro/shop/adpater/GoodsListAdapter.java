/*
 * Binds each product row of a shop's goods list and ties its quantity control to a shared cart.
 * For every row, convert writes the product's image, stock, sales figure, name and prices into the
 * views. It then looks up the product's current quantity in the ShopCart map and seeds the
 * animated button with it, capped at stock. The button's add and delete clicks change the cart
 * first. Only if the cart accepts the change do they pass the button and row position to the
 * ShopCartImp callback, and the success listener then shows the button's new count.
 */
package com.velviro.shop.adpater;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.cjyimageloader.CjyImageLoaderStrategyManager;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.ShopCart;
import com.velviro.shop.imp.ShopCartImp;
import com.velviro.shop.wiget.CjyAnimaShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.fenbevel.R;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Optional callback told about each cart change; while it is null the add and delete handlers
     * never change the cart and always return false.
     */
    private ShopCartImp shopCartImp;

    /**
     * Cart shared with the caller; its getShoppingSingle map gives each product's quantity and is
     * read on every bind.
     */
    private ShopCart shopCart;

    public ShopCartImp getmShopCartImp() {
        return shopCartImp;
    }

    public void setmShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }

    public GoodsListAdapter(@Nullable List<GoodsBean> data, ShopCart shopCart) {
        super(R.layout.shop_item_goodslist, data);
        this.shopCart = shopCart;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GoodsBean goodsBean) {
        // Captured once at bind time and reused by the click handlers below, so they report the
        // position the row had when it was bound.
        final int position = holder.getLayoutPosition();
        CjyImageLoaderStrategyManager.newInstance()
                .showImage(holder.getView(R.id.id_item_img), goodsBean.getImgUrl(), CjyImageLoaderStrategyManager.getDefaultOptionsTwo(true));
        holder.setText(R.id.id_tv_stocks, "" + goodsBean.getItemStocks());
        holder.setText(R.id.id_tv_salesVolume, "" + goodsBean.getItemSeq());
        holder.setText(R.id.id_tv_name, goodsBean.getItemName());
        holder.setText(R.id.id_tv_price,mContext.getResources().getString(R.string.ct_unitPriceSymbol_hint)+goodsBean.getNewItemPrice());

        // The struck-through old price shows the original price, falling back to the new price
        // when the original's text is blank.
        if(StringUtils.isBlank(""+goodsBean.getItemPrice()))
            holder.setText(R.id.id_tv_priceBefore,mContext.getResources().getString(R.string.ct_unitPriceSymbol_hint)+goodsBean.getNewItemPrice());
        else
            holder.setText(R.id.id_tv_priceBefore,mContext.getResources().getString(R.string.ct_unitPriceSymbol_hint)+goodsBean.getItemPrice());

        ((TextView) holder.getView(R.id.id_tv_priceBefore)).getPaint().setStrikeThruText(true);
        // Shop 189 is bought directly instead of through the cart button
        boolean isSpecialShop = 189L == goodsBean.getShopId().longValue();


        // Registers the buy view with the adapter's child-click listener, so the direct purchase
        // is handled by whoever owns the adapter, not here.
        holder.addOnClickListener(R.id.idTvBuy);

        holder.setVisible(R.id.idTvBuy, isSpecialShop);
        holder.setVisible(R.id.btnEle, !isSpecialShop);

        final CjyAnimaShopButton shopButton = holder.getView(R.id.btnEle);
        // Out-of-stock products (stock 0) put the button into its replenish state.
        shopButton.setReplenish(goodsBean.getItemStocks() == 0);

        int count = 0;
        LogUtils.d(TAG, "mShopCart.getShoppingSingle()" + shopCart.getShoppingSingle().containsKey(goodsBean));
        LogUtils.d(TAG, "mShopCart.getShoppingSingle()" + shopCart.getShoppingSingle().size());
        // Products not in the cart keep a count of 0.
        if (shopCart.getShoppingSingle().containsKey(goodsBean)) {
            count = shopCart.getShoppingSingle().get(goodsBean);
        }
        LogUtils.d(TAG, "count" + count);
        shopButton.invalidate();
        shopButton.setCount(count);
        // Setting the maximum to stock keeps the button from counting past what is available.
        shopButton.setMaxCount(goodsBean.getItemStocks());
        shopButton.setmOnClickImpl(new CjyAnimaShopButton.OnClickImpl() {
            @Override
            public boolean onAddBtnClick() {
                boolean result = false;
                // The stock check runs before the cart is touched: with stock 3 and a count of 3,
                // the toast shows and false is returned, so the count stays at 3.
                if (shopButton.getCount() >= goodsBean.getItemStocks()) {
                    ToastUtils.showOnceToast(mContext, R.string.ct_stocksNotMatch_hint);
                } else {
                    // The callback check comes first, so without a callback the cart is not
                    // changed; true is returned only when the cart accepts the add.
                    if (shopCartImp != null && shopCart.addShoppingSingle(goodsBean)) {
                        result = true;
                        LogUtils.d(TAG, "onAddBtnClick= " + result);
                        shopCartImp.add(shopButton, position);
                    }
                }
                return result;
            }

            @Override
            public boolean onDelBtnClick() {
                boolean result=false;
                // Same rule as adding: the cart changes only when a callback is set, and the
                // callback hears of it only when subShoppingSingle succeeds.
                if (shopCartImp != null && shopCart.subShoppingSingle(goodsBean)) {
                    result=true;
                    shopCartImp.remove(shopButton, position);
                }
                return result;
            }
        });

        shopButton.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int newCount) {
                LogUtils.d(TAG, position+"=onAddSuccess: " + newCount);
                shopButton.setCount(newCount);
            }

            // A failed add leaves the count as it is.
            @Override
            public void onAddFailed(int count, FailType type) {

            }

            @Override
            public void onDelSuccess(int newCount) {
                LogUtils.d(TAG, position+"= onDelSuccess: " + newCount);
                shopButton.setCount(newCount);
            }

            @Override
            public void onDelFaild(int count, FailType type) {
            }
        });
    }


}
