/*
 * Requests Android runtime permissions for a few fixed groups and reports the outcome through
 * PermissionCallback. request first drops the permissions that are already granted. If none
 * remain, it calls onSuccessful at once. Otherwise it attaches a headless ResultFragment to the
 * host's support FragmentManager and asks the system through that fragment. The fragment passes
 * the system's answer back to onResult on whichever instance it last stored. The host activity
 * must be a FragmentActivity.
 */
package com.velviro.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请: 已有权限回调 onSuccessful; 被拒回调 onFailure; 被拒且不再询问时打开应用设置(requestCode 100)
 */
public class PermissionRequestUtil {
    private static final String FRAGMENT_TAG = "PermissionRequestUtil";
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] OTHER_TWO = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
    private static final String[] OTHER_THREE = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};

    private Activity activity;
    private PermissionCallback callback;

    public PermissionRequestUtil(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** 定位、相机 */
    public void requestOtherTwo() {
        request(OTHER_TWO);
    }

    /** 定位(精确、粗略)、相机 */
    public void requestOtherThree() {
        request(OTHER_THREE);
    }

    public void requestPermissionCAMERA() {
        request(CAMERA);
    }

    private void request(String[] permissions) {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            // Only the permissions still missing are asked for. For example, if location is
            // already granted, requestOtherTwo asks for the camera alone.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onSuccessful();
            return;
        }
        // The cast throws ClassCastException when the activity passed to the constructor is not a
        // FragmentActivity.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // Looking the fragment up by tag keeps one result fragment per activity. commitNow
        // attaches it synchronously, so the requestPermissions call below runs on a fragment that
        // is already attached.
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        // The shared fragment stores only one util. A later request from another instance
        // therefore also receives the results of any request still pending.
        fragment.util = this;
        // The fragment does not check request code 1; it forwards every result it receives.
        fragment.requestPermissions(denied.toArray(new String[denied.size()]), 1);
    }

    private void onResult(String[] permissions, int[] grantResults) {
        // The system returns empty arrays when the request is interrupted, and in that case
        // neither callback fires.
        if (grantResults.length == 0) {
            return;
        }
        // The first denied permission decides the outcome and the loop stops there. For example,
        // with location granted and camera denied, the camera denial alone chooses the branch.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // A rationale value of true means the user denied but can still be asked again, so
                // onFailure is called. False right after a denial means the user chose not to be
                // asked again. In that case the app details settings screen opens with request
                // code 100, and no callback fires; the host handles it in onActivityResult.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    callback.onFailure();
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 100);
                }
                return;
            }
        }
        // Reached only when every returned result is granted.
        callback.onSuccessful();
    }

    /** 接收权限申请结果 */
    public static class ResultFragment extends Fragment {
        /**
         * Package-private, and set by request just before it asks. A fragment restored by the
         * FragmentManager has no util until the next request, so results arriving before then are
         * dropped by the null check below.
         */
        PermissionRequestUtil util;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (util != null) {
                util.onResult(permissions, grantResults);
            }
        }
    }

    public interface PermissionCallback {
        void onSuccessful();

        void onFailure();
    }
}
