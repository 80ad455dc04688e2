/*
 * Drives the staff side of orders, starting from the shop list's manage buttons. The order list
 * pages, filters by status and confirms shipment, and permission flags on the employee row block
 * those actions. After a shipment, `returnResult` gives the detail screen's result back to the
 * list, which then shows the new status.
 */
package com.velviro.shop;

import android.support.v7.widget.RecyclerView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.internalpurchase.activity.InternalPurchaseActivity;
import com.velviro.shop.activity.LogisticsProcessActivity2;
import com.velviro.shop.activity.OrderManageListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Shop staff list the shop's orders by status and confirm shipment. */
public class OrderManageTest extends ShopTestBase {

    /**
     * Opens order management for the shop in row 0 and waits until exactly `count` orders are
     * listed.
     */
    private OrderManageListActivity manage(InternalPurchaseActivity shops, int count) {
        tap(row(list(shops, R.id.idRecycler), 0).findViewById(R.id.idTv_managerShop));
        OrderManageListActivity orders = next(shops);
        waitFor(() -> list(orders, R.id.id_recycler).getAdapter().getItemCount() == count);
        return orders;
    }

    @Test
    public void listByStatusPageAndShip() {
        // Fourteen copies of order 1 are added, with ids 3 to 16 and order numbers CJY3 to CJY16,
        // making 16 orders. The first page lists 15, and pulling up adds the last one.
        for (int i = 3; i <= 16; i++) {
            JsonObject o = new JsonParser().parse(row("shopOrders", "orderId", 1).toString()).getAsJsonObject();
            o.addProperty("orderId", i);
            o.addProperty("orderNo", "CJY" + i);
            server.db.table("shopOrders").add(o);
        }
        OrderManageListActivity orders = manage(openShops(), 15);
        RecyclerView list = list(orders, R.id.id_recycler);
        pullUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        // The last row's order number is not one of the copies' numbers, so it belongs to one of
        // the two seeded orders.
        assertEquals("CJY202612010930000001", text(row(list, 15), R.id.id_tv_out_trade_no));

        tap(orders, R.id.btn_nav_right);
        // Status position 2 of the filter wheel leaves one paid order, which is order 2.
        pick(2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已付款", text(row(list, 0), R.id.id_tv_status));
        tap(row(list, 0));
        LogisticsProcessActivity2 order = next(orders);
        tap(order, R.id.id_tv_confirmSend);
        tapInDialog(app.getString(R.string.ct_ConfirmSendTwo));
        waitFor(order::isFinishing);
        assertEquals(2, row("shopOrders", "orderId", 2).get("orderStatus").getAsInt());
        returnResult(orders, order);
        assertEquals("已完成", text(row(list, 0), R.id.id_tv_status));
    }

    @Test
    public void staffWithoutPermissionAreTold() {
        // Employee 1 loses the deliver flag. The shop in row 1 first refuses to open its orders
        // with a dialog and starts no screen.
        row("shopEmployees", "id", 1).addProperty("can_deliver", 0);
        InternalPurchaseActivity shops = openShops();
        tap(row(list(shops, R.id.idRecycler), 1).findViewById(R.id.idTv_managerShop));
        waitDialog(app.getString(R.string.ct_shopNoQueryOrderPermission));
        assertNull(shadowOf(shops).getNextStartedActivity());
        tapInDialog(app.getString(R.string.ct_ok_two));

        OrderManageListActivity orders = manage(shops, 2);
        tap(row(list(orders, R.id.id_recycler), 0));
        LogisticsProcessActivity2 order = next(orders);
        tap(order, R.id.id_tv_confirmSend);
        // Confirming shipment without the flag only shows a dialog. Order 2 stays at status 1, and
        // no request to `orderShipments` is logged.
        waitDialog(app.getString(R.string.ct_shopNoSendOrderPermission));
        settle();
        assertEquals(1, row("shopOrders", "orderId", 2).get("orderStatus").getAsInt());
        assertEquals(-1, server.calls.toString().indexOf("orderShipments"));
    }
}
