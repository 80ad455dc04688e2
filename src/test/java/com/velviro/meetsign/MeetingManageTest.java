/*
 * Tests for the meeting management list and what leads off it. The first test filters by sign
 * point and status, checks the query sent, then opens the remaining meeting's detail and its sign
 * records. The second test seeds enough meetings to need a second page, scrolls to load it, and
 * checks that an ended meeting hides its options and shows its sign point in a dialog.
 */
package com.velviro.meetsign;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbevel.R;
import com.google.gson.JsonParser;
import com.velviro.meetsign.activity.MeetingDetailActivity;
import com.velviro.meetsign.activity.MeetingManageraActivity;
import com.velviro.meetsign.activity.MeetingSignActivity;
import com.velviro.meetsign.activity.MeetingSignLogActivity;
import com.velviro.message.ScreenTestBase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse and filter meetings, see a meeting's detail and its sign records. */
public class MeetingManageTest extends ScreenTestBase {

    @Test
    public void filteredMeetingLeadsToItsSignRecords() {
        MeetingSignActivity sign = openFromGrid("会议签到");
        tap(sign, R.id.id_tv_manager);
        MeetingManageraActivity manage = next(sign);
        View list = manage.findViewById(R.id.id_recycler);
        waitFor(() -> rows(list, R.id.id_tv_meetingName).size() == 4);
        // The list keeps the server's order of the four seeded meetings.
        assertEquals(Arrays.asList("业主恳谈会", "消防演练筹备会", "安全生产例会", "年度工作总结会"), rows(list, R.id.id_tv_meetingName));
        tap(manage, R.id.btn_nav_right);
        tap(manage, R.id.id_tv_filter_address);
        // The second sign point and the second status are picked, and they go out as signPointId=2
        // and status=1.
        pick(1);
        tap(manage, R.id.id_tv_filterStatus);
        pick(1);
        assertEquals("进行中", text(manage, R.id.id_tv_filterStatus));
        tap(manage, R.id.btn_nav_right);
        waitFor(() -> rows(list, R.id.id_tv_meetingName).equals(Arrays.asList("安全生产例会")));
        String query = lastCall("queryMeetingsByCondition");
        // The query text doubles as the failure message, so a failed check shows the parameters
        // that were actually sent.
        assertTrue(query, query.contains("signPointId=2") && query.contains("status=1"));
        tapRow(list, 0);
        MeetingDetailActivity detail = next(manage);
        assertEquals("HY20260105001", text(detail, R.id.idTv_code));
        tap(detail, R.id.idRl_employeeInfo);
        MeetingSignLogActivity log = next(detail);
        // The sign records are in a pull-to-refresh list, so the inner ListView is taken from it
        // before its rows are read.
        View records = pullList(log, R.id.id_refresh_listview);
        waitFor(() -> rows(records, R.id.id_tv_name).equals(Arrays.asList("王强")));
    }

    @Test
    public void secondPageLoadsOnScrollAndEndedMeetingCannotBeChanged() {
        // Ids 10 to 25 add 16 meetings to the 4 seeded ones, 20 in all, more than the first page
        // holds.
        for (int i = 10; i < 26; i++) {
            server.db.insert("meetings", new JsonParser().parse("{id:" + i + ",code:'HY" + i + "',name:'班组会" + i + "',startTime:'2025-11-"
                    + i + " 09:00:00',endTime:'2025-11-" + i + " 10:00:00',address:'',isNeedAuthorize:0,signPointId:1,compoundsId:1,"
                    + "createEmployeeId:1,joinEmployeeIds:[]}").getAsJsonObject());
        }
        MeetingSignActivity sign = openFromGrid("会议签到");
        tap(sign, R.id.id_tv_manager);
        MeetingManageraActivity manage = next(sign);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.id_recycler);
        // The first page shows 15 of the 20.
        waitFor(() -> rows(list, R.id.id_tv_meetingName).size() == 15);
        // The list gets a fixed size and is scrolled far past its end, so the load-more listener
        // sees the last row and asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        // 15 plus the remaining 5 gives 20, fetched with page=2.
        waitFor(() -> rows(list, R.id.id_tv_meetingName).size() == 20);
        assertTrue(lastCall("queryMeetingsByCondition").contains("page=2"));
        tapRow(list, 3);
        MeetingDetailActivity detail = next(manage);
        // Row 3 is an ended meeting, and its option bar is hidden so it cannot be changed.
        assertEquals("已结束", text(detail, R.id.id_tv_meetingStatus));
        assertEquals(View.GONE, detail.findViewById(R.id.idLl_option).getVisibility());
        tap(detail, R.id.idRl_signPoint);
        // The sign point dialog shows the point's name and code in a single text view.
        waitForDialog("翠湖花园物业中心\n编码：QD-0002");
    }
}
