/*
 * Forces an expired session id and checks three things. The next request is refused, then a
 * device-code login follows, then the request is repeated, leaving a new session id. The paths
 * helper reduces the recorded server calls to their action names so the order can be checked
 * exactly.
 */
package com.velviro.base;

import android.content.Intent;

import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.myself.activity.MyUserInfoActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** A request refused with -1 for a dead session logs in again by device code and is sent once more. */
public class SessionTest extends ScreenTestBase {

    @Test
    public void deadSessionLogsInAgainAndRepeatsTheRequest() {
        loginToMain(DEVICE_CODE);
        final String url = "http://203.0.113.10:8080/YGJ/upload/head.jpg";
        employee(1).addProperty("headPicUrl", url);
        settle();
        // The session id is overwritten only after settle, so no login still in flight can replace
        // it.
        GlobalVariables.sessionID = "expired";
        // Clearing the log keeps only the calls caused by opening the user info screen.
        server.calls.clear();
        start(MyUserInfoActivity.class, new Intent(app, MyUserInfoActivity.class));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return url.equals(PreferencesUtils.getString(app, "ChatUserPic"));
            }
        });
        assertEquals(Arrays.asList("employeeAction!getHeadPicByMySelf.action", "employeeAction!employeeLogin.action",
                "employeeAction!getHeadPicByMySelf.action"), paths());
        assertNotEquals("expired", GlobalVariables.sessionID);
    }

    private List<String> paths() {
        List<String> out = new ArrayList<>();
        for (String call : server.calls) {
            if (call.contains(".action")) {
                // The regex drops a leading word such as the HTTP method with the /YGJ/ prefix,
                // and any query string. For example, "GET /YGJ/a.action?x=1" becomes "a.action".
                out.add(call.replaceAll("^\\w+ /YGJ/|\\?.*$", ""));
            }
        }
        return out;
    }
}
