/*
 * Checks the 云办公 dashboard, a list whose rows each read a title followed by a pending count in the
 * form "title ( n )". The tests edit the fake server's oaPeople and purchaseOrders rows, then open
 * the dashboard and compare row texts, the dialogs shown and the activities started. Access hangs
 * on the user being in oaPeople, and a row with a zero count shows a dialog instead of opening its
 * list.
 */
package com.velviro.docapprove;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevel.R;
import com.velviro.docapprove.activity.DocApproveListActivity;
import com.velviro.docapprove.activity.DocApproveViewListActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 云办公 dashboard checks the user's OA access and shows the five pending counts. */
public class OfficeDashboardTest extends OfficeTestBase {

    /**
     * Idles the main looper one second, pulls the list, and joins one row's title and count; child
     * 0 is skipped, so row 0 maps to list child 1.
     */
    private String shown(DocApproveViewListActivity office, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView lv = pullList(office, R.id.id_refresh_type_two_listview);
        return ((TextView) lv.getChildAt(row + 1).findViewById(R.id.id_tv_title)).getText() + " "
                + ((TextView) lv.getChildAt(row + 1).findViewById(R.id.id_tv_counts)).getText();
    }

    @Test
    public void showsWhatWaitsForTheUserAndOpensIt() {
        DocApproveViewListActivity office = openOffice();
        assertEquals("公文公告 ( 2 )", shown(office, 0));
        assertEquals("公文审批 ( 2 )", shown(office, 1));
        assertEquals("公文签收 ( 2 )", shown(office, 2));
        assertEquals("采购单审批 ( 2 )", shown(office, 3));
        assertEquals("采购单签收 ( 1 )", shown(office, 4));
        // Tapping the approval row, whose count is above zero, opens its list screen with the
        // row's title.
        tapRow(office, 1);
        DocApproveListActivity list = next(office);
        assertEquals("公文审批", text(list, R.id.sys_title_txt));
    }

    @Test
    public void withoutABoundUserRefreshAsksNothing() {
        // Started without an intent there is no bound user, so a refresh must not call
        // authentication.
        DocApproveViewListActivity office = start(DocApproveViewListActivity.class, null);
        tap(office, R.id.btn_nav_right);
        assertFalse(called("authentication"));
    }

    @Test
    public void someoneOutsideTheOaIsRefused() {
        // Without an oaPeople entry for 张伟 the no-auth hint is shown, counts are never queried,
        // and a row tap only shows the permission dialog.
        server.db.table("oaPeople").remove(row("oaPeople", "name", "张伟"));
        DocApproveViewListActivity office = openOffice();
        assertEquals(office.getString(R.string.ct_examine_no_auth_hint), text(office, R.id.noinfo_tv));
        assertFalse(called("queryTotalCounts"));
        tapRow(office, 1);
        assertEquals("您还没相关权限,需要向管理员申请后方可使用", dialog());
        assertNull(shadowOf(office).getNextStartedActivity());
    }

    @Test
    public void anEmptyRowAsksToRefreshAndRefreshingFindsNewWork() {
        // Marking this order signed drops the purchase-signing count to zero, as the refresh
        // dialog shown below confirms.
        row("purchaseOrders", "申购单号", "SG-2026-0027").addProperty("状态", "已签收");
        DocApproveViewListActivity office = openOffice();
        tapRow(office, 4);
        assertEquals("采购单签收,你可以刷新试试", dialog());
        assertNull(shadowOf(office).getNextStartedActivity());
        answer(R.id.negativeButton);
        // Another order set to 待签收 with 张伟 as 领料人 makes the count one after a refresh, and its
        // list then holds that one item.
        row("purchaseOrders", "申购单号", "SG-2026-0031").addProperty("状态", "待签收");
        row("purchaseOrders", "申购单号", "SG-2026-0031").addProperty("领料人", "张伟");
        tap(office, R.id.btn_nav_right);
        loaded();
        assertEquals("采购单签收 ( 1 )", shown(office, 4));
        tapRow(office, 4);
        DocApproveListActivity list = next(office);
        loaded();
        assertEquals(1, itemCount(list));
    }
}
