/*
 * Exercises the attendance screens against a fake server whose db tables and call log the tests
 * read back. Most tests open AttendanceActivity from the index, choose a sign point by QR scan or
 * Bluetooth beacon, attach a photo through the photo helper, and sign in or out. They then check
 * the new attendances row and what the log screens list. Rows are appended, so the table reaching
 * four rows marks the new record, which is read at index 3. Category "0" is stored for a sign-in
 * and "1" for a sign-out, and a "1" row is listed with the sign-out label. The manager tests reach
 * AttendanceManagerActivity through a shared helper, and one test removes the GJ10301 authority to
 * show that it gates that screen.
 */
package com.velviro.attendance;

import android.bluetooth.BluetoothAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.fenbevel.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.velviro.attendance.activity.AttendanceActivity;
import com.velviro.attendance.activity.AttendanceLogActivity;
import com.velviro.attendance.activity.AttendanceManagerActivity;
import com.velviro.base.ui.activity.ChooseBluetoothDeviceActivity;
import com.velviro.common.util.GlobalVariables;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in/out at a sign point, remote sign in/out (and after the session expired), my monthly records, staff records. */
public class AttendanceTest extends FieldTestBase {

    /**
     * Attaches a photo the way a user would: tap the head image, pick the second camera option,
     * complete the shot, then wait until the image view holds a BitmapDrawable, so that later sign
     * taps find a photo present.
     */
    private void photo(AttendanceActivity a) throws Exception {
        tap(a, R.id.head_image_iv);
        choose(a.getString(R.string.carema_two_text));
        photographed(a);
        waitFor(() -> ((ImageView) a.findViewById(R.id.head_image_iv)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void signInAtScannedPointWithPhotoIsRecordedAndListed() throws Exception {
        AttendanceActivity a = openFromIndex(2);
        tap(a, R.id.qrcode_img);
        // The scan result carries the point code before the semicolon, and the address view must
        // then show the name that the point record holds for that code.
        scanned(a, "QD-0001;翠湖花园");
        waitFor(() -> text(a, R.id.address_tv).equals("翠湖花园南门岗"));
        photo(a);
        tap(a, R.id.sign_in_btn);
        // Waiting on the row count instead of a toast ties the test to the saved record itself.
        waitFor(() -> server.db.table("attendances").size() == 4);
        JsonObject row = server.db.table("attendances").get(3);
        assertEquals("1", Db.s(row.getAsJsonObject("signPoint"), "id"));
        assertEquals("0", Db.s(row, "categories"));
        // The stored address holds comma-joined coordinates rather than the point name, so the
        // name is checked only in the log row.
        assertEquals("120.13,30.27", Db.s(row, "address"));
        assertTrue(Db.s(row, "imagesUrl").endsWith(".jpg"));
        choose(a.getString(R.string.ct_attendanceQueryLog));
        AttendanceLogActivity log = next(a);
        ListView list = (ListView) log.findViewById(R.id.id_lv_attendance_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The log row shows the sign date in yyyy-MM-dd form, so today's date formatted the same
        // way must appear in the first row.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(rowText(list, 0).contains(today));
        assertTrue(rowText(list, 0).contains("翠湖花园南门岗"));
    }

    @Test
    public void signPointFoundByItsBeacon() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter has to report Bluetooth as enabled before the screen opens, or no
        // beacon scan is expected to start.
        shadowOf(bt).setEnabled(true);
        AttendanceActivity a = openFromIndex(2);
        beacon(bt, 10001, 1);
        // Advancing the main looper six seconds lets delayed work queued after the beacon report
        // run before the address is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> text(a, R.id.address_tv).equals("翠湖花园南门岗"));
        // The point lookup must have sent both beacon numbers joined by a comma, here 10001 and 1,
        // along with flag=1.
        assertTrue(server.calls.toString().contains("code=10001,1, flag=1"));
    }

    @Test
    public void theChosenOfSeveralBeaconsGivesItsOwnPoint() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        AttendanceActivity a = openFromIndex(2);
        // Two beacons that share the first number but differ in the second lead to two different
        // points, and that is what puts the chooser in play.
        beacon(bt, 10001, 9);
        beacon(bt, 10001, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        choose(a.getString(R.string.ct_toChoose));
        ChooseBluetoothDeviceActivity chooser = next(a);
        RecyclerView rows = (RecyclerView) chooser.findViewById(R.id.id_recycler_bluetooth);
        waitFor(() -> {
            laidOut(chooser);
            // The chooser is laid out on every poll, because RecyclerView children exist only
            // after layout; the second row must name the point for beacon 10001,2.
            return rows.getChildCount() == 2 && texts(rows.getChildAt(1)).contains("翠湖花园物业中心");
        });
        rows.getChildAt(1).performClick();
        tap(chooser, R.id.btn_nav_right);
        // The chosen point comes back as an activity result that is delivered to the attendance
        // screen before its address is read.
        returnResult(a, chooser);
        assertEquals("翠湖花园物业中心", text(a, R.id.address_tv));
    }

    @Test
    public void signInNeedsAPointOfTheBoundEstateAndAPhoto() throws Exception {
        JsonObject other = new JsonObject();
        other.addProperty("name", "别的小区大门");
        other.addProperty("code", "QD-9001");
        other.add("compounds", new JsonParser().parse("{\"id\":2}"));
        // The extra point belongs to compounds id 2, so scanning its code runs into the
        // bound-estate check.
        server.db.insert("signPoints", other);
        AttendanceActivity a = openFromIndex(2);
        tap(a, R.id.sign_in_btn);
        // With no point chosen, the missing-address toast comes before any photo check.
        assertEquals(a.getString(R.string.ct_no_address_text), toast());
        tap(a, R.id.qrcode_img);
        scanned(a, "QD-0002");
        waitFor(() -> text(a, R.id.address_tv).equals("翠湖花园物业中心"));
        tap(a, R.id.sign_out_btn);
        // With a point chosen but no photo, the upload-photo hint is shown instead.
        assertEquals(a.getString(R.string.ct_upload_photo_hint_text), toast());
        // another estate's point after a valid one leaves nothing selected
        tap(a, R.id.qrcode_img);
        scanned(a, "QD-9001");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains(a.getString(R.string.ct_compounds_different_text)));
        tap(a, R.id.sign_out_btn);
        assertEquals(a.getString(R.string.ct_no_address_text), toast());
        settle();
        // None of the failed attempts may have reached the server's attendance.action.
        assertFalse(server.calls.toString().contains("attendance.action"));
    }

    @Test
    public void remoteSignOutNeedsAReasonAndKeepsIt() throws Exception {
        // Index 17 opens the same activity in remote mode, as its title shows.
        AttendanceActivity a = openFromIndex(17);
        assertEquals(a.getString(R.string.ct_attendance_remote_title_text), text(a, R.id.sys_title_txt));
        photo(a);
        tap(a, R.id.sign_out_btn);
        // In remote mode an empty reason blocks sign-out even with a photo attached.
        assertEquals(a.getString(R.string.ct_remote_reason_text_hint), toast());
        ((EditText) a.findViewById(R.id.id_remoteAttendanceEdit)).setText("在业主家维修");
        // Setting a stale session id before the second tap makes the save go through a fresh
        // login.
        GlobalVariables.sessionID = "expired";
        tap(a, R.id.sign_out_btn);
        waitFor(() -> server.db.table("attendances").size() == 4);
        JsonObject row = server.db.table("attendances").get(3);
        assertEquals("1", Db.s(row, "type"));
        assertEquals("1", Db.s(row, "categories"));
        assertEquals("在业主家维修", Db.s(row, "description"));
        // A remote record has no sign point, and the typed reason is kept as its description.
        assertNull(row.get("signPoint"));
        // Two employeeLogin calls are expected: the test's own login and the one caused by the
        // expired session.
        assertEquals(2, server.calls.stream().filter(c -> c.contains("employeeLogin")).count());
        waitFor(() -> dialogText().contains(a.getString(R.string.ct_attendanceSignOutSuccessHint)));
    }

    @Test
    public void myRecordsFollowTheChosenMonth() {
        JsonObject old = new JsonObject();
        old.addProperty("employeeId", 1);
        old.addProperty("compoundsId", 1);
        // The seeded record lies in March 2015, far from the current month, so it can only show up
        // after the month is changed.
        old.addProperty("signTime", "2015-03-09T08:30:00");
        old.addProperty("categories", "1");
        old.add("signPoint", new JsonParser().parse("{\"id\":2,\"name\":\"翠湖花园物业中心\"}"));
        server.db.insert("attendances", old);
        AttendanceActivity a = openFromIndex(2);
        tap(a, R.id.id_rl_attendance_log);
        AttendanceLogActivity log = next(a);
        // The month pattern yyyy-M has no zero padding and matches the query form, for example
        // queryTime=2015-3 rather than 2015-03.
        String month = new SimpleDateFormat("yyyy-M").format(new Date());
        // The log screen first asks for the current month.
        waitFor(() -> server.calls.toString().contains("queryTime=" + month));
        tap(log, R.id.btn_nav_right);
        pick(5, 2);
        ListView list = (ListView) log.findViewById(R.id.id_lv_attendance_list);
        // Only the seeded record matches the chosen month, so exactly one row is listed.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(server.calls.toString().contains("queryTime=2015-3"));
        assertTrue(rowText(list, 0).contains("2015-03-09 08:30:00"));
        // The seeded categories "1" is shown with the sign-out label.
        assertTrue(rowText(list, 0).contains(log.getString(R.string.ct_sign_out_text)));
    }

    /** Opens 管理 from the attendance screen and waits for the estate's three staff. */
    private AttendanceManagerActivity openManagerWithItsThreeStaff() {
        AttendanceActivity a = openFromIndex(2);
        tap(a, R.id.id_tv_manager);
        AttendanceManagerActivity m = next(a);
        // The estate's staff grid must fill with three entries before a test uses it.
        waitFor(() -> ((RecyclerView) m.findViewById(R.id.id_recycler)).getAdapter().getItemCount() == 3);
        return m;
    }

    @Test
    public void managerSeesEachEmployeesRecords() {
        AttendanceManagerActivity m = openManagerWithItsThreeStaff();
        RecyclerView grid = (RecyclerView) m.findViewById(R.id.id_recycler);
        laidOut(m);
        // The second grid child belongs to 李娜, and tapping it opens her log titled with her name.
        assertTrue(texts(grid.getChildAt(1)).contains("李娜"));
        grid.getChildAt(1).performClick();
        AttendanceLogActivity log = next(m);
        assertEquals("李娜" + log.getString(R.string.ct_attendance_log_title_text), text(log, R.id.sys_title_txt));
    }

    @Test
    public void aMonthWithNoRecordsEmptiesTheManagersGrid() {
        AttendanceManagerActivity m = openManagerWithItsThreeStaff();
        RecyclerView grid = (RecyclerView) m.findViewById(R.id.id_recycler);
        // Clearing every employee's compoundsIds leaves nobody tied to the estate, so the next
        // month query returns an empty list and the grid drops to zero.
        for (JsonObject e : server.db.table("employees")) {
            e.add("compoundsIds", new JsonArray());
        }
        tap(m, R.id.btn_nav_right);
        pick();
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
    }

    @Test
    public void managerScreenNeedsItsAuthority() {
        JsonObject me = server.db.find("employees", "id", 1);
        // Removing this code from the current employee's authorities must block the manager
        // screen.
        me.getAsJsonArray("authorities").remove(new JsonPrimitive("GJ10301"));
        AttendanceActivity a = openFromIndex(2);
        tap(a, R.id.id_tv_manager);
        assertTrue(dialogText().contains(a.getString(R.string.ct_no_authority_text)));
        settle();
        // The refusal shows a dialog, and no activity is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
