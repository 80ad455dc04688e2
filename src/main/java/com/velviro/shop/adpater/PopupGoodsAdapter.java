/*
 * Lists the products currently in a ShopCart for a cart popup, with plus and minus controls on
 * each row. The constructor copies the cart's product keys into a local list and the product count
 * into goodsCount. Rows are read from that list by position while getItemCount reports goodsCount,
 * so both must describe the same cart state. Plus adds one unit to the cart and refreshes just
 * that row, while minus removes one unit and rebuilds the list so the rows follow the products the
 * cart still holds. Either change is then reported to the ShopCartImp, if one is set.
 */
package com.velviro.shop.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.ToastUtils;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.ShopCart;
import com.velviro.shop.imp.ShopCartImp;
import com.fenbevel.R;

import java.util.ArrayList;

public class PopupGoodsAdapter extends RecyclerView.Adapter {
    private static String TAG = "PopupDishAdapter";
    private ShopCartImp shopCartImp;
    /**
     * Shared cart whose getShoppingSingle map gives every row's product and quantity.
     */
    private ShopCart shopCart;
    private Context context;
    /**
     * Snapshot of the cart's product keys; row order follows the map's key order when the snapshot
     * is taken.
     */
    private ArrayList<GoodsBean> goods;
    private int goodsCount;//菜品的种类数

    public PopupGoodsAdapter(Context context, ShopCart shopCart) {
        this.shopCart = shopCart;
        this.context = context;
        goodsCount = shopCart.getGoodsAccount();
        goods = new ArrayList<>();
        goods.addAll(shopCart.getShoppingSingle().keySet());
        Log.e(TAG, "PopupDishAdapter: " + goodsCount);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_dialog_car_item, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
        final GoodsBean goods = getDishByPosition(position);
        if (goods != null) {
            goodsHolder.name.setText(goods.getItemName());
            goodsHolder.price.setText(goods.getNewItemPrice() + "");
            // The quantity is read once per bind, so the click handlers compare against the value
            // at bind time; notifyItemChanged rebinds the row to pick up the new value.
            final int count = shopCart.getShoppingSingle().get(goods);
            goodsHolder.accountText.setText(count + "");


            goodsHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that isFastDoubleClick reports as too close to the previous one are
                    // ignored, so a double tap adds only once.
                    if (!CtUtil.isFastDoubleClick()) {
                        // Equality against stock: with stock 2 and a bound count of 2 the toast
                        // shows and nothing is added.
                        if (count == goods.getItemStocks()) {
                            ToastUtils.showOnceToast(context, R.string.ct_stocksNotMatch_hint);
                        } else if (shopCart.addShoppingSingle(goods)) {
                            notifyItemChanged(position);


                            if (shopCartImp != null) {
                                shopCartImp.add(view, position);
                            }
                        }
                    }
                }
            });

            goodsHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shopCart.subShoppingSingle(goods)) {
                        // Rebuild the whole list from the cart
                        PopupGoodsAdapter.this.goods.clear();
                        PopupGoodsAdapter.this.goods.addAll(shopCart.getShoppingSingle().keySet());
                        // goodsCount is refreshed together with the list, so getItemCount and
                        // getDishByPosition stay in step.
                        goodsCount = shopCart.getGoodsAccount();
                        notifyDataSetChanged();


                        if (shopCartImp != null) {
                            // The position passed here is the one the row had before the list was
                            // rebuilt.
                            shopCartImp.remove(view, position);
                        }
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Driven by goodsCount rather than the list size; see the constructor.
        return goodsCount;
    }

    /**
     * Throws IndexOutOfBoundsException if the position falls outside the snapshot list.
     */
    public GoodsBean getDishByPosition(int position) {
        return goods.get(position);
    }


    public ShopCartImp getShopCartImp() {
        return shopCartImp;
    }

    public void setShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }


    /**
     * Holds the views of one cart row, looked up once when the row is created.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;
        private LinearLayout itemLayout;
        private ImageView removeButton;
        private ImageView addButton;
        private TextView accountText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.right_dish_name);
            price = (TextView) itemView.findViewById(R.id.right_dish_price);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.right_dish_item);
            removeButton = (ImageView) itemView.findViewById(R.id.right_dish_remove);
            addButton = (ImageView) itemView.findViewById(R.id.right_dish_add);
            accountText = (TextView) itemView.findViewById(R.id.right_dish_account);

        }

    }


}
