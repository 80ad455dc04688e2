/*
 * Drives the registration screen. A new device code registers a phone number and ends on the main
 * screen. Empty and too-short phones are refused before any request, and so is an
 * already-registered device or phone. The register helper stores a device code in preferences
 * before starting the screen directly, so the screen registers under that code.
 */
package com.velviro.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenbevel.R;
import com.velviro.base.ui.activity.LoginActivity;
import com.velviro.base.ui.activity.RegisterActivity;
import com.velviro.common.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A new device registers with the employee's phone number and logs in. */
public class RegisterTest extends ScreenTestBase {

    @Test
    public void newDeviceRegistersByPhoneAndLandsOnMain() {
        // An unseeded device code makes the splash screen fall through to login.
        Activity login = launchSplash("velviro-new-0003");
        assertEquals(LoginActivity.class, login.getClass());
        tap(login.findViewById(R.id.goto_register_btn));
        RegisterActivity register = next(login);
        type((EditText) register.findViewById(R.id.register_edit), "13800000003");
        tap(register.findViewById(R.id.msg_verify_next_btn));
        waitToast(R.string.ct_register_success);
        // The later helper advances fake time until the register screen starts another screen,
        // which covers a delayed hop after the success toast.
        assertEquals(CtMainActivity.class, later(register).getClass());
        // Employee 3 starts with an empty code, as the second test shows. A successful
        // registration writes the new device code there.
        assertEquals("velviro-new-0003", employee(3).get("code").getAsString());
    }

    @Test
    public void phoneIsCheckedAndTakenDeviceOrPhoneIsRefused() {
        RegisterActivity register = register(DEVICE_CODE);
        EditText phone = (EditText) register.findViewById(R.id.register_edit);
        tap(register.findViewById(R.id.msg_verify_next_btn));
        assertEquals(app.getString(R.string.ct_phone_is_empty), ShadowToast.getTextOfLatestToast());
        type(phone, "1380");
        tap(register.findViewById(R.id.msg_verify_next_btn));
        assertEquals(app.getString(R.string.ct_phone_erro), ShadowToast.getTextOfLatestToast());
        // Both local checks must fail without sending any request: neither the empty input nor the
        // 4-digit input may reach employeeRegiste.
        assertFalse(server.calls.toString().contains("employeeRegiste"));
        type(phone, "13800000003");
        tap(register.findViewById(R.id.msg_verify_next_btn));
        // DEVICE_CODE already belongs to a registered employee, so even a free phone is refused on
        // this device.
        waitToast(R.string.ct_phonedevice_is_register);

        // The second case uses a fresh device but phone 13800000001, which is already taken.
        register = register("velviro-new-0001");
        type((EditText) register.findViewById(R.id.register_edit), "13800000001");
        tap(register.findViewById(R.id.msg_verify_next_btn));
        waitToast(R.string.ct_phone_is_register);
        // Neither refusal may write a code: employee 3 stays empty and employee 1 keeps its
        // device.
        assertEquals("", employee(3).get("code").getAsString());
        assertEquals(DEVICE_CODE, employee(1).get("code").getAsString());
    }

    private RegisterActivity register(String deviceCode) {
        PreferencesUtils.putString(app, "jkey_phone_imei", deviceCode);
        return start(RegisterActivity.class, new Intent(app, RegisterActivity.class));
    }
}
