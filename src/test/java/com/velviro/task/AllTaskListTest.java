/*
 * Opens the estate's all-tickets screen and drives its filter panel, which has category and status
 * wheels and a begin/end date pair. Opening it first stamps tickets 1 to 5 with creation times 1,
 * 3, 12, 15 and 30 days ago. Each test opens the panel, sets filters and applies them with the
 * same nav button. It then checks the row count and the query of the last request. Dates are
 * computed from today in the China locale, so the data is built relative to the day the test runs.
 */
package com.velviro.task;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.fenbevel.R;
import com.velviro.task.activity.ALLTaskListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** All tickets of the estate, filtered by category, status and date range. */
public class AllTaskListTest extends TaskTestBase {
    private final int[] daysAgo = {1, 3, 12, 15, 30};

    /**
     * Returns today shifted back by `daysAgo` days. A negative value gives a future day.
     */
    private static Calendar day(int daysAgo) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c;
    }

    private ALLTaskListActivity openAll(int tickets) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (int i = 0; i < daysAgo.length; i++) {
            ticket(i + 1).addProperty("getTime", f.format(day(daysAgo[i]).getTime()));
        }
        openTaskTab();
        tap(main.findViewById(R.id.btn_nav_left));
        ALLTaskListActivity all = next(main);
        // The list adapter is expected to hold two more entries than the ticket count.
        waitFor(() -> rows(all).getAdapter().getCount() == tickets + 2);
        tap(all.findViewById(R.id.btn_nav_right));
        assertEquals(View.VISIBLE, all.findViewById(R.id.id_ll_selected_all_layout).getVisibility());
        return all;
    }

    private void wheel(ALLTaskListActivity all, int id, int item) {
        tap(all.findViewById(id));
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.ct_wheel_one)).setValue(item);
        ShadowDialog.getLatestDialog().findViewById(R.id.ct_wheel_ok).performClick();
        settle();
    }

    private void date(ALLTaskListActivity all, int id, int daysAgo) {
        tap(all.findViewById(id));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = day(daysAgo);
        // The picked date is confirmed with the positive button. A rejected date shows a toast and
        // is not set on the label.
        d.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void applyAndWait(ALLTaskListActivity all, int tickets, String query) {
        // The request count is recorded before the tap. The wait needs at least two new requests
        // as well as the expected rows, and the last request must contain the query fragment.
        int calls = server.calls.size();
        tap(all.findViewById(R.id.btn_nav_right));
        waitFor(() -> server.calls.size() >= calls + 2 && rows(all).getAdapter().getCount() == tickets + 2);
        assertTrue(server.calls.get(server.calls.size() - 1), server.calls.get(server.calls.size() - 1).contains(query));
    }

    @Test
    public void categoryAndStatusPickersFilterTheList() {
        ALLTaskListActivity all = openAll(4);
        wheel(all, R.id.id_tv_selected_categories, 4);
        wheel(all, R.id.id_tv_selected_status, 1);
        assertEquals("工单类别:内部投诉", text(all, R.id.id_tv_selected_categories));
        assertEquals("工单状态:已完工", text(all, R.id.id_tv_selected_status));
        // Category 4 with status 1 is expected to send `ticketStatus=4` and leave one ticket.
        applyAndWait(all, 1, "ticketStatus=4");
        settle();
        row(rows(all), "NT202611200001");

        tap(all.findViewById(R.id.btn_nav_right));
        wheel(all, R.id.id_tv_selected_categories, 0);
        wheel(all, R.id.id_tv_selected_status, 3);
        applyAndWait(all, 1, "reportCategories=0");
    }

    @Test
    public void dateRangeRejectsFutureAndReversedDays() {
        ALLTaskListActivity all = openAll(4);
        // Tomorrow is after today, so it is refused. With the end at 10 days ago, a begin 5 days
        // ago is later than the end and is also refused.
        date(all, R.id.id_tv_selected_time_begin, -1);
        assertEquals(all.getString(R.string.ct_greater_today_hint), ShadowToast.getTextOfLatestToast());
        date(all, R.id.id_tv_selected_time_end, 10);
        date(all, R.id.id_tv_selected_time_begin, 5);
        assertEquals(all.getString(R.string.ct_begin_greater_end_hint), ShadowToast.getTextOfLatestToast());
        date(all, R.id.id_tv_selected_time_begin, 20);
        Calendar begin = day(20);
        // The begin label shows the year, month and day without padding. The month is +1 because
        // `Calendar` months start at 0.
        assertEquals("起始日期:" + begin.get(Calendar.YEAR) + "年" + (begin.get(Calendar.MONTH) + 1) + "月"
                + begin.get(Calendar.DAY_OF_MONTH) + "日", text(all, R.id.id_tv_selected_time_begin));
        applyAndWait(all, 1, "beginTime=" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(begin.getTime()) + " 00:00:00");
        settle();
        row(rows(all), "SSP202612030001");
    }
}
