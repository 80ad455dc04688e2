/*
 * Shows goods as RecyclerView rows whose add and remove buttons edit a shared ShopCart. Each bind
 * fills the image, stock, sales figure, name and prices. It then sets the row button's count from
 * the cart's quantity for that GoodsBean and caps the count at the stock. A button tap first
 * changes the cart through addShoppingSingle or subShoppingSingle, and then reports the button and
 * position to the ShopCartImp callback. The data list and context come from ListBaseAdapter.
 */
package com.velviro.shop.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.util.ListBaseAdapter;
import com.velviro.common.cjyimageloader.CjyImageLoaderStrategyManager;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.ShopCart;
import com.velviro.shop.imp.ShopCartImp;
import com.velviro.shop.wiget.CjyAnimaShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.fenbevel.R;

public class GoodsListAdaper  extends ListBaseAdapter<GoodsBean>{
    /**
     * While this is null, every add and remove tap returns false and leaves the cart unchanged,
     * because the null check comes before the cart call.
     */
    private ShopCartImp shopCartImp;

    public ShopCartImp getmShopCartImp() {
        return shopCartImp;
    }

    /**
     * Has to be called before button taps can change the cart.
     */
    public void setmShopCartImp(ShopCartImp mShopCartImp) {
        this.shopCartImp = mShopCartImp;
    }

    private LayoutInflater inflater;
    private ShopCart shopCart;
    private ShopBean shopBean;

    /**
     * mShopCart is held by reference and read on every bind, so changes made to it elsewhere
     * appear on the next bind.
     */
    public GoodsListAdaper(Context ct, ShopCart mShopCart,ShopBean shopBean) {
        mContext = ct;
        shopCart=mShopCart;
        this.shopBean=shopBean;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.shop_item_goodslist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        final ViewHolder holder=((ViewHolder) h);
        // position is captured here and reused by the button callbacks below. Numbers such as
        // stock are prefixed with "" so they are shown as text rather than passed to the int
        // setText overload, which takes a resource id.
        final GoodsBean goodsBean = mDataList.get(position);
        //商品图片
        CjyImageLoaderStrategyManager.newInstance().showImage(holder.idItemImg,
                goodsBean.getImgUrl(),CjyImageLoaderStrategyManager.getDefaultOptionsTwo(true));
        //商品剩余库存
        holder.idTvStocks.setText("" +goodsBean.getItemStocks());
        //商品月售销量
        holder.idTvSalesVolumes.setText(""+goodsBean.getItemSeq());
        //商品名称：
        holder.idTvName.setText(goodsBean.getItemName());
        //商品拆商后价
        holder.idTvPrice.setText(mContext.getResources().getString(R.string.ct_unitPriceSymbol_hint)+goodsBean.getNewItemPrice());
        //商品原价
        if(StringUtils.isBlank(goodsBean.getItemPrice()+"")){
            holder.idTvPriceBefore.setText(mContext.getResources().getString(R.string.ct_unitPriceSymbol_hint)+goodsBean.getNewItemPrice());

        }else {
            holder.idTvPriceBefore.setText(mContext.getResources().getString(R.string.ct_unitPriceSymbol_hint)+goodsBean.getItemPrice());
        }

        // Zero stock puts the button into its replenish state; stock is also the ceiling given to
        // setMaxCount below.
        holder.btnEle.setReplenish(goodsBean.getItemStocks() == 0);

        LogUtils.d("GoodsListAdaper","mShopCart.getShoppingSingle()"+shopCart.getShoppingSingle().containsKey(goodsBean));
        LogUtils.d("GoodsListAdaper","mShopCart.getShoppingSingle()"+shopCart.getShoppingSingle().size());
        int count=0;
        // The cart's entries are keyed by GoodsBean. A bean with no entry shows a count of 0, so a
        // reused holder does not keep the previous row's count.
        if(shopCart.getShoppingSingle().containsKey(goodsBean)){
             count=shopCart.getShoppingSingle().get(goodsBean);
        }

        LogUtils.d("GoodsListAdaper","count"+count);
        holder.btnEle.invalidate();
        // Example: a cart quantity of 3 with a stock of 5 shows 3 and allows two more adds.
        holder.btnEle.setCount(count);
        holder.btnEle.setMaxCount(goodsBean.getItemStocks());    //设置最大数量

        holder.btnEle.setmOnClickImpl(new CjyAnimaShopButton.OnClickImpl() {
            @Override
            public boolean onAddBtnClick() {
                // Stock is checked before the cart is touched. With a stock of 5 and a count of 5,
                // a toast appears and false is returned, so nothing is added.
                if (holder.btnEle.getCount()>=goodsBean.getItemStocks()){
                    ToastUtils.showOnceToast(mContext,R.string.ct_stocksNotMatch_hint);
                    return  false;
                }
                // The cart has to accept the add before the ShopCartImp callback receives the
                // button and position. true is returned only when both have happened.
                if(shopCartImp!=null&&shopCart.addShoppingSingle(goodsBean)){
                    LogUtils.d("GoodsListAdaper","onAddBtnClick= true");
                    shopCartImp.add(holder.btnEle,position);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDelBtnClick() {
                // Removal has no stock check. It returns true only when the callback is set and
                // subShoppingSingle reports a change.
                if(shopCartImp!=null&&shopCart.subShoppingSingle(goodsBean)){
                    shopCartImp.remove(holder.btnEle,position);
                    return true;
                }
                return false;
            }
        });

        // Both success callbacks write the count reported by the button back into it with
        // setCount.
        holder.btnEle.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int count) {
                LogUtils.d("GoodsListAdaper",position + "=onAddSuccess: " + count);
                holder.btnEle.setCount(count);
            }

            @Override
            public void onAddFailed(int msg, FailType failType) {

            }

            @Override
            public void onDelSuccess(int count) {
                LogUtils.d("GoodsListAdaper",position + "= onDelSuccess: " + count);
                holder.btnEle.setCount(count);
            }

            @Override
            public void onDelFaild(int msg, FailType failType) {

            }
        });
    }

    //自定义View holder实现填充视图方法
    static class ViewHolder extends RecyclerView.ViewHolder {
        //商品图片
        @Bind(R.id.id_item_img)
        ImageView idItemImg;
        //商品名称
        @Bind(R.id.id_tv_name)
        TextView idTvName;
        //商品拆后金额
        @Bind(R.id.id_tv_price)
        TextView idTvPrice;
        //商品原价金额
        @Bind(R.id.id_tv_priceBefore)
        TextView idTvPriceBefore;
        //商品剩余库存
        @Bind(R.id.id_tv_stocks)
        TextView idTvStocks;
        //商品月售销量
        @Bind(R.id.id_tv_salesVolume)
        TextView idTvSalesVolumes;
        //  商品操作按钮
        @Bind(R.id.btnEle)
        CjyAnimaShopButton btnEle;

        /**
         * The constructor binds the fields and then strikes through the original-price text once.
         * Every reuse of this holder keeps that style without onBindViewHolder setting it again.
         */
        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this,view);
            //设置TextView 中间横杠隔开
            idTvPriceBefore.getPaint().setStrikeThruText(true);
        }
    }
}
