/*
 * Checks the 内部采购 entry of the main grid and the MVP sample screen against the fake server. The
 * shop list shows every shop of the estate with an order-management link, and whether that link
 * opens order management depends on the shop staff record for the user.
 */
package com.velviro.internalpurchase;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenbevel.R;
import com.velviro.lhk.mvp.MvpActivity;
import com.velviro.remotemonitor.GridTestBase;
import com.velviro.shop.activity.OrderManageListActivity;
import com.velviro.shop.bean.ShopEmployeeBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 内部采购 lists the estate's shops; only a shop's staff may manage its orders. */
public class InternalPurchaseTest extends GridTestBase {

    @Test
    public void shopsOfTheEstateAndOrderManagementForItsStaff() {
        Activity shops = openGridItem(loginToMain(DEVICE_CODE), "内部采购");
        RecyclerView list = list(shops, R.id.idRecycler, 4);
        // The texts of the list are joined with "|"; each shop adds its name, an empty text and
        // the 订单管理 label.
        assertEquals("翠湖便利店||订单管理|翠湖家政服务||订单管理|翠湖生鲜自提点||订单管理|翠湖加油站||订单管理|", texts(list));
        row(list, "翠湖家政服务").findViewById(R.id.idTv_managerShop).performClick();
        // The user is not staff of 翠湖家政服务, so its link shows the no-permission dialog and starts
        // nothing.
        assertTrue(dialogText().contains(app.getString(R.string.ct_shopNoQueryOrderPermission)));
        assertNull(shadowOf(shops).getNextStartedActivity());
        row(list, "翠湖便利店").findViewById(R.id.idTv_managerShop).performClick();
        Intent manage = shadowOf(shops).getNextStartedActivity();
        assertEquals(OrderManageListActivity.class.getName(), manage.getComponent().getClassName());
        // The started intent carries the user's ShopEmployeeBean for 翠湖便利店, and its can_inquiry
        // value must be 1.
        assertEquals(Integer.valueOf(1), ((ShopEmployeeBean) manage.getParcelableExtra("ShopEmployeeBean")).getCan_inquiry());
    }

    @Test
    public void theShopScreenOfTheMvpPatternLoadsThroughItsModel() {
        MvpActivity mvp = start(MvpActivity.class, null);
        tap(withText(mvp.getWindow().getDecorView(), "getData"));
        // The getData button loads through getShopsList, and the empty reply is shown as "[]".
        waitFor(() -> server.calls.toString().contains("getShopsList") && "[]".equals(text(mvp, R.id.text)));
    }
}
