/*
 * Makes employee 1 work in two estates and checks the binding screen: picking an estate stores it,
 * asks for the latest version with that estate's id, and shows the estate's name in the main
 * title. Without a binding, modules from either grid show a hint dialog that can lead to the
 * binding screen.
 */
package com.velviro.base;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevel.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velviro.base.ui.activity.BindCompoundsListActivity;
import com.velviro.common.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An employee of two estates picks the estate to work in; unbound, the estate's modules are closed. */
public class BindCompoundsTest extends ScreenTestBase {

    /**
     * Adds a second estate with id 2 and lists both ids on employee 1, so the binding screen has
     * two rows.
     */
    @Before
    public void secondEstate() {
        JsonObject c = new JsonObject();
        c.addProperty("id", 2);
        c.addProperty("name", "翠湖花园二期");
        c.addProperty("address", "杭州市西湖区文三路200号");
        server.db.insert("compounds", c);
        JsonArray ids = new JsonArray();
        ids.add(1);
        ids.add(2);
        employee(1).add("compoundsIds", ids);
    }

    @Test
    public void pickedEstateIsBoundAndItsVersionChecked() {
        final CtMainActivity main = loginToMain(DEVICE_CODE);
        tap(main.findViewById(R.id.id_rl_myself));
        tap(main.findViewById(R.id.btn_nav_right));
        BindCompoundsListActivity bind = next(main);
        final ListView list = (ListView) bind.findViewById(R.id.bing_compound_listView);
        assertEquals(2, list.getAdapter().getCount());
        tap(row(list, 1));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The [^}]* keeps compoundsId=2 before the next closing brace after
                // getLatestVersion.action, so it must belong to that same call's text.
                return server.calls.toString().matches(".*getLatestVersion.action[^}]*compoundsId=2.*");
            }
        });
        // After tapping row 1, the preference holds 1.
        assertEquals(1, PreferencesUtils.getInt(app, "jkey_current_bindcompounds", -1));
        assertEquals(app.getString(R.string.ct_hasbing_text), ((TextView) row(list, 1).findViewById(R.id.isbind_tv)).getText().toString());
        tap(main.findViewById(R.id.id_rl_index));
        shadowOf(Looper.getMainLooper()).idle();
        // The title joins the app name and the bound estate's name with an asterisk.
        assertEquals(main.getString(R.string.app_name) + "*翠湖花园二期", ((TextView) main.findViewById(R.id.sys_title_txt)).getText().toString());
    }

    @Test
    public void unboundEstateClosesTheModulesAndLeadsToBinding() {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        GridView index = (GridView) main.findViewById(R.id.index_gridView);
        // Position 2 of the index grid, tapped before any estate is bound.
        index.performItemClick(null, 2, 2);
        String hint = app.getString(R.string.ct_is_not_bind_compounds_hint);
        tap(waitDialog(hint).findViewById(R.id.negativeButton));
        tap(main.findViewById(R.id.id_rl_myself));
        shadowOf(Looper.getMainLooper()).idle();
        GridView myself = (GridView) main.findViewById(R.id.myself_gridView);
        myself.performItemClick(null, 0, 0);
        Dialog dialog = waitDialog(hint);
        // While the hint dialog is showing, no screen has been started yet.
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
        tap(dialog.findViewById(R.id.positiveButton));
        assertEquals(BindCompoundsListActivity.class, next(main).getClass());
    }

    /**
     * Returns the row the list has on screen: the looper is idled so pending layout runs, then the
     * adapter position is shifted by the first visible position. Android gives null when that row
     * is not among the children.
     */
    private static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
