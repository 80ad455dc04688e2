/*
 * Seeds evaluations for point 1: three this month with levels 1, 1 and 3, and one last month with
 * level 2. The test then opens the point's log from the 保洁评价 monitor item and checks this month's
 * totals of 2 satisfied, 0 normal and 1 dissatisfied. Picking last month gives 0, 1 and 0, with a
 * subtitle of that month and the point name.
 */
package com.velviro.evaluatecleaing;

import android.app.Activity;

import com.fenbevel.R;
import com.velviro.remotemonitor.GridTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** A cleaning-evaluation point's satisfaction totals and days for this month and a picked one. */
public class CleanPointTest extends GridTestBase {

    private void evaluate(Calendar day, int level) {
        // Each evaluation falls at 10:00:00 on the given day, and its level sets the bucket: 1
        // counts as satisfied, 2 as normal, 3 as dissatisfied.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 10:00:00";
        server.db.insert("evaluations", json("{evaluatePointId:1,time:'" + time + "',level:" + level + "}"));
    }

    @Test
    public void pointShowsTheMonthsSatisfactionAndAnotherMonthOnPick() {
        // Clearing the table first means only these four rows feed the totals.
        server.db.table("evaluations").clear();
        Calendar now = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        // Calendar.add rolls the year back as well in January, so the month picked later is valid.
        before.add(Calendar.MONTH, -1);
        evaluate(now, 1);
        evaluate(now, 1);
        evaluate(now, 3);
        evaluate(before, 2);
        Activity points = openMonitorItem("保洁评价");
        row(list(points, R.id.id_recycler, 2), "1号楼大堂").performClick();
        Activity log = next(points);
        waitFor(() -> texts(log.findViewById(R.id.id_recycler)).contains("满意:2|一般:0|不满意:1|"));
        assertEquals("2 0 1", text(log, R.id.id_tvSatisfactionNum) + " " + text(log, R.id.id_tvNormalNum) + " " + text(log, R.id.id_tvDissatisfactionNum));
        tap(log.findViewById(R.id.btn_nav_right));
        // Calendar.MONTH is zero-based, hence the + 1 for the picker.
        pick(before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1);
        waitFor(() -> text(log, R.id.id_tvNormalNum).equals("1"));
        assertEquals("0 1 0", text(log, R.id.id_tvSatisfactionNum) + " " + text(log, R.id.id_tvNormalNum) + " " + text(log, R.id.id_tvDissatisfactionNum));
        // The subtitle reads "yyyy-MM * point name" for the picked month.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(before.getTime()) + " * 1号楼大堂", text(log, R.id.id_subHint));
    }
}
