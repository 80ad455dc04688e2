/*
 * Launches the app twice. As the seeded device it must reach the main screen, put the estate name
 * in the title and request the Bluetooth config. As an unknown device it must land on the login
 * screen.
 */
package com.velviro.base;

import android.app.Activity;
import android.widget.TextView;

import com.fenbevel.R;
import com.velviro.StaffAppTestBase;
import com.velviro.base.ui.activity.LoginActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher logs in by device code and lands on the main screen, or on the login screen. */
public class StartTest extends StaffAppTestBase {

    @Test
    public void seededDeviceLandsOnMainWithItsEstateInTheTitle() {
        final CtMainActivity main = loginToMain(DEVICE_CODE);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView title = (TextView) main.findViewById(R.id.sys_title_txt);
                // The estate name is appended after a '*' once it loads, so the wait keys on that
                // character rather than on the full text.
                return title != null && title.getText().toString().contains("*");
            }
        });
        TextView title = (TextView) main.findViewById(R.id.sys_title_txt);
        assertEquals(main.getString(R.string.app_name) + "*翠湖花园", title.getText().toString());
        // The Bluetooth config request must be among the recorded server calls after landing.
        assertTrue(server.calls.toString().contains("selectBluetoothConfig"));
    }

    @Test
    public void unknownDeviceLandsOnLogin() {
        Activity next = launchSplash("unknown-device");
        assertEquals(LoginActivity.class, next.getClass());
    }
}
