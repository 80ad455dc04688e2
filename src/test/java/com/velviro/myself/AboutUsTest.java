/*
 * Checks the version check on the about screen against the versions table held by the test server.
 * When a stored version is newer than the installed one, the upgrade dialog appears. Its negative
 * button then opens the store link with ACTION_VIEW and finishes both the about screen and the
 * main screen. With no stored version, the check still reaches the server, but no dialog appears
 * once the reply has been handled.
 */
package com.velviro.myself;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ScreenTestBase;
import com.velviro.myself.activity.AboutUsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 关于我们 checks for a newer version; one found sends the user to the store and closes the app. */
public class AboutUsTest extends ScreenTestBase {

    @Test
    public void newerVersionLeadsToTheStoreAndClosesTheApp() {
        // Version 1.7.0 is above the installed 1.6.4 that is asserted below. That comparison is
        // what makes the upgrade dialog appear.
        JsonObject v = new JsonObject();
        v.addProperty("version", "1.7.0");
        v.addProperty("url", "http://a.app.qq.com/o/simple.jsp?pkgname=com.hz.gj");
        server.db.insert("versions", v);
        CtMainActivity main = loginToMain(DEVICE_CODE);
        AboutUsActivity about = openMySelf(main, 5);
        assertEquals("1.6.4", ((TextView) about.findViewById(R.id.vesion_code_tv)).getText().toString());
        tap(about.findViewById(R.id.check_version_rl));
        Dialog upgrade = waitDialog(app.getString(R.string.ct_new_version_hint));
        // In this dialog, the negative button is the one that starts the store intent and closes
        // the app.
        tap(upgrade.findViewById(R.id.negativeButton));
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.hz.gj", store.getDataString());
        assertTrue(about.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void currentVersionShowsNothing() {
        AboutUsActivity about = openMySelf(loginToMain(DEVICE_CODE), 5);
        tap(about.findViewById(R.id.check_version_rl));
        // Waiting for getLatestVersion in the call log ensures that the request was made. settle()
        // then lets its reply be handled, so the no-dialog assertion cannot pass merely because
        // nothing has run yet.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.calls.toString().contains("getLatestVersion");
            }
        });
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
