/*
 * Drives one ticket through the accept, complete and re-assign screens by taps, the way a user
 * would, and then checks the records in the test server's database through ticket() and report().
 * accepted() and dispose() chain the TaskTestBase helpers. They open a ticket's detail screen from
 * a tab row, tap accept and wait for the next button. They then grant the camera permission and
 * move on to the completion screen. A test that needs another starting state edits server.db
 * directly before acting, for example to preset a report's status or remove an authority.
 */
package com.velviro.task;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.fenbevel.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.velviro.task.activity.DisposeActivity;
import com.velviro.task.activity.DistributionActivity;
import com.velviro.task.activity.TaskDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accept a ticket, complete it (report, photos, return-visit stars), re-assign its executor. */
public class DisposeTest extends TaskTestBase {

    /**
     * Scans the ticketReports array of ticket `ticket` for the report with this id; an absent id
     * fails the test with an AssertionError instead of returning null.
     */
    private JsonObject report(int ticket, int id) {
        for (JsonElement r : ticket(ticket).getAsJsonArray("ticketReports")) {
            if (r.getAsJsonObject().get("id").getAsInt() == id) {
                return r.getAsJsonObject();
            }
        }
        throw new AssertionError("no report " + id);
    }

    /**
     * Opens the one ticket of tab row 1 and checks that next starts disabled. It then taps accept
     * and waits until next is enabled, which marks that the accept round trip has finished.
     */
    private TaskDetailActivity accepted() {
        TaskDetailActivity detail = openDetail(1, 1, "TS202612020001");
        Button next = (Button) detail.findViewById(R.id.next_btn);
        assertFalse(next.isEnabled());
        tap(detail.findViewById(R.id.receiver_btn));
        waitFor(next::isEnabled);
        return detail;
    }

    private DisposeActivity dispose(TaskDetailActivity detail) {
        // The permission is granted before tapping next so that a camera permission check on the
        // completion screen passes when photos are taken; next() returns the activity the tap
        // started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(detail.findViewById(R.id.next_btn));
        return next(detail);
    }

    private void submit(DisposeActivity d, String report) {
        ((EditText) d.findViewById(R.id.describe_edit)).setText(report);
        tap(d.findViewById(R.id.commit_btn));
    }

    @Test
    public void acceptingTakesTheTicketAndEnablesNext() {
        TaskDetailActivity detail = accepted();
        assertEquals("接单成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.receiver_btn).isEnabled());
        // Accepting sets report 3 of ticket 2 to status 1; the next test presets that same status
        // to make accepting fail.
        assertEquals("1", report(2, 3).get("status").getAsString());
    }

    @Test
    public void acceptingATicketNoLongerOpenFails() {
        TaskDetailActivity detail = openDetail(1, 1, "TS202612020001");
        // With the report already at status 1 the test expects the accept to be rejected, shown as
        // the generic network error toast, with next left disabled.
        report(2, 3).addProperty("status", "1");
        tap(detail.findViewById(R.id.receiver_btn));
        waitFor(() -> detail.getString(R.string.ct_net_is_no_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.findViewById(R.id.next_btn).isEnabled());
    }

    @Test
    public void finishingTheWorkOpensCheckingAndLeavesThePendingCount() throws Exception {
        TaskDetailActivity detail = accepted();
        DisposeActivity d = dispose(detail);
        // Back is pressed before anything is entered and must not close the screen.
        d.onBackPressed();
        assertFalse(d.isFinishing());
        // An empty report text is refused with a prompt toast before any photo is checked.
        submit(d, "");
        assertEquals(d.getString(R.string.ct_describeEdit_text), ShadowToast.getTextOfLatestToast());
        GridView photos = (GridView) d.findViewById(R.id.photo_gridview);
        // Four photos fill the grid. After the fourth, ImageUtils.drr no longer contains the add
        // entry, so the adapter count of 4 is exactly the pictures.
        for (int i = 0; i < 4; i++) {
            takePhoto(d, photos);
        }
        assertEquals(4, photos.getAdapter().getCount());
        assertFalse(com.velviro.common.util.ImageUtils.drr.contains("add"));
        submit(d, "已协调车库管理处理");
        waitFor(() -> dialogSays("提交成功"));

        // After submitting, report 3 holds status 2, the text and four picture urls joined by
        // semicolons. Report 4 of the same ticket stays at 0, and the ticket itself moves to
        // status 2.
        JsonObject done = report(2, 3);
        assertEquals("2", done.get("status").getAsString());
        assertEquals("已协调车库管理处理", done.get("report").getAsString());
        assertEquals(4, done.get("picUrls").getAsString().split(";").length);
        assertEquals("0", report(2, 4).get("status").getAsString());
        assertEquals("2", ticket(2).get("status").getAsString());

        // Confirming the success dialog closes both the completion screen and the detail screen.
        // Refreshing the tab then lowers the pending badge from 4 to 3, and row 7 now counts this
        // ticket.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的").performClick();
        assertTrue(d.isFinishing() && detail.isFinishing());
        tap(main.findViewById(R.id.btn_nav_right));
        waitFor(() -> "3".equals(main.mIndicator.getIdTvWaitDealNum().getText().toString()));
        assertEquals("1", count((ListView) main.findViewById(R.id.ct_task_lv), 7));
    }

    @Test
    public void returnVisitNeedsStarsAndScoresTheTicket() {
        // Row 4 holds a return-visit ticket: its completion screen shows the star bar, hides
        // designate and refuses a submit while no stars are set.
        DisposeActivity d = dispose(openDetail(4, 1, "BX202611250001"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.id_rlStarts).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.designate_btn).getVisibility());
        submit(d, "业主满意");
        assertEquals(d.getString(R.string.ct_starNumHint_text), ShadowToast.getTextOfLatestToast());
        ((RatingBar) d.findViewById(R.id.stars_rb)).setRating(4f);
        tap(d.findViewById(R.id.commit_btn));
        waitFor(() -> dialogSays("提交成功"));
        // The 4 stars land on ticket 5 as ticketScore; status 4 is checked as a separate field.
        assertEquals("4", ticket(5).get("ticketScore").getAsString());
        assertEquals("4", ticket(5).get("status").getAsString());
    }

    @Test
    public void designateHandsTheWorkToAnotherExecutor() {
        // Row 5 gives a ticket whose completion screen offers designate. The picker opened from it
        // hides the acceptance selection, and its second staff row shows no acceptance option, so
        // only an executor is chosen.
        DisposeActivity d = dispose(openDetail(5, 1, "SSP202612030001"));
        View designate = d.findViewById(R.id.designate_btn);
        assertTrue(designate.getVisibility() == View.VISIBLE && designate.isClickable());
        tap(designate);
        DistributionActivity pick = next(d);
        assertEquals(View.GONE, pick.findViewById(R.id.id_ll_selected_acceptance_all).getVisibility());
        RecyclerView staff = (RecyclerView) pick.findViewById(R.id.id_recycler_employee);
        waitFor(() -> staff.getAdapter().getItemCount() == 2);
        // Lets the RecyclerView lay out its children before getChildAt reads them.
        settle();
        assertEquals(View.GONE, staff.getChildAt(1).findViewById(R.id.item_acceptance_tv).getVisibility());
        staff.getChildAt(1).findViewById(R.id.item_order_tv).performClick();
        pick.findViewById(R.id.btn_nav_right).performClick();
        next(pick);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        // Designating writes a note on report 6 of ticket 3. It also appends a new report at the
        // end of ticketReports with categories 1, the chosen employee and status 0.
        assertEquals("已指派给王强", report(3, 6).get("report").getAsString());
        JsonArray reports = ticket(3).getAsJsonArray("ticketReports");
        JsonObject added = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals("1 王强 0", added.get("categories").getAsString() + " " + added.getAsJsonObject("employee").get("name").getAsString()
                + " " + added.get("status").getAsString());
    }

    @Test
    public void designateIsDisabledWithoutItsAuthority() {
        // Removing authority GJ10401 from employee 1 before login leaves designate visible but not
        // clickable.
        server.db.find("employees", "id", 1).getAsJsonArray("authorities").remove(new JsonPrimitive("GJ10401"));
        DisposeActivity d = dispose(openDetail(5, 1, "SSP202612030001"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.designate_btn).getVisibility());
        assertFalse(d.findViewById(R.id.designate_btn).isClickable());
    }
}
