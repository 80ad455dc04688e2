/*
 * Checks the goods list of shop 0, where each goods has one cart line no matter which row, search
 * result or scan result it was added from. Further tests cover the stock limit, paging and the
 * goods detail page with its evaluations. Cart changes go through the `plus` and `press` helpers,
 * which simulate taps on a row's animated shop button.
 */
package com.velviro.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.shop.activity.GoodsDetailActivity;
import com.velviro.shop.activity.GoodsListActivity;
import com.velviro.shop.wiget.CjyAnimaShopButton;
import com.velviro.shop.wiget.ShopCartDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse a shop's goods, search or scan, fill the cart (one line a goods, wherever its row came from); GoodsDetailActivity. */
public class GoodsListTest extends ShopTestBase {

    @Test
    public void searchScanAndFillTheCart() {
        GoodsListActivity goods = openShop(0);
        RecyclerView list = list(goods, R.id.id_recycler);
        // Shop 0 starts with 4 goods, and row 1 is the rice that the search finds later.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("农夫山泉550ml", text(row(list, 0), R.id.id_tv_name));
        plus(goods, 1);

        // Searching with an empty input only shows a toast and leaves the list as it is.
        tap(goods, R.id.idImg_search);
        waitToast(R.string.ct_searchGoodsEmptyText);
        ((EditText) goods.findViewById(R.id.idEdit_inputText)).setText("大米");
        tap(goods, R.id.idImg_search);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("东北大米5kg", text(row(list, 0), R.id.id_tv_name));
        // the search's row is the same goods as the list's: it shows the cart's count and adds to the same line
        assertEquals(1, ((CjyAnimaShopButton) row(list, 0).findViewById(R.id.btnEle)).getCount());
        plus(goods, 0);

        tap(goods, R.id.btn_nav_right);
        // The nav's right button starts scanning, and the scan result replaces the list with the
        // eggs.
        scanned(goods, "土鸡蛋");
        waitFor(() -> "土鸡蛋30枚".equals(text(row(list, 0), R.id.id_tv_name)));

        plus(goods, 0);
        plus(goods, 0);
        // Rice was added twice, once from the list and once from the search, and eggs twice, which
        // gives 4 items on 2 cart lines.
        assertEquals("4", text(goods, R.id.shopping_cart_total_num));
        assertEquals("¥134.00", text(goods, R.id.shopping_cart_total_tv));
        tap(goods, R.id.shopping_cart_layout);
        ShopCartDialog cart = (ShopCartDialog) ShadowDialog.getLatestDialog();
        assertTrue(cart.isShowing());
        // The cart dialog formats the total differently from the page, with a full-width yen sign
        // and a space.
        assertEquals("￥ 134.00", ((TextView) cart.findViewById(R.id.shopping_cart_total_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void stockLimitsTheCart() {
        // Item 4's stock is cut to 1 before the shop opens, and row 3 is taken to be that item.
        row("goods", "itemId", 4).addProperty("itemStocks", 1);
        GoodsListActivity goods = openShop(0);
        plus(goods, 2);
        // The badge stays hidden after row 2's button, so that tap put nothing in the cart.
        assertEquals(View.GONE, goods.findViewById(R.id.shopping_cart_total_num).getVisibility());
        plus(goods, 3);
        // The second tap asks for more than the single unit in stock, so it shows a toast and the
        // count stays 1.
        plus(goods, 3);
        waitToast(R.string.ct_stocksNotMatch_hint);
        assertEquals("1", text(goods, R.id.shopping_cart_total_num));
        // Pressing minus removes the only unit, and the badge hides again.
        press(goods, 3, false);
        assertEquals(View.GONE, goods.findViewById(R.id.shopping_cart_total_num).getVisibility());
    }

    @Test
    public void pagesAndGoodsDetail() {
        // Seventeen copies of item 1 with new ids are added to the shop's 4 goods, making 21. The
        // first page shows 15, and pulling up loads the other 6 through a `page=2` request.
        for (int i = 0; i < 17; i++) {
            JsonObject g = new JsonParser().parse(row("goods", "itemId", 1).toString()).getAsJsonObject();
            g.addProperty("itemId", 100 + i);
            g.addProperty("itemName", "矿泉水" + i);
            server.db.table("goods").add(g);
        }
        GoodsListActivity goods = openShop(0);
        RecyclerView list = list(goods, R.id.id_recycler);
        assertEquals(15, list.getAdapter().getItemCount());
        pullUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertTrue(server.calls.toString().contains("page=2"));

        // Row 0's goods has no detail, so tapping it only shows a toast. Row 1's goods opens the
        // detail page with one evaluation.
        tap(row(list, 0));
        waitToast(R.string.ct_goodsDetailEmpty);
        tap(row(list, 1));
        GoodsDetailActivity detail = next(goods);
        RecyclerView evaluations = list(detail, R.id.id_recycler);
        waitFor(() -> evaluations.getAdapter().getItemCount() == 1);
        assertEquals("当季新米，颗粒饱满", text(detail, R.id.id_tv_goods_desc));
        assertEquals("李**娜", text(row(evaluations, 0), R.id.id_tvName));
        assertEquals("米很香，送货快", text(row(evaluations, 0), R.id.id_tvDesc));
    }
}
