/*
 * Runs the patrol screen, opened as index item 7. scanPoint taps the QR icon, feeds code XC-0001,
 * and waits for that point's two categories and its address. The failure test commits with one
 * item passed and one failed. It checks the new inspection on the server: point 1, coordinates,
 * and both statuses in ticketDetails. It then accepts the offer to raise an issue in the
 * casual-photo screen, which is prefilled with the place and the item. The other tests cover three
 * things: a second point replacing the first point's categories, GPS being off blocking a
 * category, and the supervisor path from an hour cell to a card's detail lines.
 */
package com.velviro.patrol;

import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.attendance.FieldTestBase;
import com.velviro.casuallyphoto.activity.CasuallyPhotoActivity;
import com.velviro.patrol.activity.PatrolActivity;
import com.velviro.patrol.activity.PatrolCardLogDetailActivity;
import com.velviro.patrol.activity.PatrolCardLogListActivity;
import com.velviro.patrol.activity.PatrolDetailActivity;
import com.velviro.patrol.activity.PatrolLogManagerActivityNew;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patrol a point (a failed item raises an issue report), patrol supervision. */
public class PatrolTest extends FieldTestBase {

    private PatrolActivity scanPoint() {
        PatrolActivity a = openFromIndex(7);
        tap(a, R.id.qrcode_img);
        scanned(a, "XC-0001");
        ListView types = (ListView) a.findViewById(R.id.patroltype_array_lv);
        // XC-0001 has two categories. The address text confirms that the scanned code was resolved
        // to its point.
        waitFor(() -> types.getAdapter().getCount() == 2);
        assertEquals("1号楼消防通道", text(a, R.id.address_tv));
        return a;
    }

    @Test
    public void failedItemIsReportedAndRaisesAnIssue() {
        // Counting first lets the later wait detect the new report whatever rows were seeded.
        int before = server.db.table("inspections").size();
        PatrolActivity a = scanPoint();
        ((ListView) a.findViewById(R.id.patroltype_array_lv)).performItemClick(null, 0, 0);
        PatrolDetailActivity d = next(a);
        ListView items = (ListView) d.findViewById(R.id.patroldetail_array_lv);
        waitFor(() -> items.getAdapter().getCount() == 3);
        // Rows are reached through getChildAt, and a ListView only has child views once it is laid
        // out.
        laidOut(d);
        tap(d, R.id.commit_btn);
        // Committing before any item is marked is refused with the select-point hint.
        assertEquals(d.getString(R.string.ct_patrol_selected_point_hint), toast());
        settle();
        // Item 0 is marked passed and item 1 failed. Item 2 stays unmarked, yet the commit below
        // still saves a report.
        items.getChildAt(0).findViewById(R.id.true_img).performClick();
        settle();
        items.getChildAt(1).findViewById(R.id.false_img).performClick();
        tap(d, R.id.commit_btn);
        waitFor(() -> server.db.table("inspections").size() > before);
        List<JsonObject> all = server.db.table("inspections");
        JsonObject report = all.get(all.size() - 1);
        assertEquals("1", Db.s(report, "pointId"));
        assertEquals("120.13,30.27", Db.s(report, "coordinates"));
        String details = Db.s(report, "ticketDetails");
        // Each of the two marked items gives one detail, one with status 1 and one with status 0.
        assertTrue(details.contains("\"status\":1") && details.contains("\"status\":0"));
        // The failed item leads to an offer to turn it into a casual-photo work order, and 好的
        // accepts it.
        waitFor(() -> dialogText().contains("转随手拍工单处理"));
        choose("好的");
        CasuallyPhotoActivity issue = next(d);
        String text = ((EditText) issue.findViewById(R.id.describe_edit)).getText().toString();
        // The description is prefilled with the point's address and the failed item's name.
        assertTrue(text.contains("1号楼消防通道") && text.contains("安全出口"));
        // The category field fills in later than the screen opens, hence the wait.
        waitFor(() -> text(issue, R.id.id_tvMaintenance).equals("巡查"));
    }

    @Test
    public void aSecondPointShowsOnlyItsOwnCategories() {
        PatrolActivity a = scanPoint();
        tap(a, R.id.qrcode_img);
        // Scanning a second code on the same screen must replace the list rather than extend it:
        // one category and the new address.
        scanned(a, "XC-0002");
        ListView types = (ListView) a.findViewById(R.id.patroltype_array_lv);
        waitFor(() -> types.getAdapter().getCount() == 1);
        assertEquals("地下车库入口", text(a, R.id.address_tv));
    }

    @Test
    public void categoryNeedsLocationOn() {
        PatrolActivity a = scanPoint();
        LocationManager lm = (LocationManager) a.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Only GPS is turned off, and that is enough for the category tap to be stopped by the
        // open-location dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ((ListView) a.findViewById(R.id.patroltype_array_lv)).performItemClick(null, 0, 0);
        assertTrue(dialogText().contains(a.getString(R.string.ct_patrol_openlocation_hint)));
        settle();
        // settle() first so that a delayed start would show. No activity may have been started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void supervisorOpensTheReportsOfAnHour() {
        // Seeds one inspection for point 2 at 10:20 today by employee 2, with a single passed
        // item. The 10 o'clock cell of that point therefore has one card.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject r = new JsonParser().parse("{\"code\":\"XJ-T2\",\"pointId\":2,\"compoundsId\":1,\"coordinates\":\"\","
                + "\"inspectionTime\":\"" + today + "T10:20:00\",\"employee\":{\"id\":2,\"name\":\"李娜\",\"phone\":\"13800000002\"},"
                + "\"ticketDetails\":[{\"id\":90,\"status\":1,\"inspectionPointsProject\":{\"id\":4,\"inspectionProject\":{\"id\":4,\"name\":\"道闸\"}}}]}")
                .getAsJsonObject();
        server.db.insert("inspections", r);
        PatrolActivity a = openFromIndex(7);
        tap(a, R.id.id_tv_manager);
        PatrolLogManagerActivityNew m = next(a);
        ListView points = (ListView) m.findViewById(R.id.id_lv_patrol_name_list);
        RecyclerView hours = (RecyclerView) m.findViewById(R.id.id_rv_identify_recycle);
        waitFor(() -> points.getAdapter().getCount() == 2);
        laidOut(m);
        // There are 48 cells for the 2 points, 24 hours each. Position 24 + h is hour h of the
        // second point, as the title check for 24 + 10 shows.
        assertEquals(48, hours.getAdapter().getItemCount());
        settle();
        hours.findViewHolderForAdapterPosition(24 + 3).itemView.performClick();
        // Hour 3 of that point has no inspection, so the tap gives only the no-log toast.
        assertEquals(m.getString(R.string.ct_patrol_no_log_text), toast());
        hours.findViewHolderForAdapterPosition(24 + 10).itemView.performClick();
        PatrolCardLogListActivity list = next(m);
        // The title begins with the point's address, a *, and the hour.
        assertTrue(text(list, R.id.sys_title_txt).startsWith("地下车库入口*10点"));
        RecyclerView cards = (RecyclerView) list.findViewById(R.id.id_rv_recycle_cardlist);
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        laidOut(list);
        assertTrue(texts(cards.getChildAt(0)).contains("XJ-T2"));
        cards.getChildAt(0).performClick();
        PatrolCardLogDetailActivity detail = next(list);
        ListView lines = (ListView) detail.findViewById(R.id.id_lv_cardDetailList);
        assertTrue(rowText(lines, 0).contains("道闸"));
        // The single detail line names the item and shows ct_patrol_card_log_status_y_text for its
        // status 1.
        assertTrue(rowText(lines, 0).contains(detail.getString(R.string.ct_patrol_card_log_status_y_text)));
    }
}
