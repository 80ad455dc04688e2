/*
 * Checks the two ways 远程监控 refuses access. If the estate's app config has monitor set to 0, the
 * screen opens, shows a notice with no menu rows, and finishes on 好的. If the logged-in employee
 * lacks authority GJ302, tapping the grid item only shows a permission dialog on the main screen.
 */
package com.velviro.remotemonitor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.fenbevel.R;
import com.google.gson.JsonPrimitive;
import com.velviro.base.CtMainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 远程监控 opens its menu only for an estate with monitoring, and only for a user with its key. */
public class RemoteMonitorTest extends GridTestBase {

    @Test
    public void estateWithoutMonitoringIsToldAndLeft() {
        // Setting monitor to 0 on compound 1's config turns the module off for this estate.
        server.db.find("appConfigs", "compoundsId", 1).addProperty("monitor", 0);
        Activity monitor = openGridItem(loginToMain(DEVICE_CODE), "远程监控");
        waitFor(() -> dialogText().contains(app.getString(R.string.ct_grid_monitorNotOpen)));
        // No menu rows may be shown behind the notice.
        assertEquals(0, ((RecyclerView) monitor.findViewById(R.id.idRecycler)).getChildCount());
        tapInDialog("好的");
        assertTrue(monitor.isFinishing());
    }

    @Test
    public void userWithoutTheModulesKeyIsRefused() {
        // Authority GJ302 is removed before login, so the login already carries the reduced
        // authorities.
        server.db.find("employees", "id", 1).getAsJsonArray("authorities").remove(new JsonPrimitive("GJ302"));
        CtMainActivity main = loginToMain(DEVICE_CODE);
        tapGridItem(main, "远程监控");
        assertTrue(dialogText().contains("您还没有此模块权限,需要向管理员申请后方可使用"));
        // The refusal stays on the main screen, and no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
