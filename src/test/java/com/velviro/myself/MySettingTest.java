/*
 * Exercises the setting screen, opened as item 4 of the my-self list, with the camera feature set
 * before login. Face registration goes through pickFace: tapping the row, choosing the album
 * option, and feeding a JPEG back as the activity result. Success must reach two places: employee
 * 1 on the server and the local face store. The refusal cases are no camera, no face found, and a
 * face already stored. The last test shows four things: the voice switch is stored in preferences,
 * the scan time reaches a static config, and the chat and address rows open their screens.
 */
package com.velviro.myself;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.fenbevel.R;
import com.velviro.base.BaseApplication;
import com.velviro.base.ScreenTestBase;
import com.velviro.common.config.AppConfig;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.myself.activity.CtEmContactActivity;
import com.velviro.myself.activity.CtEmSettingActivity;
import com.velviro.myself.activity.MySettingActivity;
import com.velviro.shop.activity.ConsigneeInfoManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Face registration and settings (voice switch, scan time, chat settings, addresses) of 设置. */
public class MySettingTest extends ScreenTestBase {

    /**
     * The scan-time test writes 9000 into this static field. Resetting it to 5000 after every test
     * keeps that value from leaking into later tests in the same JVM.
     */
    @After
    public void defaultScanTime() {
        AppConfig.BLUETOOTH_SE_LECAN_DEFAYLTTIME = 5000;
    }

    @Test
    public void faceFromTheAlbumIsRegisteredOnTheServerAndOnTheDevice() throws Exception {
        MySettingActivity setting = openSetting(true);
        assertEquals(app.getString(R.string.ct_setting_faceAuthHintText), text(setting, R.id.id_tv_authInfo));
        // In these tests, jpeg(..., false) yields a photo that registers. The true variant in the
        // next test yields ct_faceNotFound instead.
        pickFace(setting, jpeg(new File(app.getCacheDir(), "face.jpg"), false));
        waitToast(R.string.ct_faceAuthSuccess);
        // The face must land in two places: employee 1's faceData on the server and the local face
        // store under key "1".
        assertFalse(employee(1).get("faceData").getAsString().isEmpty());
        assertNotNull(BaseApplication.getInstance().mFaceDB.getFace("1"));
        assertEquals(app.getString(R.string.ct_setting_faceAuthHasText), text(setting, R.id.id_tv_authInfo));
    }

    @Test
    public void faceNeedsACameraAFaceAndIsRegisteredOnce() throws Exception {
        MySettingActivity setting = openSetting(false);
        // Without the camera feature, tapping the face row must show the not-supported dialog
        // instead of the photo choices.
        tap(setting.findViewById(R.id.id_rlFaceAuth));
        waitDialog(app.getString(R.string.ct_faceOsIsNotSupport));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The camera is now enabled, so the tap reaches the picker. The photo returned here
        // contains no detectable face.
        pickFace(setting, jpeg(new File(app.getCacheDir(), "wall.jpg"), true));
        assertEquals(app.getString(R.string.ct_faceNotFound), ShadowToast.getTextOfLatestToast());
        settle();
        // settle() lets any late request run before the call log is read. No updateFaceData call
        // may be made when no face was found.
        assertFalse(server.calls.toString().contains("updateFaceData"));

        // Any entry stored locally under "1" makes the row refuse a second registration with
        // ct_faceAuthHas.
        BaseApplication.getInstance().mFaceDB.addFace("1", new AFR_FSDKFace(new byte[256]));
        tap(setting.findViewById(R.id.id_rlFaceAuth));
        assertEquals(app.getString(R.string.ct_faceAuthHas), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsKeepVoiceAndScanTimeAndLeadToChatAndAddresses() {
        MySettingActivity setting = openSetting(false);
        tap(setting.findViewById(R.id.id_img_voicePlay));
        // The preference is read with a default of true. A false result therefore proves that the
        // tap wrote false.
        assertFalse(PreferencesUtils.getBoolean(app, "jkey_slidesSwitch_isOpen", true));

        tap(setting.findViewById(R.id.id_rlBluetooth));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = notNull(find(picker.getWindow().getDecorView(), NumberPicker.class));
        // Setting wheel index 2 and confirming must give "9s" on the label and 9000 in AppConfig.
        // So the choice has to reach the static config, not only the view.
        wheel.setValue(2);
        tapText(picker, "确定");
        assertEquals("9s", ((TextView) setting.findViewById(R.id.idImgBluetoothTime)).getText().toString());
        assertEquals(9000, AppConfig.BLUETOOTH_SE_LECAN_DEFAYLTTIME);

        tap(setting.findViewById(R.id.id_rel_em_settingAll));
        CtEmSettingActivity chat = next(setting);
        // The chat settings show the logged-in user's id "1" formatted into em_setting_account.
        assertEquals(app.getString(R.string.em_setting_account, "1"), ((TextView) chat.findViewById(R.id.em_tv_setting_account)).getText().toString());
        tap(chat.findViewById(R.id.em_tv_setting_contacts));
        assertEquals(CtEmContactActivity.class, next(chat).getClass());

        tap(setting.findViewById(R.id.id_rl_consigneeManager));
        assertEquals(ConsigneeInfoManagerActivity.class, next(setting).getClass());
    }

    /**
     * The camera feature is set before login so that the setting screen already sees it when it
     * opens. Index 4 of the my-self list leads to this screen.
     */
    private MySettingActivity openSetting(boolean camera) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
        return openMySelf(loginToMain(DEVICE_CODE), 4);
    }

    /**
     * Taps the face row and chooses the album option in the dialog. It then returns the photo's
     * file URI as RESULT_OK data to the request with code 7 that the tap started, which is what
     * the album would do.
     */
    private void pickFace(MySettingActivity setting, File photo) {
        tap(setting.findViewById(R.id.id_rlFaceAuth));
        tapText(ShadowDialog.getLatestDialog(), app.getString(R.string.photo_two_text));
        shadowOf(setting).receiveResult(startedForResult(setting, 7).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
