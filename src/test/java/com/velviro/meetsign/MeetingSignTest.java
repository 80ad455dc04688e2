/*
 * Tests of meeting sign-in at a sign point. The point comes from a scanned code or from a beacon
 * seen over Bluetooth. A point with one meeting selects it, while a point with several asks for a
 * pick from the wheel. The server's refusals come back as dialogs, and a meeting that needs a face
 * check sends an unregistered user to settings. Each result is checked in the fake server's
 * meetingSigns table or in the screen's texts.
 */
package com.velviro.meetsign;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.meetsign.activity.MeetingSignActivity;
import com.velviro.message.ScreenTestBase;
import com.velviro.myself.activity.MySettingActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Meeting sign-in at its sign point (QR or beacon, meeting picker, face gate, server codes 1..4). */
public class MeetingSignTest extends ScreenTestBase {

    /**
     * Taps the QR button and then delivers the code as the scan result, the same order the screen
     * expects.
     */
    private void scan(Activity sign, String qr) {
        tap(sign, R.id.qrcode_img);
        scanned(sign, qr);
    }

    @Test
    public void scanningThePointSignsInToItsOnlyMeeting() {
        MeetingSignActivity sign = openFromGrid("会议签到");
        // With no point scanned yet, signing in is refused on the client side.
        tap(sign, R.id.sign_in_btn);
        waitForToast("请先扫描签到点");
        // A faked GPS position is what the sign request sends as its address, stored as
        // longitude,latitude.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.13);
        here.setLatitude(30.27);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        scan(sign, "QD-0002");
        waitFor(() -> text(sign, R.id.id_tv_meeting_name).equals("安全生产例会"));
        assertEquals("翠湖花园物业中心", text(sign, R.id.address_tv));
        tap(sign, R.id.sign_in_btn);
        waitForDialog("签到成功");
        // The table starts with two sign rows, so index 2 is the row this sign-in adds.
        JsonObject row = server.db.table("meetingSigns").get(2);
        assertEquals("1", row.get("meetingId").getAsString());
        assertEquals("1", row.get("employeeId").getAsString());
        assertEquals("120.13,30.27", row.get("address").getAsString());
    }

    @Test
    public void refusalsOfTheServerShowTheirDialogs() {
        // A sign row for meeting 4 by employee 1 is stored beforehand, so signing in to meeting 4
        // counts as a repeat.
        JsonObject signed = new JsonObject();
        signed.addProperty("meetingId", 4);
        signed.addProperty("employeeId", 1);
        server.db.insert("meetingSigns", signed);
        MeetingSignActivity sign = openFromGrid("会议签到");
        scan(sign, "QD-0001;2");
        // A point with several meetings selects none of them, and signing in stays refused until
        // one is picked.
        waitFor(() -> text(sign, R.id.id_tv_meeting_name).equals("请选择参加的会议"));
        tap(sign, R.id.sign_in_btn);
        waitForToast("请选择参加的会议");
        tap(sign, R.id.id_rl_meeting_name);
        // The first meeting is one the user is not allowed to join, so the server's permission
        // refusal appears.
        pick(0);
        assertEquals("消防演练筹备会", text(sign, R.id.id_tv_meeting_name));
        tap(sign, R.id.sign_in_btn);
        waitForDialog("您没有参加此会议的权限");
        tap(sign, R.id.id_rl_meeting_name);
        pick(1);
        tap(sign, R.id.sign_in_btn);
        waitForDialog("您已经签到，无需重复签到");
        JsonObject meeting = server.db.find("meetings", "id", 4);
        // Moving meeting 4 into the past brings the expired dialog, even though its earlier sign
        // row is still there.
        meeting.addProperty("startTime", "2020-01-01 09:00:00");
        meeting.addProperty("endTime", "2020-01-01 11:00:00");
        tap(sign, R.id.sign_in_btn);
        waitForDialog("会议已过期，无法签到");
    }

    @Test
    public void aBeaconNearbyGivesThePoint() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth has to be enabled before the screen opens, or no beacon scan is started.
        shadowOf(bt).setEnabled(true);
        MeetingSignActivity sign = openFromGrid("会议签到");
        beacon(bt, 10001, 2);
        // The main looper is advanced six seconds so that the delayed beacon handling runs before
        // the point is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> text(sign, R.id.id_tv_meeting_name).equals("安全生产例会"));
        assertEquals("翠湖花园物业中心", text(sign, R.id.address_tv));
    }

    @Test
    public void aPointWithoutMeetingsSaysSoAfterAPointWithOne() {
        // Point 3 belongs to the same estate but has no meetings.
        server.db.insert("signPoints", new JsonParser().parse("{id:3,name:'翠湖花园北门岗',code:'QD-0003',compounds:{id:1}}").getAsJsonObject());
        MeetingSignActivity sign = openFromGrid("会议签到");
        scan(sign, "QD-0002");
        waitFor(() -> text(sign, R.id.id_tv_meeting_name).equals("安全生产例会"));
        scan(sign, "QD-0003");
        // After a point with a meeting, scanning this one clears the selection, so signing in asks
        // for a meeting again.
        waitForToast("该签到点暂无可参加的会议");
        tap(sign, R.id.sign_in_btn);
        waitForToast("请选择参加的会议");
        // The count is still the two seeded rows, so nothing was signed.
        assertEquals(2, server.db.table("meetingSigns").size());
    }

    @Test
    public void aMeetingNeedingFaceSendsAnUnregisteredUserToRegisterIt() {
        // Setting the C2HuiYi1 flag and reporting a camera makes the meeting require a face check.
        server.db.table("appConfigs").get(0).getAsJsonObject("bluetooth").addProperty("C2HuiYi1", true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        MeetingSignActivity sign = openFromGrid("会议签到");
        scan(sign, "QD-0002");
        waitForDialog("您还没有进行人脸认证，认证后才能签到");
        tapInDialog("去认证");
        // The button on the face dialog opens MySettingActivity, where the user registers.
        assertEquals(MySettingActivity.class, next(sign).getClass());
    }
}
