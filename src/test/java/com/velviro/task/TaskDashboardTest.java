/*
 * Checks the counts shown on the task tab. Each of its eleven rows is read from the list adapter's
 * TaskViewBean, and the badge on the main indicator is compared with the sum of the pending rows.
 * Each test first changes server.db or a server route. It then looks for the toast, dialog or
 * started activity that follows.
 */
package com.velviro.task;

import android.view.View;
import android.widget.ListView;

import com.fenbevel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 工单 tab counts the user's tickets per step; the tab badge sums the six pending rows. */
public class TaskDashboardTest extends TaskTestBase {

    @Test
    public void tabCountsTicketsPerStepAndBadgesThePending() {
        ListView lv = openTaskTab();
        // One count request is sent per row, eleven in all. Rows 0 to 5 are the pending ones, so
        // the badge shows 1+1+0+0+1+1 = 4.
        String[] expected = {"1", "1", "0", "0", "1", "1", "4", "0", "0", "0", "0"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, expected[i], count(lv, i));
        }
        assertEquals(View.VISIBLE, main.mIndicator.getIdTvWaitDealNum().getVisibility());
        assertEquals("4", main.mIndicator.getIdTvWaitDealNum().getText().toString());
        assertEquals(11, server.calls.stream().filter(c -> c.contains("getTicketsCountsByCategoriesAndStatus")).count());

        // Setting the first report of ticket 1 to status 2 moves that ticket from row 0 to row 6.
        // After the refresh the badge drops to 3 and row 6 rises from 4 to 5.
        ticket(1).getAsJsonArray("ticketReports").get(0).getAsJsonObject().addProperty("status", "2");
        tap(main.findViewById(R.id.btn_nav_right));
        waitFor(() -> "3".equals(main.mIndicator.getIdTvWaitDealNum().getText().toString()));
        assertEquals("0", count(lv, 0));
        assertEquals("5", count(lv, 6));
    }

    @Test
    public void failedCountShowsToastAndKeepsRowsLocked() {
        // Each count request now answers with code 0 and a null payload, so the tab shows the
        // network error toast, keeps the list disabled and hides the badge.
        server.get("getTicketsCountsByCategoriesAndStatus.action", req -> StandInServer.code(0, null));
        main = loginToMain(DEVICE_CODE);
        main.findViewById(R.id.id_rl_task).performClick();
        waitFor(() -> main.getString(R.string.ct_net_is_no_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.findViewById(R.id.ct_task_lv).isEnabled());
        assertEquals(View.GONE, main.mIndicator.getIdTvWaitDealNum().getVisibility());
    }

    @Test
    public void queryAllNeedsItsAuthority() {
        // Without authority GJ10402 the left nav button shows the no-authority dialog and starts
        // no activity.
        server.db.find("employees", "id", 1).getAsJsonArray("authorities").remove(new com.google.gson.JsonPrimitive("GJ10402"));
        openTaskTab();
        tap(main.findViewById(R.id.btn_nav_left));
        assertTrue(dialogSays(main.getString(R.string.ct_no_authority_text)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
