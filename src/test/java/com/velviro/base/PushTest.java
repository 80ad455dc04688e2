/*
 * Starts the core service and checks that it stores a push client id, which login must then send
 * to the employee record. A pushed message is spoken while the voice preference is on and stays
 * silent after it is switched off. The push helper broadcasts a payload with the SDK action, then
 * drains the main looper so the receiver runs before the assertions.
 */
package com.velviro.base;

import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.velviro.base.service.CtCoreService;
import com.velviro.common.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The push service's client id is kept and sent at login; a pushed message is read out while the voice switch is on. */
public class PushTest extends ScreenTestBase {

    @Test
    public void clientIdIsKeptAndMessagesAreReadOutOnlyWithTheSwitchOn() {
        ServiceController<CtCoreService> service = Robolectric.buildService(CtCoreService.class).create();
        try {
            // Idling the main looper lets the service's queued start-up work store the client id
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            final String clientId = PreferencesUtils.getString(app, "jkey_client_id", "");
            assertFalse(clientId.isEmpty());
            loginToMain(DEVICE_CODE);
            // Login sends the client id asynchronously, so the test polls employee 1's stored
            // record until it matches.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return clientId.equals(employee(1).get("clientId").getAsString());
                }
            });

            push("{\"title\":\"新工单\",\"context\":\"3号楼电梯报修，请尽快处理\"}");
            ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            // Only the payload's context field is spoken, not its title.
            assertEquals(Collections.singletonList("3号楼电梯报修，请尽快处理"), tts.getSpokenTextList());
            // With the switch off, the spoken list must still hold only the first message after
            // the second push.
            PreferencesUtils.putBoolean(app, "jkey_slidesSwitch_isOpen", false);
            push("{\"title\":\"通知\",\"context\":\"明早九点开会\"}");
            assertEquals(Collections.singletonList("3号楼电梯报修，请尽快处理"), tts.getSpokenTextList());
        } finally {
            // Destroying the service in finally stops it even when an assertion fails, so it is
            // not left running.
            service.destroy();
        }
    }

    private void push(String payload) {
        // The broadcast is limited to the app's own package and carries the payload as UTF-8
        // bytes, so the Chinese text arrives intact.
        app.sendBroadcast(new Intent(PushManager.ACTION).setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
