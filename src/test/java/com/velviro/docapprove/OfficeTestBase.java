/*
 * Holds the shared steps for the 云办公 screens under Robolectric. openOffice logs in and clicks the
 * dashboard cell of the main grid, and tapRow and openList go from dashboard rows into lists.
 * openItem and menu act on lists and details, and dialog, answer, toast and loaded wait for the
 * feedback those actions raise. Every helper that starts a screen takes it with next and then
 * calls loaded, so callers can read server results right away. row and called inspect the server's
 * db and its log of calls.
 */
package com.velviro.docapprove;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.StaffAppTestBase;
import com.velviro.base.CtMainActivity;
import com.velviro.common.view.CustomDialog;
import com.velviro.common.view.MainProgressDialog;
import com.velviro.docapprove.activity.DocApproveListActivity;
import com.velviro.docapprove.activity.DocApproveViewListActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the 云办公 jobs: the dashboard from the Index grid, its lists, menus and dialogs. */
public abstract class OfficeTestBase extends StaffAppTestBase {

    protected DocApproveViewListActivity openOffice() {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        GridView grid = (GridView) main.findViewById(R.id.index_gridView);
        // Cell 11 of the index grid opens the dashboard, and the same index is passed as both
        // position and id.
        grid.performItemClick(grid.getChildAt(11), 11, 11);
        DocApproveViewListActivity office = next(main);
        loaded();
        return office;
    }

    protected void tapRow(DocApproveViewListActivity office, int row) {
        settle();
        ListView lv = pullList(office, R.id.id_refresh_type_two_listview);
        // Uses the same offset as the dashboard row reader: row 0 is child 1, the first row after
        // the list's leading child.
        lv.performItemClick(lv.getChildAt(row + 1), row + 1, row + 1);
    }

    protected DocApproveListActivity openList(int row) {
        DocApproveViewListActivity office = openOffice();
        tapRow(office, row);
        DocApproveListActivity list = next(office);
        loaded();
        return list;
    }

    protected ListView items(Activity list) {
        return pullList(list, R.id.id_refresh_type_one_listview);
    }

    protected int itemCount(Activity list) {
        ListView lv = items(list);
        // Header and footer views are subtracted, so an empty list gives 0 and pull-to-refresh
        // decorations are never counted.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * T is inferred from the caller's assignment, so asking for the wrong activity type fails with
     * a ClassCastException at the call site.
     */
    protected <T extends Activity> T openItem(Activity list, int i) {
        settle();
        // Item i is child i + 1, and the row view itself is clicked rather than calling
        // performItemClick on the list.
        items(list).getChildAt(i + 1).performClick();
        T item = next(list);
        loaded();
        return item;
    }

    protected void menu(Activity a, int entry) {
        settle();
        // The right nav button opens the menu, then the entry is looked up through the activity
        // and clicked.
        a.findViewById(R.id.btn_nav_right).performClick();
        a.findViewById(entry).performClick();
    }

    /**
     * Searches depth first for a visible TextView whose whole text equals the given text. A hidden
     * view hides its whole subtree, and partial text never matches, so "金额：2000.0" does not match
     * "金额：2000.00".
     */
    protected boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        // The instanceof test in the loop condition makes a plain view end the search without a
        // cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    protected boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /**
     * Passes once no shown MainProgressDialog is still showing, so it returns at once when no
     * progress dialog ever appeared.
     */
    protected void loaded() {
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof MainProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    protected String dialog() {
        // Only the latest dialog is checked: an earlier CustomDialog that is still latest and
        // showing satisfies the wait immediately.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    protected void answer(int button) {
        settle();
        // Clicks the button in whichever dialog is latest, custom or not.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    protected String toast() {
        // The latest toast persists across actions, so a toast raised earlier in the test also
        // satisfies this wait.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected boolean called(String path) {
        // Does a substring search over the whole call log, so the path also matches inside query
        // strings such as "isLastflag=1".
        return server.calls.toString().contains(path);
    }

    protected JsonObject row(String table, String field, String value) {
        return server.db.find(table, field, value);
    }
}
