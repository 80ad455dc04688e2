/*
 * Checks the my-info screen, opened as item 0 of the my-self list. First it checks the employee's
 * name, phone, estate and company. Then it follows the avatar flow. The album reply (request 7)
 * must start a crop (request 8) of the same URI. A JPEG is written at the crop's EXTRA_OUTPUT path
 * and an empty RESULT_OK is returned. The upload must then store a URL naming that cropped file on
 * employee 1 and in the ChatUserPic preference.
 */
package com.velviro.myself;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenbevel.R;
import com.velviro.base.ScreenTestBase;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.myself.activity.MyUserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的信息 shows the employee and estate; a picked and cropped photo becomes the avatar. */
public class MyUserInfoTest extends ScreenTestBase {

    @Test
    public void pickedPhotoIsCroppedAndUploadedAsTheAvatar() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final MyUserInfoActivity info = openMySelf(loginToMain(DEVICE_CODE), 0);
        assertEquals("张伟", text(info, R.id.name_tv));
        assertEquals("13800000001", text(info, R.id.phone_tv));
        assertEquals("翠湖花园", text(info, R.id.jobs_tv));
        assertEquals("杭州翠湖物业服务有限公司", text(info, R.id.company_tv));
        tap(info.findViewById(R.id.head_image_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv));
        // The album pick is the request with code 7. Its reply carries a file URI to a cached
        // JPEG.
        ShadowActivity.IntentForResult pick = startedForResult(info, 7);
        File photo = jpeg(new File(app.getCacheDir(), "gallery.jpg"), false);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Returning the photo must start a crop request with code 8. Its data must be the same
        // photo URI, and its EXTRA_OUTPUT names where the crop goes.
        ShadowActivity.IntentForResult crop = startedForResult(info, 8);
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop's reply intent carries no data, so the file at EXTRA_OUTPUT must exist first.
        // The url check below shows the upload takes that file.
        jpeg(new File(out.getPath()), false);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The right nav text turning to 更改头像 marks the upload as finished.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "更改头像".equals(text(info, R.id.btn_nav_right_tv));
            }
        });
        String url = employee(1).get("headPicUrl").getAsString();
        // The stored URL must end with an underscore followed by the crop file's name, which shows
        // the cropped file was uploaded. The same URL must also be kept under ChatUserPic.
        assertTrue(url.endsWith("_" + new File(out.getPath()).getName()));
        assertEquals(url, PreferencesUtils.getString(app, "ChatUserPic"));
    }
}
