/*
 * Moves an account to a new device. A lost device code lands on login, and the right nav button
 * there opens the device-change screen. An SMS code is requested for the phone, and it must match
 * the stored captcha before the back end rebinds the employee to this device's Android id. The
 * second test checks the local refusals and a failed captcha request for an unknown phone.
 */
package com.velviro.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.fenbevel.R;
import com.velviro.base.ui.activity.UpdateDeviceCodeActivity;
import com.velviro.common.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The account moves to this device by phone and SMS code, then logs in. */
public class UpdateDeviceCodeTest extends ScreenTestBase {

    @Test
    public void captchaMustMatchThenTheNewDeviceLogsIn() {
        // The new device code is taken from ANDROID_ID, so setting it fixes the value the screen
        // sends.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-new-0002");
        Activity login = launchSplash("velviro-lost-0002");
        tap(login.findViewById(R.id.btn_nav_right));
        UpdateDeviceCodeActivity update = next(login);
        type((EditText) update.findViewById(R.id.register_edit), "13800000002");
        tap(update.findViewById(R.id.msg_verify_agin_layout));
        waitToast(R.string.ct_get_code_success);
        // The first captcha row is read straight from the server data so the right code can be
        // typed later.
        String captcha = server.db.table("captchas").get(0).get("captcha").getAsString();

        // Picks a four-digit code that always differs from the real one.
        type((EditText) update.findViewById(R.id.msg_verify_edit), captcha.equals("1234") ? "4321" : "1234");
        tap(update.findViewById(R.id.id_btn_update_code));
        // A mismatch is refused with the ct_code_is_four toast, and no updateDeviceCode call is
        // sent.
        assertEquals(app.getString(R.string.ct_code_is_four), ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.toString().contains("updateDeviceCode"));

        type((EditText) update.findViewById(R.id.msg_verify_edit), captcha);
        tap(update.findViewById(R.id.id_btn_update_code));
        Dialog done = waitDialog("更改设备成功,是否立即登录");
        assertEquals("android-new-0002", employee(2).get("code").getAsString());
        // Both the server record and the stored preference now hold the new id.
        assertEquals("android-new-0002", PreferencesUtils.getString(app, "jkey_phone_imei"));
        tap(done.findViewById(R.id.negativeButton));
        // Tapping the dialog's negative button leads on to the main screen.
        assertEquals(CtMainActivity.class, later(update).getClass());
    }

    @Test
    public void unknownPhoneGetsNoCaptcha() {
        UpdateDeviceCodeActivity update = start(UpdateDeviceCodeActivity.class, new Intent(app, UpdateDeviceCodeActivity.class));
        tap(update.findViewById(R.id.id_btn_update_code));
        assertEquals(app.getString(R.string.ct_phone_is_empty), ShadowToast.getTextOfLatestToast());
        type((EditText) update.findViewById(R.id.register_edit), "13900000009");
        tap(update.findViewById(R.id.id_btn_update_code));
        // With a phone but no code, the code check comes next. Phone 13900000009 matches no
        // employee, so the captcha request fails.
        assertEquals(app.getString(R.string.ct_code_is_empty), ShadowToast.getTextOfLatestToast());
        tap(update.findViewById(R.id.msg_verify_agin_layout));
        waitToast(R.string.ct_get_code_fail);
    }
}
