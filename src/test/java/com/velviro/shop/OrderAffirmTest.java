/*
 * Places orders from the cart through the confirm screens, for delivery, pick-up and appointment
 * shops. The checks come in a fixed order: pay way, then address or pickup name, then stock and
 * working days. On each failure the test makes sure no order row appears. Payment goes through
 * `PayStandIn` and `Helpers.markOrderPaid`. An order only becomes paid once both mark its id, and
 * the confirm screen then closes and opens the order list.
 */
package com.velviro.shop;

import android.app.Activity;
import android.widget.EditText;

import com.fenbevel.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velviro.shop.activity.ConsigneeInfoManagerActivity;
import com.velviro.shop.activity.GoodsListActivity;
import com.velviro.shop.activity.OrderAffirmByAppointmentActivity;
import com.velviro.shop.activity.OrderAffirmByGeneralActivity;
import com.velviro.shop.activity.OrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import paystandin.PayStandIn;
import standin.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Place a delivery / pick-up order and pay; place an appointment order. */
public class OrderAffirmTest extends ShopTestBase {

    /**
     * Taps submit and accepts the confirmation dialog. A submit that fails validation shows a
     * toast, so the tests call `waitToast` afterwards.
     */
    private void commit(Activity affirm) {
        tap(affirm, R.id.id_tv_commitOrder);
        tapInDialog("确定");
    }

    @Test
    public void deliveryOrderIsPaidOnlyWhenThePaymentIsMarkedPaid() {
        GoodsListActivity goods = openShop(0);
        plus(goods, 1);
        plus(goods, 1);
        // 购买 in the cart dialog leads a delivery shop's cart to the delivery order, as the page's own button does
        tap(goods, R.id.shopping_cart_layout);
        // Row 1's goods was added twice, and the cart dialog's buy button opens the general
        // confirm screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_buyNow));
        OrderAffirmByGeneralActivity affirm = next(goods);
        waitFor(() -> text(affirm, R.id.id_ConsigneeName).equals(app.getString(R.string.ct_noAddress_hint)));
        assertEquals("70.00", text(affirm, R.id.id_final_money));
        commit(affirm);
        // The pay way is checked before the address. With no pay way chosen, the address error
        // never appears.
        waitToast(R.string.ct_payWay_hint);
        tap(affirm, R.id.alipay_paytypes_client_rl);
        commit(affirm);
        waitToast(R.string.ct_noAddressPlease_hint);

        tap(affirm, R.id.id_rl_Consignee);
        // Choosing an address starts the manager for a result with request code 73. The test
        // launches the manager itself with that intent, picks the only address and returns the
        // result to the confirm screen.
        ShadowActivity.IntentForResult choose = shadowOf(affirm).getNextStartedActivityForResult();
        assertEquals(73, choose.requestCode);
        ConsigneeInfoManagerActivity manager = start(ConsigneeInfoManagerActivity.class, choose.intent);
        waitFor(() -> list(manager, R.id.id_recycler).getAdapter().getItemCount() == 1);
        tap(row(list(manager, R.id.id_recycler), 0).findViewById(R.id.id_rl_selectThis));
        returnResult(affirm, manager);
        assertEquals("翠湖花园3幢1单元302", text(affirm, R.id.id_ConsigneeAddress));

        // This submit creates order 3, but no paid mark has been set, so it stays unpaid with
        // status 0 and the pay dialog closes with a toast.
        commit(affirm);
        waitToast(R.string.ct_payNotFinish_text);
        assertEquals(0, row("shopOrders", "orderId", 3).get("orderStatus").getAsInt());
        assertEquals(18, row("goods", "itemId", 2).get("itemStocks").getAsInt());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The next submit creates order 4, so id 4 is marked paid in both places before the
        // submit. The query dialog then finds the order paid, with the chosen address stored on
        // it.
        PayStandIn.markPaid("4");
        Helpers.markOrderPaid(server, "4");
        tap(affirm, R.id.unionpay_paytypes_client_rl);
        commit(affirm);
        tapInDialog(app.getString(R.string.ct_queryOrder_hint));
        assertEquals(1, row("shopOrders", "orderId", 4).get("orderStatus").getAsInt());
        assertEquals("翠湖花园3幢1单元302", row("shopOrders", "orderId", 4).get("orderDeliveryAddress").getAsString());
        assertTrue(affirm.isFinishing());
        OrderListActivity orders = next(affirm);
        waitFor(() -> list(orders, R.id.id_ordersList).getAdapter().getItemCount() == 4);
    }

    @Test
    public void pickUpOrderChecksTheFormAndTheStock() {
        GoodsListActivity goods = openShop(2);
        plus(goods, 0);
        tap(goods, R.id.id_tv_buyNow);
        OrderAffirmByGeneralActivity affirm = next(goods);
        // For a pick-up order the confirm screen loads asynchronously. The test waits until the
        // book time is selected and the default pickup point is shown, then picks another pickup
        // point from the wheel.
        waitFor(() -> affirm.findViewById(R.id.id_tvBookTime).isSelected());
        assertEquals("南门自提柜", text(affirm, R.id.id_bookAddress));
        tap(affirm, R.id.id_rl_bookAddressInfo);
        pick(1);
        assertEquals("物业中心自提点", text(affirm, R.id.id_bookAddress));
        tap(affirm, R.id.weixin_paytypes_client_rl);
        ((EditText) affirm.findViewById(R.id.id_editBookName)).setText("");
        commit(affirm);
        waitToast(R.string.ct_bookNameEmpty_hint);

        ((EditText) affirm.findViewById(R.id.id_editBookName)).setText("张伟");
        // Item 7's stock is set to 0 after it was put in the cart, so the stock is checked again
        // at submit. The order is rejected and only the 2 seeded orders remain.
        row("goods", "itemId", 7).addProperty("itemStocks", 0);
        commit(affirm);
        waitToast(R.string.ct_stocksNotMatchAgain_hint);
        assertEquals(2, server.db.table("shopOrders").size());
    }

    @Test
    public void appointmentOrderFromTheCart() {
        GoodsListActivity goods = openShop(1);
        plus(goods, 1);
        tap(goods, R.id.shopping_cart_layout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_buyNow));
        OrderAffirmByAppointmentActivity affirm = next(goods);
        waitFor(() -> affirm.findViewById(R.id.id_tvBookTime).isSelected());
        ((EditText) affirm.findViewById(R.id.id_editBookName)).setText(" ");
        // The appointment screen is submitted with a plain tap, without the confirm dialog that
        // `commit` accepts. A blank name of one space is rejected as empty.
        tap(affirm, R.id.id_tv_commitOrder);
        waitToast(R.string.ct_bookNameEmpty_hint);

        ((EditText) affirm.findViewById(R.id.id_editBookName)).setText("张伟");
        tap(affirm, R.id.id_tv_commitOrder);
        tapInDialog(app.getString(R.string.ct_queryOrder_hint));
        JsonObject order = row("shopOrders", "orderId", 3);
        assertEquals(0, order.get("orderCategory").getAsInt());
        assertEquals(3, order.get("orderPayWay").getAsInt());
        assertEquals("翠湖花园物业中心", order.get("orderDeliveryAddress").getAsString());
        // The stored book time is the date part of the shown book time, with the time of day set
        // to midnight.
        assertEquals(text(affirm, R.id.id_tvBookTime).split(" ")[0] + " 00:00:00", order.get("orderBookTime").getAsString());
        assertEquals("128.00", order.get("orderTotalPrice").getAsString());
        OrderListActivity orders = next(affirm);
        waitFor(() -> list(orders, R.id.id_ordersList).getAdapter().getItemCount() == 3);
    }

    @Test
    public void appointmentNeedsAWorkDay() {
        // Shop 2 gets an empty list of working weekdays, and the shop at position 1 is taken to be
        // shop 2.
        row("shops", "shopId", 2).add("workWeekdays", new JsonArray());
        GoodsListActivity goods = openShop(1);
        plus(goods, 0);
        tap(goods, R.id.id_tv_buyNow);
        OrderAffirmByAppointmentActivity affirm = next(goods);
        // The work-time request must have been made and handled before submit. No book time can
        // then be chosen, so the submit stops with a toast and no order is stored.
        waitFor(() -> server.calls.toString().contains("getShopWorkTime"));
        settle();
        tap(affirm, R.id.id_tv_commitOrder);
        waitToast(R.string.ct_bookTimeSelect_hint);
        assertEquals(2, server.db.table("shopOrders").size());
    }
}
