/*
 * Gives the task tests their ways into the screens. Each starts from a fresh login and builds on
 * the one before: openTaskTab opens the tab list, openRow opens a row's ticket list, and
 * openDetail opens one ticket. main holds the main activity of the latest login, and later steps
 * and assertions reuse it. The other helpers read records from server.db, look inside the newest
 * dialog, and simulate a pull-up gesture or a photo taken through a grid.
 */
package com.velviro.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.StaffAppTestBase;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.bean.TaskViewBean;
import com.velviro.task.activity.TaskDetailActivity;
import com.velviro.task.activity.TaskListActivity;

import org.robolectric.shadows.ShadowDialog;

/** Ways into the ticket screens as the user goes: the 工单 tab, its rows, the list rows. */
public abstract class TaskTestBase extends StaffAppTestBase {
    protected CtMainActivity main;

    protected ListView openTaskTab() {
        main = loginToMain(DEVICE_CODE);
        main.findViewById(R.id.id_rl_task).performClick();
        final ListView lv = (ListView) main.findViewById(R.id.ct_task_lv);
        // Waits until the tab list is enabled, which these tests treat as the counts having
        // arrived; a failed count keeps it disabled.
        waitFor(lv::isEnabled);
        return lv;
    }

    protected String count(ListView lv, int i) {
        // Reads the count text from row i's adapter item rather than from a child view, so rows
        // that are off screen can be read too.
        return ((TaskViewBean) lv.getAdapter().getItem(i)).getNum();
    }

    protected TaskListActivity openRow(int i, int tickets) {
        ListView lv = openTaskTab();
        // The row view is built through the adapter without a convertView, so the click works for
        // any index, on screen or not.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        TaskListActivity list = next(main);
        ListView rows = rows(list);
        // The pull list holds two cells besides the tickets, hence tickets + 2; also requiring
        // page=1 in server.calls ensures the first page request was sent.
        waitFor(() -> rows.getAdapter().getCount() == tickets + 2 && server.calls.toString().contains("page=1"));
        settle();
        return list;
    }

    protected static ListView rows(Activity list) {
        return pullList(list, R.id.pull_to_refresh_listview);
    }

    /**
     * Only laid-out children are searched, so callers settle first; a code not found fails with an
     * AssertionError.
     */
    protected static View row(ListView rows, String code) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.task_num_tv);
            if (t != null && code.equals(t.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + code);
    }

    protected TaskDetailActivity openDetail(int i, int tickets, String code) {
        TaskListActivity list = openRow(i, tickets);
        row(rows(list), code).performClick();
        return next(list);
    }

    /**
     * Returns the database record itself; the tests edit the returned object to change what later
     * server responses contain.
     */
    protected JsonObject ticket(int id) {
        return server.db.find("tickets", "id", id);
    }

    /**
     * True only while the newest dialog is still showing and some view inside it carries the text;
     * older dialogs are not searched.
     */
    protected static boolean dialogSays(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
    }

    /**
     * Scrolls so the last ticket is in view, then sends a down at the list's centre. Ten moves
     * follow, each 40 px higher than the last, then an up 400 px above the start: the upward drag
     * the tests use to load the next page.
     */
    protected void pullUp(Activity list) {
        ListView rows = rows(list);
        rows.setSelection(rows.getAdapter().getCount() - 2);
        settle();
        View v = list.findViewById(R.id.pull_to_refresh_listview);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /**
     * The last grid cell is the add cell; tapping it opens a dialog whose camera entry is chosen,
     * and photographed(a) delivers the picture. The wait ends once that cell is no longer the add
     * string and the grid shows every adapter item.
     */
    protected void takePhoto(Activity a, GridView grid) throws Exception {
        allowCamera();
        int before = grid.getAdapter().getCount();
        settle();
        grid.performItemClick(grid.getChildAt(before - 1), before - 1, before - 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.carema_tv));
        photographed(a);
        waitFor(() -> !"add".equals(grid.getAdapter().getItem(before - 1)) && grid.getCount() == grid.getAdapter().getCount());
    }
}
