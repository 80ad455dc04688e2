/*
 * Has the Bluetooth scan callback receive built beacon records while an area is chosen, then
 * checks which carts the timer uploads under which area. Setup turns Bluetooth on and grants the
 * location and camera permissions. The server's upload-interval handler is held until all scans
 * are made, so the upload only happens afterwards. The handler is released by setting collected
 * and notifying on server.db.
 */
package com.velviro.handcar;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.remotemonitor.GridTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Carts seen by beacon in the area picked or beaconed are uploaded per area by the timer. */
public class HandCarSearchTest extends GridTestBase {
    /**
     * Parsed in hex pairs into bytes 9 to 24 of each built record.
     */
    private static final String UUID = "CACA9375F24E4EA797945BD04ADD03CC";
    private BluetoothAdapter bluetooth;

    @Before
    public void bluetoothOnAndLocationGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        bluetooth = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(bluetooth).setEnabled(true);
    }

    /**
     * Builds a 30-byte record: the fixed 9-byte head at 0–8, the 16 UUID bytes, major and minor
     * big-endian at 25–28, and one final byte. For example, major 30001 and minor 3 give a device
     * address ending "03", so each minor is a separate device.
     */
    private void scan(int major, int minor, int rssi) {
        byte[] record = new byte[30];
        byte[] head = {2, 1, 6, 26, (byte) 0xff, 0x4c, 0, 2, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        for (int i = 0; i < 16; i++) {
            record[9 + i] = (byte) Integer.parseInt(UUID.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] tail = {(byte) (major >> 8), (byte) major, (byte) (minor >> 8), (byte) minor, -59};
        System.arraycopy(tail, 0, record, 25, tail.length);
        shadowOf(bluetooth).getSingleLeScanCallback().onLeScan(bluetooth.getRemoteDevice("C0:00:00:00:75:0" + minor), rssi, record);
    }

    @Test
    public void cartsAreUploadedUnderTheAreaTheyWereSeenIn() {
        locateAt(120.13, 30.27);
        final boolean[] collected = {false};
        // The handler runs on the server side and waits on server.db for up to 15 s until
        // collected is set, then returns an interval of 5.
        server.get("employeeAction!getPreconcertedUploadTimeInterval.action", r -> {
            synchronized (server.db) {
                if (!collected[0]) {
                    server.db.wait(15000);
                }
            }
            return StandInServer.ok(5);
        });
        Activity handcar = openMonitorItem("手推车巡更");
        row(list(handcar, R.id.idRecycler, 3), "采集手推车").performClick();
        Activity search = next(handcar);
        waitFor(() -> !wheels().isEmpty() && Arrays.asList(wheels().get(0).getDisplayedValues()).contains("南门广场"));
        // Wheel index 1 is 南门广场, which later shows as area 2 in the uploads.
        pick(1);
        assertEquals("南门广场", text(search, R.id.idTv_Area));
        scan(30001, 1, -70);
        scan(30001, 3, -65);
        scan(30001, 1, -72);
        // Minors 1 and 3 give 2 carts; the repeated minor 1 is counted once.
        assertEquals("2辆", text(search, R.id.idTv_counts));
        // A beacon with major 30000 switches the chosen area to 1号楼地下车库, area 1.
        scan(30000, 1, -60);
        waitFor(() -> text(search, R.id.idTv_Area).equals("1号楼地下车库"));
        scan(30001, 2, -80);
        // Rows added before this point are excluded, so only this upload is checked.
        int before = server.db.table("handcarInspections").size();
        synchronized (server.db) {
            collected[0] = true;
            server.db.notifyAll();
        }
        waitFor(() -> app.getString(R.string.ct_handCarStatisticsSuccessText).equals(ShadowToast.getTextOfLatestToast()));
        List<String> uploaded = new ArrayList<>();
        for (JsonObject r : server.db.table("handcarInspections").subList(before, server.db.table("handcarInspections").size())) {
            uploaded.add(r.get("areaId") + ":" + r.get("minor").getAsString() + "@" + r.get("coordinate").getAsString());
        }
        Collections.sort(uploaded);
        // Sorted so upload order doesn't matter: carts 1 and 3 go under area 2, cart 2, seen after
        // the switch, goes under area 1, and every row carries the coordinate set by locateAt.
        assertEquals("[1:2@120.13,30.27, 2:1@120.13,30.27, 2:3@120.13,30.27]", uploaded.toString());
    }

    @Test
    public void estateWithoutCartAreasIsTold() {
        // With no cart areas the screen only shows the no-area toast.
        server.db.table("handcarAreas").clear();
        Activity handcar = openMonitorItem("手推车巡更");
        row(list(handcar, R.id.idRecycler, 3), "采集手推车").performClick();
        next(handcar);
        waitFor(() -> app.getString(R.string.ct_noHandAreaText).equals(ShadowToast.getTextOfLatestToast()));
    }
}
