/*
 * Provides the navigation and input steps that all shop tests share, on top of the app login and
 * the `next`, `tap` and `waitFor` steps of `StaffAppTestBase`. The tests reach shop screens
 * through `openShops`, `openShop` or `openMySelf`. Rows are read through `row`, which lays out the
 * `RecyclerView` so that view holders exist. Dialogs and toasts are read from Robolectric's
 * shadows, taking the latest one, so each wait is meant for the dialog or toast that the step just
 * before caused.
 */
package com.velviro.shop;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.StaffAppTestBase;
import com.velviro.base.CtMainActivity;
import com.velviro.internalpurchase.activity.InternalPurchaseActivity;
import com.velviro.shop.activity.GoodsListActivity;
import com.velviro.shop.wiget.CjyAnimaShopButton;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Steps shared by the shop tests: the way in, taps, rows, toasts and dialogs. */
public abstract class ShopTestBase extends StaffAppTestBase {

    protected InternalPurchaseActivity openShops() {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        GridView grid = (GridView) main.findViewById(R.id.index_gridView);
        // Logs in, clicks grid position 14 on the main screen and waits until the shop list holds
        // at least one shop.
        grid.performItemClick(grid.getAdapter().getView(14, null, grid), 14, 14);
        InternalPurchaseActivity shops = next(main);
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.idRecycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return shops;
    }

    /**
     * Taps a shop row's `id_llOne` area, then waits until its goods have loaded.
     */
    protected GoodsListActivity openShop(int position) {
        InternalPurchaseActivity shops = openShops();
        tap(row(list(shops, R.id.idRecycler), position).findViewById(R.id.id_llOne));
        GoodsListActivity goods = next(shops);
        waitFor(() -> list(goods, R.id.id_recycler).getAdapter().getItemCount() > 0);
        return goods;
    }

    protected static void plus(GoodsListActivity goods, int position) {
        press(goods, position, true);
    }

    protected static void press(GoodsListActivity goods, int position, boolean add) {
        CjyAnimaShopButton b = (CjyAnimaShopButton) row(list(goods, R.id.id_recycler), position).findViewById(R.id.btnEle);
        // Only an `ACTION_UP` is sent, at half the button's height. Minus aims at the first
        // circle's centre, at one radius, and plus at the second circle's centre, at three radii
        // plus the gap. For example, radius 20 and gap 10 put minus at 20 and plus at 70 past the
        // left padding.
        float x = b.getPaddingLeft() + (add ? 3 * b.getRadius() + b.getGapBetweenCircle() : b.getRadius());
        long t = SystemClock.uptimeMillis();
        b.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, b.getHeight() / 2f, 0));
    }

    /**
     * Opens the "my" tab and clicks the given item of its grid. It returns whatever activity that
     * item started, cast to the caller's expected type.
     */
    protected <T extends Activity> T openMySelf(int item) {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        tap(main.findViewById(R.id.id_rl_myself));
        GridView grid = (GridView) main.findViewById(R.id.myself_gridView);
        grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
        return next(main);
    }

    protected static View row(RecyclerView list, int position) {
        // An unmeasured list has size 0, so 1080x1600 is used instead. The list is scrolled,
        // measured and laid out so that the holder for the position is bound. If it still isn't,
        // `findViewHolderForAdapterPosition` returns null, and reading `itemView` throws.
        int w = list.getWidth() > 0 ? list.getWidth() : 1080;
        int h = list.getHeight() > 0 ? list.getHeight() : 1600;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + w, list.getTop() + h);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls to the last row, then sends a drag from y 900 up to y 300 to the list's parent, to
     * trigger loading the next page.
     */
    protected static void pullUp(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    protected static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    protected void waitToast(int res) {
        String t = app.getString(res);
        // Matches against the latest toast only, so an older toast with the same text counts as
        // long as no newer toast has appeared.
        waitFor(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void waitDialog(String text) {
        // Waits until the latest dialog is showing and some view in its window shows the text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !find(ShadowDialog.getLatestDialog(), text).isEmpty());
    }

    protected void tapInDialog(String text) {
        waitDialog(text);
        List<View> views = find(ShadowDialog.getLatestDialog(), text);
        // When several views show the text, the last one found in the window's view tree is
        // tapped.
        tap(views.get(views.size() - 1));
    }

    protected void pick(int position) {
        NumberPicker wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // The wheel value is offset from the picker's minimum, so `position` counts from the first
        // entry. The choice is then confirmed with the dialog's 确定 button.
        wheel.setValue(wheel.getMinValue() + position);
        tapInDialog("确定");
    }

    private static List<View> find(Dialog d, String text) {
        ArrayList<View> views = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    protected JsonObject row(String table, String field, Object value) {
        // Locks on `server.db` so that the lookup does not overlap other code that synchronizes on
        // the same object.
        synchronized (server.db) {
            return server.db.find(table, field, value);
        }
    }
}
