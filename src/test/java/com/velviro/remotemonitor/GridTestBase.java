/*
 * Shared helpers for screens reached from the main grid. The helpers tap a grid item by its
 * function name, open the 远程监控 menu and then one of its rows, find RecyclerView rows by visible
 * text, and read or drive the latest dialog's text, buttons and NumberPicker wheels. texts() is
 * what row(), dialogText() and the tests' contains checks all match against. It flattens visible
 * TextViews into a string of texts, each followed by '|'. The dialog helpers all use
 * ShadowDialog.getLatestDialog, so they act on whichever dialog opened last.
 */
package com.velviro.remotemonitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.StaffAppTestBase;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.bean.IndexViewBean;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the tests of the grid's screens and of those reached through 远程监控. */
public abstract class GridTestBase extends StaffAppTestBase {

    protected Activity openGridItem(CtMainActivity main, String name) {
        tapGridItem(main, name);
        return next(main);
    }

    /**
     * Clicks every item whose function name matches, passing the index as both position and id. A
     * name with no match clicks nothing and throws nothing.
     */
    protected static void tapGridItem(CtMainActivity main, String name) {
        GridView grid = (GridView) main.findViewById(R.id.index_gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((IndexViewBean) grid.getAdapter().getItem(i)).getFunctionName())) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    /**
     * Logs in and opens 远程监控. It then waits for a set adapter with three menu rows before clicking
     * the named row, since the adapter may still be null when the wait starts.
     */
    protected Activity openMonitorItem(String name) {
        Activity monitor = openGridItem(loginToMain(DEVICE_CODE), "远程监控");
        RecyclerView menu = (RecyclerView) monitor.findViewById(R.id.idRecycler);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 3);
        row(menu, name).performClick();
        return next(monitor);
    }

    protected View row(RecyclerView list, String text) {
        // A RecyclerView only creates row views when laid out, so it is measured and laid out at
        // 1080×1920 before its children are searched. Rows beyond that area are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The error includes the texts of the whole list to show what was there.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /**
     * Waits until the adapter reports exactly the given number of rows.
     */
    protected RecyclerView list(Activity a, int id, int rows) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * For example, a visible row holding TextViews "A" and "B" gives "A|B|". A view that is not
     * VISIBLE adds nothing, and neither does its whole subtree.
     */
    protected static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.append(((TextView) v).getText()).append('|');
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or the latest one is no longer showing,
        // so contains checks fail instead of throwing.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    protected void tapInDialog(String label) {
        // settle() first so that a dialog raised by pending work has become the latest one.
        settle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
    }

    /**
     * Sets the first values.length wheels in tree order, then confirms with 确定. With no values it
     * only confirms, and more values than wheels throws.
     */
    protected void pick(int... values) {
        List<NumberPicker> wheels = wheels();
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tapInDialog("确定");
    }

    protected static List<NumberPicker> wheels() {
        List<NumberPicker> out = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    /**
     * Depth-first, with a parent before its children, so wheels() returns pickers in view-tree
     * order.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * JsonParser is lenient, so test data may use unquoted keys and single quotes.
     */
    protected static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /**
     * Enables GPS and gives it a last known fix stamped with the current time. Other providers
     * keep their existing state.
     */
    protected void locateAt(double longitude, double latitude) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(longitude);
        l.setLatitude(latitude);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }
}
