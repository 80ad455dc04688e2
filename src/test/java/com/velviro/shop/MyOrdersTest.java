/*
 * Runs the buyer's order list from the "my" page through cancel, confirm receipt, refund and
 * rating the goods. The tests set up orders and change their states directly in `server.db`, then
 * compare the screens and the stored rows. Each action happens on an order detail screen, which
 * finishes itself, and `back` returns its result so the list shows the new status.
 */
package com.velviro.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.shop.activity.ApplyReFundActivity;
import com.velviro.shop.activity.LogisticsProcessActivity;
import com.velviro.shop.activity.OrderEvaluateActivity;
import com.velviro.shop.activity.OrderGoodsDetailActivity;
import com.velviro.shop.activity.OrderListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders, cancel, confirm receipt, refund; rate the goods of a finished order. */
public class MyOrdersTest extends ShopTestBase {

    /**
     * Waits until the order list holds exactly `count` orders, so rows are read only after
     * loading.
     */
    private OrderListActivity openOrders(int count) {
        OrderListActivity orders = openMySelf(1);
        waitFor(() -> list(orders, R.id.id_ordersList).getAdapter().getItemCount() == count);
        return orders;
    }

    /**
     * Tapping an order row opens its detail screen, which is returned.
     */
    private LogisticsProcessActivity open(OrderListActivity orders, int position) {
        tap(row(list(orders, R.id.id_ordersList), position));
        return next(orders);
    }

    private void back(OrderListActivity orders, Activity done) {
        waitFor(done::isFinishing);
        returnResult(orders, done);
    }

    @Test
    public void cancelAnUnpaidOrderAndConfirmReceipt() {
        // Adds order 3 as a copy of order 2, set to unpaid, together with a copy of its line item.
        // The list then shows 3 orders, with the new order in row 0 and order 2 in row 1.
        JsonObject unpaid = new JsonParser().parse(row("shopOrders", "orderId", 2).toString()).getAsJsonObject();
        unpaid.addProperty("orderId", 3);
        unpaid.addProperty("orderStatus", 0);
        unpaid.addProperty("statusName", "待付款");
        server.db.table("shopOrders").add(unpaid);
        JsonObject line = new JsonParser().parse(row("shopOrderItems", "orderId", 2).toString()).getAsJsonObject();
        line.addProperty("orderId", 3);
        server.db.table("shopOrderItems").add(line);
        OrderListActivity orders = openOrders(3);
        RecyclerView list = list(orders, R.id.id_ordersList);

        LogisticsProcessActivity detail = open(orders, 0);
        // Confirm receipt is hidden while the order is unpaid.
        assertEquals(View.GONE, detail.findViewById(R.id.id_tv_confirmReceipt).getVisibility());
        tap(detail, R.id.idTv_cancelOrder);
        back(orders, detail);
        // Cancelling sets status 3 and changes item 1's stock.
        assertEquals(3, row("shopOrders", "orderId", 3).get("orderStatus").getAsInt());
        assertEquals(106, row("goods", "itemId", 1).get("itemStocks").getAsInt());
        assertEquals("已取消", text(row(list, 0), R.id.id_tv_status));

        detail = open(orders, 1);
        tap(detail, R.id.id_tv_confirmReceipt);
        tapInDialog(app.getString(R.string.ct_ConfirmReceiptTwo));
        back(orders, detail);
        assertEquals(2, row("shopOrders", "orderId", 2).get("orderStatus").getAsInt());
        assertEquals("已完成", text(row(list, 1), R.id.id_tv_status));
    }

    @Test
    public void refundAPaidOrderThatCanNoLongerBeConfirmed() {
        OrderListActivity orders = openOrders(2);
        LogisticsProcessActivity detail = open(orders, 0);
        // The stored order is set to status 3 while its detail is already open, so the server
        // refuses confirm receipt with a toast. It is then set back to 1 so that the refund can go
        // ahead.
        JsonObject order = row("shopOrders", "orderId", 2);
        order.addProperty("orderStatus", 3);
        tap(detail, R.id.id_tv_confirmReceipt);
        tapInDialog(app.getString(R.string.ct_ConfirmReceiptTwo));
        waitToast(R.string.ct_orderNoDo_hint);
        order.addProperty("orderStatus", 1);

        tap(detail, R.id.btn_nav_right);
        ApplyReFundActivity refund = next(detail);
        // Submitting without a reason only shows a toast.
        tap(refund, R.id.idBtn_commit);
        waitToast(R.string.ct_refundReason);
        ((EditText) refund.findViewById(R.id.idEdit_reason)).setText("买多了");
        tap(refund, R.id.idBtn_commit);
        tapInDialog("确定");
        // After the refund a new detail screen shows the refund status, and both the old detail
        // and the order list have closed.
        LogisticsProcessActivity after = next(refund);
        assertEquals(app.getString(R.string.ct_orderIsApplyRefund), text(after, R.id.idTv_orderOtherStatus));
        assertEquals(4, order.get("orderStatus").getAsInt());
        assertEquals("买多了", order.get("refundReason").getAsString());
        assertTrue(detail.isFinishing() && orders.isFinishing());
    }

    @Test
    public void rateTheGoodsOfAFinishedOrder() {
        OrderListActivity orders = openOrders(2);
        // Row 0 is still paid, so rating one of its goods is refused until the order is finished.
        LogisticsProcessActivity paid = open(orders, 0);
        tap(paid, R.id.id_rlGoodsBuyDetail);
        OrderGoodsDetailActivity lines = next(paid);
        waitFor(() -> list(lines, R.id.id_recycler).getAdapter().getItemCount() == 1);
        tap(row(list(lines, R.id.id_recycler), 0).findViewById(R.id.id_itemEvaluate));
        waitToast(R.string.ct_evaluateNeedOrderFinish_hint);

        LogisticsProcessActivity done = open(orders, 1);
        tap(done, R.id.id_rlGoodsBuyDetail);
        OrderGoodsDetailActivity goods = next(done);
        RecyclerView list = list(goods, R.id.id_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0).findViewById(R.id.id_itemEvaluate));
        OrderEvaluateActivity rate = next(goods);
        // Submitting a rating checks stars first and then the text. Each missing one shows its own
        // toast, and only the third tap saves and closes the screen.
        tap(rate, R.id.btn_nav_right);
        waitToast(R.string.shop_starNumHint_text);
        ((RatingBar) rate.findViewById(R.id.stars_rb)).setRating(4);
        tap(rate, R.id.btn_nav_right);
        waitToast(R.string.ct_goodsEvaluateInput_hint);
        ((EditText) rate.findViewById(R.id.describe_edit)).setText("很好吃");
        tap(rate, R.id.btn_nav_right);
        waitFor(rate::isFinishing);
        returnResult(goods, rate);
        assertEquals(app.getString(R.string.ct_toEvaluated_hint), text(row(list, 0), R.id.id_itemEvaluate));
        JsonObject e = row("goodsEvaluations", "description", "很好吃");
        assertEquals(4, e.get("star").getAsInt());
        assertEquals(2, e.get("itemId").getAsInt());
        assertTrue(row("shopOrderItems", "orderDetailId", 1).get("evalute").getAsBoolean());
    }
}
