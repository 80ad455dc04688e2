package com.velviro.attendance;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenbevel.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velviro.StaffAppTestBase;
import com.velviro.base.CtMainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A phone with camera, storage, GPS at a fixed place and the permissions granted; helpers to act on the screens. */
public abstract class FieldTestBase extends StaffAppTestBase {

    @Before
    public void phone() {
        // Granted up front, so no permission request interrupts the screens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.13);
        here.setLatitude(30.27);
        // The app gets this fix from the last known location. The attendance address shows it as
        // "120.13,30.27".
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        allowCamera();
    }

    /** Logs in and taps the Index grid item at the position, following it to its screen. */
    protected <T extends Activity> T openFromIndex(int position) {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        ((GridView) main.findViewById(R.id.index_gridView)).performItemClick(null, position, position);
        return next(main);
    }

    /** Logs in, opens the 我的 tab and taps its grid item at the position, following it to its screen. */
    protected <T extends Activity> T openFromMyself(int position) {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        main.findViewById(R.id.id_rl_myself).performClick();
        // Lets the tab switch finish before its grid is clicked.
        settle();
        ((GridView) main.findViewById(R.id.myself_gridView)).performItemClick(null, position, position);
        return next(main);
    }

    /** Waits until the photo grid's adapter has the count of items and the grid has been told of them. */
    protected void waitForPhotos(GridView photos, int count) {
        // The grid's own count changes only after it has handled the adapter's change, which runs
        // on the main looper.
        waitFor(() -> photos.getAdapter().getCount() == count && photos.getCount() == count);
    }

    /** Turns the wheels of the showing picker to the values and confirms. */
    protected void pick(int... values) {
        settle();
        int i = 0;
        // Wheels are set in view order. Extra values are ignored, and wheels beyond the given
        // values keep theirs.
        for (View v : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (v instanceof NumberPicker && i < values.length) {
                ((NumberPicker) v).setValue(values[i++]);
            }
        }
        choose(app.getString(R.string.ct_ok));
    }

    /** Taps the button or text of the showing dialog that reads the text. */
    protected void choose(String text) {
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is not showing yields no views and so the error below. Only a text whose
        // click is handled counts.
        for (View v : d.isShowing() ? views(d.getWindow().getDecorView()) : new ArrayList<View>()) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.performClick()) {
                return;
            }
        }
        throw new AssertionError("no dialog showing " + text);
    }

    /** The texts of the latest dialog. */
    protected String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The list's row as its adapter makes it (after the list's header rows). */
    protected static View row(ListView list, int position) {
        // A fresh view from the adapter, not the child on screen. Header rows come before the data
        // rows.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    protected static String rowText(ListView list, int position) {
        return texts(row(list, position));
    }

    /** The number of the list's data rows. */
    protected static int rows(ListView list) {
        // A list without an adapter has no rows.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Drags the pull-to-refresh list up from its end and lets go, as a user loads more. */
    protected static void pullUp(Activity a, int id) {
        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(id);
        laidOut(a);
        ListView lv = p.getRefreshableView();
        // Scrolls a screen at a time to the last item, at most 50 times.
        for (int i = 0; i < 50 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            lv.scrollListBy(lv.getHeight());
        }
        long t = android.os.SystemClock.uptimeMillis();
        int[] at = new int[2], in = new int[2];
        p.getLocationInWindow(at);
        lv.getLocationInWindow(in);
        int y = in[1] - at[1] + lv.getHeight() / 2;
        // Down at mid-list, moves 50, 100 and 2000 px up, then up at the last point. Five events
        // in all, 20 ms apart, at x 500.
        int[] ys = {y, y - 50, y - 100, y - 2000};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 500, ys[Math.min(i, ys.length - 1)], 0));
        }
    }

    /** Lays the screen out at phone size, as a frame would. */
    protected static void laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact 1080 by 1920, so the measurement does not depend on content.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown texts under the view, one a line. */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (View v : views(root)) {
            if (v instanceof TextView) {
                sb.append(((TextView) v).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    /** The view and the views under it that are not hidden. */
    private static List<View> views(View v) {
        List<View> all = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with everything under it.
        if (v.getVisibility() == View.VISIBLE) {
            all.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all;
    }
}
