/*
 * Helpers shared by the meeting and message tests, built on StaffAppTestBase's login, fake server
 * and waitFor. They open a home-grid entry, wait for toasts and dialogs, pick wheel values, read
 * list rows and tap them. Rows are built fresh from the adapter rather than read from the laid-out
 * screen. tapForDialog repeats its click on a timer, and lastTap keeps the time of its last click.
 */
package com.velviro.message;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenbevel.R;
import com.velviro.StaffAppTestBase;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.bean.IndexViewBean;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the meeting and message tests: grid, taps, toasts, dialogs and pickers. */
public abstract class ScreenTestBase extends StaffAppTestBase {
    /**
     * Starts at construction, so tapForDialog's first click waits until more than 520 ms have
     * passed since then.
     */
    private long lastTap = System.currentTimeMillis();

    protected <T extends Activity> T openFromGrid(String name) {
        // Location and camera are granted and GPS is enabled before login, so screens that need a
        // position do not stop at a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CtMainActivity main = loginToMain(DEVICE_CODE);
        GridView grid = (GridView) main.findViewById(R.id.index_gridView);
        Adapter a = grid.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Entries are matched on the function name of the adapter's item, not on the text
            // shown in the view.
            if (name.equals(((IndexViewBean) a.getItem(i)).getFunctionName())) {
                grid.performItemClick(a.getView(i, null, grid), i, i);
                return next(main);
            }
        }
        // A name that is not in the grid fails the test here instead of returning null.
        throw new AssertionError("no grid item " + name);
    }

    protected void waitForToast(String text) {
        // Only the latest toast is compared, and it must match the whole text; an older matching
        // toast does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void waitForDialog(String text) {
        // Because contains is called on a list, one text view must hold exactly this text; for
        // example, the sign point dialog must match name, line break and code together.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(text));
    }

    private static List<String> texts(Dialog d) {
        List<String> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    protected void tapInDialog(String text) {
        ArrayList<View> views = new ArrayList<>();
        // The first view found is tapped; if none is found, get(0) throws and the test fails.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        tap(views.get(0));
    }

    protected void pick(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(d.getWindow().getDecorView(), NumberPicker.class);
        // Positions count from the wheel's minimum, so with a minimum of 0, pick(1) sets value 1,
        // and the dialog is then confirmed with 确定.
        wheel.setValue(wheel.getMinValue() + position);
        tapInDialog("确定");
    }

    /**
     * Walks depth-first in child order, so a Button, being a TextView, is collected too.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the last logged call containing path, or an empty string when there is none.
     */
    protected String lastCall(String path) {
        String last = "";
        for (String c : server.calls) {
            if (c.contains(path)) {
                last = c;
            }
        }
        return last;
    }

    /**
     * Rows lacking the text view are skipped, so the result can be shorter than the adapter's item
     * count.
     */
    protected static List<String> rows(View list, int textId) {
        List<String> out = new ArrayList<>();
        for (View row : rowViews(list)) {
            TextView t = (TextView) row.findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    protected void tapRow(View list, int position) {
        if (list instanceof RecyclerView) {
            tap(row((RecyclerView) list, position));
        } else {
            AbsListView lv = (AbsListView) list;
            // A ListView's header views come before the data, so the position is shifted by their
            // count.
            int p = position + (lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0);
            View row = lv.getAdapter().getView(p, null, lv);
            // A row that handles its own clicks gets the tap directly, and the item click is left
            // out.
            if (row.hasOnClickListeners()) {
                tap(row);
                return;
            }
            // Pending work is run and the click guards are reset first, so the item click is not
            // swallowed as a repeat.
            shadowOf(Looper.getMainLooper()).idle();
            resetClickGuards();
            lv.performItemClick(row, p, p);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static View row(RecyclerView rv, int position) {
        // Laying out at 4000 pixels high binds the holders for rows that fit; a position outside
        // that range gets no holder, and .itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void tapForDialog(View v) {
        // The dialog seen before the click is kept, so an old showing dialog cannot satisfy the
        // wait.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            // The click is repeated at most every 520 ms until a new showing dialog appears.
            if (System.currentTimeMillis() - lastTap > 520) {
                v.performClick();
                lastTap = System.currentTimeMillis();
            }
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing();
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> rowViews(View list) {
        List<View> out = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter a = ((RecyclerView) list).getAdapter();
            for (int i = 0; i < a.getItemCount(); i++) {
                // A fresh holder is created and bound for each position, so rows off screen are
                // read as well.
                RecyclerView.ViewHolder h = a.createViewHolder((RecyclerView) list, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                out.add(h.itemView);
            }
        } else {
            // A ListView with headers returns a wrapping adapter, so header views are included
            // here; rows() drops them when they lack the text view.
            Adapter a = ((AdapterView<?>) list).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                out.add(a.getView(i, null, (ViewGroup) list));
            }
        }
        return out;
    }
}
