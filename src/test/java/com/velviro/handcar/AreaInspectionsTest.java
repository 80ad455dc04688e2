/*
 * Covers the 手推车巡更 statistics. A cart inspection recorded two hours earlier in area 1 counts only
 * once the picker is set to that minute. Tapping the area then leads to the cart's track, and the
 * track request carries the picked time. Staff statistics work the same way for a person's track.
 * An area with nothing in it shows a toast instead of opening a list.
 */
package com.velviro.handcar;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.fenbevel.R;
import com.velviro.remotemonitor.GridTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Carts and staff seen per area up to a time, and the track of one cart or one person. */
public class AreaInspectionsTest extends GridTestBase {

    /**
     * Opens the handcar screen and clicks the statistics entry with the given name in its menu
     * list, then returns the screen that starts.
     */
    private Activity openStats(String item) {
        Activity handcar = openMonitorItem("手推车巡更");
        row(list(handcar, R.id.idRecycler, 3), item).performClick();
        return next(handcar);
    }

    @Test
    public void cartsOfAnAreaAtThePickedTimeLeadToACartsTrack() {
        Calendar seen = Calendar.getInstance();
        seen.add(Calendar.HOUR_OF_DAY, -2);
        // The time is cut to the minute with ":00" seconds, so it equals what the minute picker
        // can select and what the track later shows.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(seen.getTime()) + ":00";
        server.db.insert("handcarInspections", json("{areaId:1,compoundsId:1,major:'30001',minor:'3',distance:'1.0',coordinate:'',time:'" + time + "'}"));
        Activity stats = openStats("区域车辆统计");
        RecyclerView areas = list(stats, R.id.id_recycler, 2);
        // At the screen's default time the area counts 0 carts; only after the record's minute is
        // picked does it count 1.
        waitFor(() -> texts(areas).contains("1号楼地下车库|数量:0|"));
        tap(stats.findViewById(R.id.btn_nav_right));
        // The month is zero-based in Calendar, hence + 1; the picker takes year, month, day, hour
        // and minute.
        pick(seen.get(Calendar.YEAR), seen.get(Calendar.MONTH) + 1, seen.get(Calendar.DAY_OF_MONTH),
                seen.get(Calendar.HOUR_OF_DAY), seen.get(Calendar.MINUTE));
        waitFor(() -> texts(areas).contains("1号楼地下车库|数量:1|"));
        row(areas, "南门广场").performClick();
        // An empty area only toasts and starts no activity.
        assertEquals(app.getString(R.string.ct_noInspectionDevicesText), ShadowToast.getTextOfLatestToast());
        row(areas, "1号楼地下车库").performClick();
        Activity devices = next(stats);
        row(list(devices, R.id.idRecycler, 1), "手推车3号").performClick();
        Activity track = next(devices);
        // Each track step reads area name, CRLF, then the time, and the last entry marks the end
        // of the track.
        waitFor(() -> texts(track.findViewById(R.id.step_view)).contains("1号楼地下车库\r\n" + time));
        assertEquals("1号楼地下车库\r\n" + time + "|手推车轨迹信息结束|", texts(track.findViewById(R.id.step_view)));
        // The track request carries the cart's minor as ids=3, together with the area, estate and
        // the picked time.
        assertTrue(server.calls.toString().contains("getActionTrack.action?{async=y, bid=1, compoundsId=1, dateTime=" + time + ", ids=3}"));
    }

    @Test
    public void staffOfAnAreaLeadToAPersonsTrack() {
        // Seconds are zeroed here too, so the shown step time equals the inserted one.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()) + ":00";
        server.db.insert("handcarStaffTracks", json("{employeeId:2,areaId:1,compoundsId:1,time:'" + now + "'}"));
        Activity stats = openStats("区域人员统计");
        RecyclerView areas = list(stats, R.id.id_recycler, 2);
        // Both areas are listed: area 1 counts the one staff record and the other area counts 0.
        waitFor(() -> texts(areas).contains("1号楼地下车库|数量:1|南门广场|数量:0|"));
        row(areas, "南门广场").performClick();
        assertEquals(app.getString(R.string.ct_noEmployeeInspectionDevicesText), ShadowToast.getTextOfLatestToast());
        row(areas, "1号楼地下车库").performClick();
        Activity staff = next(stats);
        row(list(staff, R.id.idRecycler, 1), "李娜").performClick();
        Activity track = next(staff);
        waitFor(() -> texts(track.findViewById(R.id.step_view)).contains("1号楼地下车库\r\n" + now));
        assertEquals("1号楼地下车库\r\n" + now + "|人员轨迹信息结束|", texts(track.findViewById(R.id.step_view)));
        assertEquals("电话:13800000002", text(track, R.id.idTv_phone));
    }
}
