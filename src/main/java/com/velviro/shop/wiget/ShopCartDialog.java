/*
 * A dialog that lists the cart's goods with a price total and a unit total, sliding its content in
 * on show and out on dismiss. onCreate binds the views, gives the shared ShopCart to
 * PopupGoodsAdapter and registers this dialog as the adapter's ShopCartImp, so add and remove can
 * refresh the totals. The buy button hands the shop and the cart to an order-confirmation activity
 * chosen by shop category, and the optional ShopCartDialogImp is told when dismissal begins.
 */
package com.velviro.shop.wiget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velviro.common.util.CtUtil;
import com.velviro.shop.activity.OrderAffirmByAppointmentActivity;
import com.velviro.shop.activity.OrderAffirmByGeneralActivity;
import com.velviro.shop.adpater.PopupGoodsAdapter;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.ShopCart;
import com.velviro.shop.imp.ShopCartImp;
import com.fenbevel.R;

public class ShopCartDialog extends Dialog implements View.OnClickListener, ShopCartImp {

    private Context context;

    private RelativeLayout allLayout;

    private LinearLayout contentLayout;
    private TextView totalPriceView;
    private RecyclerView recyclerView;
    private TextView totalCountView;
    private TextView buyNowButton;
    private LinearLayout clearLayout;
    private FrameLayout cartLayout;
    private LinearLayout bottomLayout;
    private ShopCart shopCart;
    private ShopBean shopBean;
    private PopupGoodsAdapter adapter;
    private ShopCartDialogImp dialogImp;

    /**
     * The views are looked up only in onCreate, which Dialog runs when the dialog is first
     * created, so refreshTotals cannot run before then.
     */
    public ShopCartDialog(Context context, ShopCart shopCart,ShopBean shopBean, int themeResId) {
        super(context, themeResId);
        this.shopCart = shopCart;
        this.context = context;
        this.shopBean = shopBean;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_cart_popupview);

        allLayout = (RelativeLayout) findViewById(R.id.id_ll_all);
        buyNowButton = (TextView) findViewById(R.id.id_tv_buyNow);
        contentLayout = (LinearLayout) findViewById(R.id.linearlayout);
        clearLayout = (LinearLayout) findViewById(R.id.clear_layout);
        cartLayout = (FrameLayout) findViewById(R.id.shopping_cart_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.shopping_cart_bottom);
        totalPriceView = (TextView) findViewById(R.id.shopping_cart_total_tv);
        totalCountView = (TextView) findViewById(R.id.shopping_cart_total_num);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);

        allLayout.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PopupGoodsAdapter(getContext(), shopCart);
        recyclerView.setAdapter(adapter);
        adapter.setShopCartImp(this);
        refreshTotals();
    }


    /**
     * 重写show方法，在里面添加滑入动画
     */
    @Override
    public void show() {
        super.show();
        // The slide-in starts right after the window appears and moves the content from 1000 px
        // below to its place over 500 ms.
        showSlideIn(500);
    }

    /**
     * 重写dismiss方法，在滑出动画结束后关闭
     */
    @Override
    public void dismiss() {
        // This does not close the window itself. hideSlideOut calls Dialog.dismiss once the
        // animation ends, so the content stays visible while it slides out.
        hideSlideOut(500);
    }

    private void refreshTotals() {
        // The totals show only when the price total is above zero, so a cart whose items all cost
        // 0 hides the unit count too, even with units in it.
        if (shopCart != null &&  shopCart.getShoppingTotalPrice() > 0) {
            totalPriceView.setVisibility(View.VISIBLE);
            totalPriceView.setText("￥ "+ CtUtil.getPriceFormat(shopCart.getShoppingTotalPrice()));
            totalCountView.setVisibility(View.VISIBLE);
            totalCountView.setText(shopCart.getShoppingAccount() + "");
        } else {
            totalPriceView.setVisibility(View.GONE);
            totalCountView.setVisibility(View.GONE);
        }
    }

    private void showSlideIn(int mDuration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(
                        contentLayout,
                        "translationY",
                        1000,
                        0
                ).setDuration(mDuration)
        );
        set.start();
    }


    private void hideSlideOut(int mDuration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(
                        contentLayout,
                        "translationY",
                        0,
                        1000
                ).setDuration(mDuration)
        );
        set.start();
        // The listener is told at the start of the 500 ms slide, not after the window closes.
        if (dialogImp != null) {
            dialogImp.dialogDismiss();
        }
        // Adding the listener after start() still works because the animation advances on later
        // frames, so onAnimationEnd still fires.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ShopCartDialog.super.dismiss() reaches Dialog's own dismiss. Calling
                // this.dismiss() here would only start another slide-out.
                ShopCartDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Taps on the cart layout, the bottom bar or the outer layout all close the dialog.
            case R.id.shopping_cart_layout:
            case R.id.shopping_cart_bottom:
            case R.id.id_ll_all:
                this.dismiss();
                break;
            case R.id.id_tv_buyNow:
                // The dialog starts closing before the next screen opens, and nothing is started
                // when the cart is null or its price total is zero. A shop category of 0 picks the
                // general confirmation activity and any other value picks the appointment one, so
                // shopBean must be non-null here.
                this.dismiss();
                if (shopCart != null && shopCart.getShoppingTotalPrice() > 0) {
                    Intent intent = new Intent(context, shopBean.getShopCategory() == 0
                            ? OrderAffirmByGeneralActivity.class : OrderAffirmByAppointmentActivity.class);
                    intent.putExtra("ShopBean", shopBean);
                    intent.putExtra("ShopCart", shopCart);
                    context.startActivity(intent);
                }
                break;
            case R.id.clear_layout:
                this.clear();
                break;
        }
    }
    @Override
    public void add(View startView, int target) {
        refreshTotals();
    }

    @Override
    public void remove(View startView, int target) {
        // Closes once the last unit is gone; for example, removing the only unit of the only item
        // takes the unit total from 1 to 0 and dismisses the dialog.
        refreshTotals();
        if (shopCart.getShoppingAccount() == 0) {
            this.dismiss();
        }
    }


    public ShopCartDialogImp getShopCartDialogImp() {
        return dialogImp;
    }

    public void setShopCartDialogImp(ShopCartDialogImp dialogImp) {
        this.dialogImp = dialogImp;
    }

    /**
     * Empties the ShopCart that the adapter also holds, then refreshes. ShopCart.clear sets the
     * unit total to 0, so the check always leads to dismiss.
     */
    public void clear() {
        shopCart.clear();
        refreshTotals();
        if (shopCart.getShoppingAccount() == 0) {
            this.dismiss();
        }
    }

    public interface ShopCartDialogImp {
        void dialogDismiss();
    }
}
