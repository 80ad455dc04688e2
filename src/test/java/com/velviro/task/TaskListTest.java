/*
 * Covers the ticket list reached from a tab row, the ticket detail screen, and dispatch to staff,
 * reaching each screen through openRow and openDetail from TaskTestBase. Test data is prepared by
 * editing or copying records in server.db. Results are read back from the same database and from
 * server.calls, the list of recorded requests.
 */
package com.velviro.task;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.fenbevel.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.task.activity.DistributionActivity;
import com.velviro.task.activity.TaskDetailActivity;
import com.velviro.task.activity.TaskDisposeDisplayActivity;
import com.velviro.task.activity.TaskListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse my tickets, their detail, photos and progress; dispatch unassigned tickets to staff roles. */
public class TaskListTest extends TaskTestBase {

    @Test
    public void ticketDetailShowsPhotosAndProgress() {
        // Two picture urls joined by a semicolon give the detail grid two cells; clicking the
        // second opens the image pager with both urls in imageUrlList.
        ticket(2).addProperty("picUrls", "http://203.0.113.10:8080/YGJ/upload/a.jpg;http://203.0.113.10:8080/YGJ/upload/b.jpg");
        TaskDetailActivity detail = openDetail(1, 1, "TS202612020001");
        assertEquals("投诉详情", text(detail, R.id.sys_title_txt));
        assertEquals("夜间车库噪音扰民", text(detail, R.id.repair_content_tv));
        assertEquals("处理中", text(detail, R.id.repairlog_status_tv));

        GridView photos = (GridView) detail.findViewById(R.id.repair_photo_gridview);
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        ImageViewPagerActivity pager = next(detail);
        assertEquals(2, pager.getIntent().getStringArrayListExtra("imageUrlList").size());

        // Expanding the progress section fills the staff list under the second progress entry. Row
        // 1 is the unhandled handler, row 2 is still waiting, and row 0 is the distribution step.
        tap(detail.findViewById(R.id.repair_query_detail_ll));
        settle();
        ListView staff = (ListView) ((ListView) detail.findViewById(R.id.repairlog_list_listview)).getChildAt(1)
                .findViewById(R.id.employee_list_listview);
        assertEquals("处理人", text(staff.getChildAt(1), R.id.id_tv_employee_name_hint));
        assertEquals("未处理", text(staff.getChildAt(1), R.id.id_tv_ticketreports_satatus));
        assertEquals("等待", text(staff.getChildAt(2), R.id.id_tv_ticketreports_satatus));
        // A step whose work is not finished only shows a dialog, while the distribution step in
        // row 0 opens its report display.
        staff.getChildAt(1).performClick();
        assertTrue(dialogSays(detail.getString(R.string.ct_hint_taskisnot_end_text)));
        staff.getChildAt(0).performClick();
        TaskDisposeDisplayActivity report = next(detail);
        assertEquals("分配人", text(report, R.id.name_hint_tv));
        assertEquals("张伟", text(report, R.id.name_tv));
        assertEquals("已分配", text(report, R.id.report_content_tv));
    }

    @Test
    public void emptyListSaysSoAndLastPageSaysNoMore() {
        // Row 2 has no tickets, so openRow(2, 0) waits for an adapter count of 0 + 2 and the
        // screen shows its empty text.
        TaskListActivity empty = openRow(2, 0);
        assertEquals("您没有未验收的工单", text(empty, R.id.noinfo_tv));

        // Each copy is parsed from ticket 3's JSON text, so edits do not touch the original. Its
        // id is removed and it gets a new code. With the original this makes 16 tickets in row 5.
        // The first page shows 15, and one pull-up loads page 2 to reach 16 + 2.
        for (int i = 0; i < 15; i++) {
            JsonObject t = new JsonParser().parse(ticket(3).toString()).getAsJsonObject();
            t.remove("id");
            t.addProperty("code", "SSP2026120300" + (10 + i));
            server.db.insert("tickets", t);
        }
        TaskListActivity list = openRow(5, 15);
        pullUp(list);
        waitFor(() -> rows(list).getAdapter().getCount() == 16 + 2);
        assertTrue(server.calls.get(server.calls.size() - 1).contains("page=2"));
        // A second pull-up after the last page only toasts ct_no_result and sends no request for
        // page 3.
        pullUp(list);
        waitFor(() -> list.getString(R.string.ct_no_result).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.calls.stream().filter(c -> c.contains("page=3")).count());
    }

    @Test
    public void dispatchGivesEachRoleItsStep() {
        // Row 0 lists one unassigned ticket; selecting it and pressing right opens the
        // distribution screen.
        TaskListActivity list = openRow(0, 1);
        row(rows(list), "BX202612010001").findViewById(R.id.select_task_item_img).performClick();
        list.findViewById(R.id.btn_nav_right).performClick();
        DistributionActivity d = next(list);
        RecyclerView depts = (RecyclerView) d.findViewById(R.id.id_recycler_dept);
        RecyclerView staff = (RecyclerView) d.findViewById(R.id.id_recycler_employee);
        waitFor(() -> staff.getAdapter().getItemCount() == 2);
        settle();
        // In the first department, staff row 1 becomes executor and row 0 supervisor. After
        // switching to the second department, its only employee takes acceptance and return visit.
        staff.getChildAt(1).findViewById(R.id.item_order_tv).performClick();
        staff.getChildAt(0).findViewById(R.id.item_supervision_tv).performClick();
        tap(depts.getChildAt(1));
        waitFor(() -> staff.getAdapter().getItemCount() == 1);
        settle();
        staff.getChildAt(0).findViewById(R.id.item_acceptance_tv).performClick();
        staff.getChildAt(0).findViewById(R.id.item_returnvisit_tv).performClick();
        assertEquals("王强", text(d, R.id.id_tv_selected_employee));
        assertEquals("李娜", text(d, R.id.id_tv_selected_acceptance));
        d.findViewById(R.id.btn_nav_right).performClick();

        // After dispatch the app goes back to the main activity, and ticket 1 has status 1.
        assertEquals(CtMainActivity.class, next(d).getClass());
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        JsonObject t = ticket(1);
        assertEquals("1", t.get("status").getAsString());
        // Appending categories, employee name and status for each report in order gives one token
        // per report, so the assertion checks five reports, categories 0 to 4, with their employee
        // and status.
        StringBuilder steps = new StringBuilder();
        for (JsonElement r : t.getAsJsonArray("ticketReports")) {
            JsonObject o = r.getAsJsonObject();
            steps.append(o.get("categories").getAsString()).append(o.getAsJsonObject("employee").get("name").getAsString())
                    .append(o.get("status").getAsString()).append(' ');
        }
        assertEquals("0张伟2 1王强0 2李娜3 3张伟0 4李娜3 ", steps.toString());
    }

    @Test
    public void dispatchNeedsATicketAndAnExecutor() {
        TaskListActivity list = openRow(0, 1);
        // Pressing right before any ticket is selected only toasts and starts no activity.
        list.findViewById(R.id.btn_nav_right).performClick();
        assertEquals("您还未选择未分配的工单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        row(rows(list), "BX202612010001").findViewById(R.id.select_task_item_img).performClick();
        list.findViewById(R.id.btn_nav_right).performClick();
        DistributionActivity d = next(list);
        RecyclerView staff = (RecyclerView) d.findViewById(R.id.id_recycler_employee);
        waitFor(() -> staff.getAdapter().getItemCount() == 2);
        settle();
        // Only acceptance is chosen and no executor, so the screen toasts the choose-executor
        // prompt. After settle, no distributeTickets request has been recorded and ticket 1 keeps
        // status 0.
        staff.getChildAt(0).findViewById(R.id.item_acceptance_tv).performClick();
        d.findViewById(R.id.btn_nav_right).performClick();
        assertEquals(d.getString(R.string.ct_distributionChooseSelectedEmployee_text), ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, server.calls.stream().filter(c -> c.contains("distributeTickets")).count());
        assertEquals("0", ticket(1).get("status").getAsString());
    }
}
