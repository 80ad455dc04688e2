/*
 * Buys fuel by litres from shop 3. The litres come from an input dialog, the amount is checked on
 * the pay-type screen, and the success screen is checked after payment. As in the order tests, the
 * payment only counts once both `PayStandIn` and `Helpers.markOrderPaid` have marked order 4. The
 * main looper is idled by hand so that delayed navigation after payment can run.
 */
package com.velviro.shop;

import android.os.Looper;
import android.widget.EditText;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.shop.activity.GoodsListActivity;
import com.velviro.shop.activity.common.ShopPayTypeActivity;
import com.velviro.shop.activity.ranyou.RanYouActivity;
import com.velviro.shop.activity.ranyou.ShopPaySuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import paystandin.PayStandIn;
import standin.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Buy fuel by litres and pay (RanYouActivity, ShopPayTypeActivity, ShopPaySuccessActivity). */
public class RanYouTest extends ShopTestBase {

    @Test
    public void buyFuelByLitresAndPay() {
        GoodsListActivity goods = openShop(3);
        tap(row(list(goods, R.id.id_recycler), 0).findViewById(R.id.idTvBuy));
        RanYouActivity fuel = next(goods);
        tap(fuel, R.id.idBtn_next);
        waitToast(R.string.ctShopInputBuyInfoText);
        tap(fuel, R.id.idRl_LHint);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.idEdit_text)).setText("20");
        tapInDialog("确定");
        assertEquals("20.00", text(fuel, R.id.idTv_L));
        assertEquals("139.60", text(fuel, R.id.idTv_moneyDetail));
        tap(fuel, R.id.idBtn_next);

        ShopPayTypeActivity pay = next(fuel);
        assertEquals("139.60", text(pay, R.id.id_final_money));
        tap(pay, R.id.id_tv_commitOrder);
        waitToast(R.string.ct_payWay_hint);
        tap(pay, R.id.alipay_paytypes_client_rl);
        tap(pay, R.id.id_tv_commitOrder);
        tapInDialog("确定");
        waitToast(R.string.ct_payNotFinish_text);
        // The looper is idled for a second after the unpaid attempt, so a delayed start of the
        // success screen would show up here, and none must be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // The unpaid attempt created order 3, so the next attempt is order 4 and is marked paid
        // before it.
        PayStandIn.markPaid("4");
        Helpers.markOrderPaid(server, "4");
        tap(pay, R.id.unionpay_paytypes_client_rl);
        tap(pay, R.id.id_tv_commitOrder);
        tapInDialog("确定");
        // The success screen starts after a delay. The looper is advanced in 300 ms steps until a
        // started activity is queued.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return shadowOf(pay).peekNextStartedActivity() != null;
        });
        ShopPaySuccessActivity receipt = next(pay);
        assertEquals("20.00", text(receipt, R.id.idTv_L));
        assertEquals("139.60", text(receipt, R.id.idTv_moneyDetail));
        JsonObject order = row("shopOrders", "orderId", 4);
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("20", row("shopOrderItems", "orderId", 4).get("itemNumbers").getAsString());
        // The order line stores the 20 litres as its quantity, and item 8's stock is checked after
        // the sale.
        assertEquals(4960, row("goods", "itemId", 8).get("itemStocks").getAsInt());
    }
}
