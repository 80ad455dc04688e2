/*
 * Exercises issue reporting with photos. The tests cover choosing a type and a class, taking a
 * photo, submitting, and reading the ticket code from the dialog. They also cover the
 * required-field checks, assigning a report to an executor, and the paged list of the user's
 * reports with its detail screen. Tests count the tickets table before acting; newTicket waits for
 * the table to grow and returns its last row as the created ticket.
 */
package com.velviro.casuallyphoto;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.attendance.FieldTestBase;
import com.velviro.casuallyphoto.activity.CasuallyPhotoActivity;
import com.velviro.casuallyphoto.activity.CasuallyPhotoLogDetailActivity;
import com.velviro.casuallyphoto.activity.CasuallyPhotoLogListActivity;
import com.velviro.task.activity.DistributionActivity;

import org.junit.Test;

import java.util.List;

import standin.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Report an issue with photos (optionally assigned), my issue history. */
public class CasuallyPhotoTest extends FieldTestBase {

    private CasuallyPhotoActivity openReport() {
        CasuallyPhotoActivity a = openFromIndex(3);
        // The class label shows 随手拍 once the default class has loaded, which marks the screen as
        // ready.
        waitFor(() -> text(a, R.id.id_tvMaintenance).equals("随手拍"));
        return a;
    }

    private JsonObject newTicket(int before) {
        // Tickets are appended, so the last row after the count grows is the one this test
        // created.
        waitFor(() -> server.db.table("tickets").size() > before);
        List<JsonObject> t = server.db.table("tickets");
        return t.get(t.size() - 1);
    }

    @Test
    public void reportWithClassAndPhotoGetsATicketCode() throws Exception {
        int before = server.db.table("tickets").size();
        CasuallyPhotoActivity a = openReport();
        tap(a, R.id.id_ll_maintenanceType);
        // Picking the second type, 维修, makes the screen request classes for maintenanceTypeId=2,
        // which the following wait checks.
        pick(1);
        assertEquals("维修", text(a, R.id.id_tvMaintenanceType));
        waitFor(() -> server.calls.toString().contains("maintenanceTypeId=2"));
        tap(a, R.id.id_ll_maintenance);
        pick(0);
        assertEquals("水电", text(a, R.id.id_tvMaintenance));
        ((EditText) a.findViewById(R.id.describe_edit)).setText("3幢电表箱门损坏");
        GridView photos = (GridView) a.findViewById(R.id.photo_gridview);
        // Clicking slot 0 of the photo grid opens the chooser, where the take-photo entry is
        // picked.
        photos.performItemClick(null, 0, 0);
        choose(a.getString(R.string.ct_take_photo_text));
        photographed(a);
        // After one photo the grid holds two cells, so the wait confirms the photo was added.
        waitForPhotos(photos, 2);
        tap(a, R.id.commit_btn);
        JsonObject t = newTicket(before);
        assertEquals("3幢电表箱门损坏", Db.s(t, "context"));
        // The stored class id and reporter phone must come from the picked class and the logged-in
        // employee.
        assertEquals("3", Db.s(t, "maintenanceClassId"));
        assertEquals("13800000001", Db.s(t, "subUserPhone"));
        assertTrue(Db.s(t, "picUrls").endsWith(".jpg"));
        // The success dialog must quote the code the server stored on this ticket.
        waitFor(() -> dialogText().contains("你的单号为:" + Db.s(t, "code")));
    }

    @Test
    public void reportNeedsTextAndAMaintenanceClass() {
        // Removing the 随手拍 class leaves no class preselected, so the class check can fail.
        server.db.table("maintenanceClasses").removeIf(c -> Db.eq(c, "name", "随手拍"));
        CasuallyPhotoActivity a = openFromIndex(3);
        waitFor(() -> server.calls.toString().contains("getMaintenanceClass"));
        // settle lets the class request finish, so the commit checks below see the loaded list.
        settle();
        tap(a, R.id.commit_btn);
        assertEquals(a.getString(R.string.ct_casuallyPhotoContentHint_text), toast());
        ((EditText) a.findViewById(R.id.describe_edit)).setText("路灯不亮");
        tap(a, R.id.commit_btn);
        // The text now passes, so the missing class is the next refusal.
        assertEquals(a.getString(R.string.ct_maintenanceSelectHint_text), toast());
        settle();
        // Neither refusal may send the report request.
        assertFalse(server.calls.toString().contains("subPhenomenon"));
    }

    @Test
    public void assignedReportGoesStraightToTheChosenExecutor() {
        int before = server.db.table("tickets").size();
        CasuallyPhotoActivity a = openReport();
        ((EditText) a.findViewById(R.id.describe_edit)).setText("电梯按钮失灵");
        tap(a, R.id.designate_btn);
        DistributionActivity d = next(a);
        RecyclerView staff = (RecyclerView) d.findViewById(R.id.id_recycler_employee);
        // More than one adapter item means the staff list has loaded.
        waitFor(() -> staff.getAdapter().getItemCount() > 1);
        // laidOut gives the RecyclerView child views, so getChildAt can find the rows.
        laidOut(d);
        for (int i = 0; i < staff.getChildCount(); i++) {
            if (texts(staff.getChildAt(i)).contains("王强")) {
                // Clicking the order control in 王强's row chooses him as executor.
                staff.getChildAt(i).findViewById(R.id.item_order_tv).performClick();
            }
        }
        tap(d, R.id.btn_nav_right);
        assertTrue(d.isFinishing());
        // Hands the distribution screen's result back to the report screen, after which a ticket
        // is created.
        returnResult(a, d);
        JsonObject t = newTicket(before);
        // An assigned report is stored with status 1 and the chosen executor named in its reports.
        assertEquals("1", Db.s(t, "status"));
        assertTrue(Db.s(t, "ticketReports").contains("王强"));
        waitFor(() -> dialogText().contains("你的单号为:" + Db.s(t, "code")));
    }

    @Test
    public void myReportsComeFifteenAPage() {
        for (int i = 0; i < 15; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("categories", "3");
            t.addProperty("context", "旧问题" + i);
            // Minutes 10 to 24 give the 15 rows distinct times, with 旧问题0 the earliest.
            t.addProperty("getTime", "2015-01-01 08:" + (10 + i) + ":00");
            t.add("employee", new JsonParser().parse("{\"id\":1}"));
            server.db.insert("tickets", t);
        }
        CasuallyPhotoLogListActivity list = openFromMyself(2);
        ListView lv = pullList(list, R.id.casuallyPhotoLog_refresh_listview);
        // The first page holds 15 rows, although 16 reports exist: the 15 added here plus the
        // seeded one.
        waitFor(() -> rows(lv) == 15);
        pullUp(list, R.id.casuallyPhotoLog_refresh_listview);
        waitFor(() -> rows(lv) == 16);
        // The one extra row on page two is 旧问题0, the earliest, so the list runs newest first.
        assertTrue(rowText(lv, 15).contains("旧问题0"));
        settle();
        // A further pull-up after settle finds nothing more and shows the no-result toast.
        pullUp(list, R.id.casuallyPhotoLog_refresh_listview);
        waitFor(() -> list.getString(R.string.ct_no_result).equals(toast()));
    }

    @Test
    public void myReportsAreListedWithTheirDetail() {
        CasuallyPhotoLogListActivity list = openFromMyself(2);
        ListView lv = pullList(list, R.id.casuallyPhotoLog_refresh_listview);
        waitFor(() -> rows(lv) == 1);
        assertTrue(rowText(lv, 0).contains("2幢楼道灯不亮"));
        // Opening the seeded row must show its code, reporter and status on the detail screen.
        row(lv, 0).performClick();
        CasuallyPhotoLogDetailActivity detail = next(list);
        assertEquals("SSP202612030001", text(detail, R.id.complaints_code_tv));
        assertEquals("张伟", text(detail, R.id.complaints_person_tv));
        assertEquals("处理中", text(detail, R.id.complaintslog_status_tv));
    }
}
