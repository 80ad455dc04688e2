/*
 * Builds today's duty roster from rows inserted into dutyPlans, with the table cleared before each
 * test. The first test opens 值班安排 through the 远程监控 menu. It checks the dated subtitle and dials
 * the staff, where one employee's phone has been made unusable. The second test walks the
 * shift-change form through its checks in a fixed order: date, then replacement, then reason. Each
 * step is filled from a sub-screen returned with returnResult. Finally it checks that the
 * replacement shows in the roster and that the reason ends the stored remarks.
 */
package com.velviro.onduty;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenbevel.R;
import com.velviro.remotemonitor.GridTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's duty roster with calls to the staff on duty, and a shift change that shows in it. */
public class OnDutyPlanTest extends GridTestBase {
    /**
     * Today's date in the yyyy-MM-dd form that dutyDate and the roster subtitle both use.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Clears the seeded duties so that each roster's row count equals the number of duties the
     * test inserts.
     */
    @Before
    public void onlyTodaysDuties() {
        server.db.table("dutyPlans").clear();
    }

    /**
     * Adds a duty for today at compound 1. The JSON has unquoted keys and single quotes, which
     * Gson's lenient parser accepts.
     */
    private void onDuty(int employeeId) {
        server.db.insert("dutyPlans", json("{employeeId:" + employeeId + ",compoundsId:1,dutyDate:'" + today
                + "',remarks:'工程部',calSign:'',schclassid:1,signDate:''}"));
    }

    @Test
    public void rosterOfTodayDialsTheStaffWithAUsablePhone() {
        onDuty(2);
        onDuty(3);
        // Employee 3's phone becomes a short number, so one roster row has a number the app
        // rejects with ct_phoneIsNoUse.
        server.db.find("employees", "id", 3).addProperty("phone", "5550123");
        Activity roster = openMonitorItem("值班安排");
        // Two rows, one for each inserted duty.
        RecyclerView staff = list(roster, R.id.id_recycler, 2);
        assertEquals(today + " 值班人员", text(roster, R.id.id_subHint));
        row(staff, "王强").performClick();
        assertEquals(app.getString(R.string.ct_phoneIsNoUse), ShadowToast.getTextOfLatestToast());
        row(staff, "李娜").performClick();
        assertTrue(dialogText().contains("手机号码:13800000002"));
        tapInDialog("拨打");
        Intent dial = shadowOf(roster).getNextStartedActivity();
        // Action and data are compared in one string, so a failure shows both. The tel: URI
        // carries the number shown in the dialog.
        assertEquals(Intent.ACTION_DIAL + " tel:13800000002", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void shiftChangeNeedsDateReplacerAndReasonThenShowsInTheRoster() {
        onDuty(1);
        Activity roster = openMonitorItem("值班安排");
        list(roster, R.id.id_recycler, 1);
        // This tab opens the shift-change form for the single duty.
        tap(roster.findViewById(R.id.id_tv_selected_two));
        Activity change = next(roster);
        // Each commit refuses the first missing field with its own toast: date, then replacement,
        // then reason.
        tap(change.findViewById(R.id.id_btnCommit));
        assertEquals(app.getString(R.string.ct_onChangeShiftSelectDateHint), ShadowToast.getTextOfLatestToast());
        tap(change.findViewById(R.id.id_rlAllDate));
        Activity dates = next(change);
        // The date screen lists today's duty. Picking it and returning the result fills the form's
        // date.
        row(list(dates, R.id.id_recycler, 1), today).performClick();
        returnResult(change, dates);
        tap(change.findViewById(R.id.id_btnCommit));
        assertEquals(app.getString(R.string.ct_onChangeShiftPeopleReplaceHint), ShadowToast.getTextOfLatestToast());
        tap(change.findViewById(R.id.id_rlAllReplaceName));
        Activity people = next(change);
        // There are two employees to choose from. The row's select button, not the row itself,
        // picks the replacement.
        row(list(people, R.id.id_recycler_employee, 2), "王强").findViewById(R.id.id_btnSelect).performClick();
        returnResult(change, people);
        tap(change.findViewById(R.id.id_btnCommit));
        assertEquals(app.getString(R.string.ct_onChangeShiftReasonHint), ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.id_editReason)).setText("家中有事");
        tap(change.findViewById(R.id.id_btnCommit));
        // Success shows a dialog, and the form keeps showing the chosen date and replacement.
        waitFor(() -> dialogText().contains(app.getString(R.string.ct_onChangeShiftSuccess)));
        assertEquals(today + " 王强", text(change, R.id.id_tvDate) + " " + text(change, R.id.id_tvReplaceName));
        // The other tab opens a wheel dialog. pick() with no values confirms it as it stands, and
        // the roster should then list the replacement.
        tap(roster.findViewById(R.id.id_tv_selected_one));
        pick();
        waitFor(() -> texts(roster.findViewById(R.id.id_recycler)).contains("王强"));
        // The reason is kept at the end of the change's remarks, after 换班原因：.
        assertTrue(server.db.table("dutyChanges").get(0).get("remarks").getAsString().endsWith("换班原因：家中有事"));
    }
}
