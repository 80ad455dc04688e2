/*
 * Enrols and verifies faces with the recognition engine held by the application's FaceDB.
 * Enrolment decodes a chosen image through getPath and decodeImage, extracts a feature and posts
 * it as a FaceDataBean; addFace stores a feature under a user id. Verification adds a headless
 * DetectFragment that launches the camera, then compares the photo's feature with the bound user's
 * stored face. Both paths convert bitmaps to NV21 bytes before calling the engine.
 */
package com.velviro.common.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.arcsoft.facerecognition.AFR_FSDKEngine;
import com.arcsoft.facerecognition.AFR_FSDKError;
import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.arcsoft.facerecognition.AFR_FSDKMatching;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.face.FaceDB;
import com.velviro.face.bean.FaceDataBean;
import com.fenbevel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 人脸识别工具：注册人脸(EventBus FaceDataBean)、拍照验证人脸(成功 EventBus 82)
 */
public class FaceUtil {
    private static final String TAG = FaceUtil.class.getSimpleName();
    /**
     * Matching passes when the engine's similarity score is at least this value, so 0.6 passes and
     * 0.59 fails.
     */
    private static final float MATCH_SCORE = 0.6f;   //识别通过的相似度
    /**
     * Decoded images are shrunk by powers of two until their longer side is at most this many
     * pixels.
     */
    private static final int MAX_SIDE = 1280;        //解码图片的最大边长

    /**
     * 设备是否支持人脸识别(有摄像头)
     */
    public static boolean osIsSupprotFace(Activity activity) {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 当前用户是否已注册人脸
     */
    public static boolean isAuthFace(Activity activity) {
        UserBean userBean = CtUtil.getBindUserBean(activity);
        return userBean != null && BaseApplication.getInstance().mFaceDB.getFace(userBean.getId()) != null;
    }

    /**
     * 把用户的人脸加入本地人脸库
     */
    public static void addFace(Context context, String userId, AFR_FSDKFace face) {
        ((BaseApplication) context.getApplicationContext()).mFaceDB.addFace(userId, face);
    }

    /**
     * 从照片提取人脸特征，成功后发出 FaceDataBean
     */
    public static void startRegisterFace(Activity activity, Bitmap bmp, String imagePath) {
        // This method does not store the feature; addFace is the call that writes one into the
        // face database.
        AFR_FSDKFace face = extractFeature(BaseApplication.getInstance().mFaceDB.mFREngine, bmp);
        LogUtils.d(TAG, "注册人脸 " + imagePath + " 特征:" + (face != null));
        if (face == null) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_faceNotFound);
            return;
        }
        CtUtil.sendEventBusPost(new FaceDataBean(face.getFeatureData()));
    }

    /**
     * 打开摄像头拍照，与当前用户注册的人脸比对，通过后发出 EventBus 82
     */
    public static void startDetector(Activity activity, int camera) {
        Bundle args = new Bundle();
        args.putString("path", new File(activity.getExternalCacheDir(), "face_detect.jpg").getPath());
        args.putInt("camera", camera);
        DetectFragment fragment = new DetectFragment();
        fragment.setArguments(args);
        // The fragment has no view and is added by tag only. commitAllowingStateLoss avoids an
        // exception when the activity has already saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * 取得uri对应的图片文件路径，没有文件时把内容复制到缓存
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file: URIs already carry a path. Other URIs first try the media DATA column, then fall
        // back to copying the content into the cache.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "query path: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy always goes to the same cache file, so each call overwrites the previous copy.
        File copy = new File(context.getExternalCacheDir(), "face_register.jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            LogUtils.e(TAG, "copy image: " + e.getMessage());
            return null;
        }
    }

    /**
     * 按最大边长缩小解码图片
     */
    public static Bitmap decodeImage(String path) {
        if (path == null) {
            return null;
        }
        return ImageUtils.decodeSampled(path, MAX_SIDE);
    }

    /**
     * 以图片中央的正方形为人脸区域提取特征
     */
    private static AFR_FSDKFace extractFeature(AFR_FSDKEngine engine, Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        // Width and height are rounded down to even numbers, so 1281×961 becomes 1280×960. Every
        // 2×2 chroma block is then complete, and the buffer size w*h*3/2 is exact.
        int w = bmp.getWidth() & ~1;
        int h = bmp.getHeight() & ~1;
        int side = Math.min(w, h);
        // The centred square is used as the face rectangle. For 1280×960 the side is 960 and the
        // rectangle is (160, 0, 1120, 960), so the face must be near the centre.
        Rect rect = new Rect((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        AFR_FSDKFace face = new AFR_FSDKFace();
        AFR_FSDKError error = engine.AFR_FSDK_ExtractFRFeature(toNV21(bmp, w, h), w, h, AFR_FSDKEngine.CP_PAF_NV21,
                rect, AFR_FSDKEngine.AFR_FOC_0, face);
        return error.getCode() == AFR_FSDKError.MOK ? face : null;
    }

    private static byte[] toNV21(Bitmap bmp, int w, int h) {
        int[] argb = new int[w * h];
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        // The first w*h bytes are the luma plane, followed by interleaved chroma pairs, one pair
        // per 2×2 block. So 640×480 gives 460,800 bytes, with chroma starting at 307,200.
        byte[] yuv = new byte[w * h * 3 / 2];
        int uv = w * h;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                yuv[j * w + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma is sampled only at even rows and columns, taking the top-left pixel of
                // each 2×2 block rather than an average, and two bytes are written per block.
                if ((j & 1) == 0 && (i & 1) == 0) {
                    yuv[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    yuv[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }

    /**
     * 无界面的Fragment：启动相机拍照并接收结果，比对人脸
     */
    public static class DetectFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Launching the camera only when there is no saved state keeps a recreated fragment
            // from opening the camera a second time. The result comes back to this fragment under
            // request code 81.
            if (savedInstanceState == null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getArguments().getString("path"))));
                intent.putExtra("android.intent.extras.CAMERA_FACING", getArguments().getInt("camera"));
                startActivityForResult(intent, 81);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            // The fragment removes itself first, whatever the result, so a cancelled capture
            // leaves nothing behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            FaceDB faceDB = BaseApplication.getInstance().mFaceDB;
            UserBean userBean = CtUtil.getBindUserBean(activity);
            AFR_FSDKFace registered = userBean == null ? null : faceDB.getFace(userBean.getId());
            AFR_FSDKFace face = extractFeature(faceDB.mFREngine, decodeImage(getArguments().getString("path")));
            AFR_FSDKMatching matching = new AFR_FSDKMatching();
            // Verification ends in the failure toast when no user is bound, no face is registered,
            // no feature is found, the engine's matching returns an error, or the score is below
            // 0.6.
            if (registered != null && face != null
                    && faceDB.mFREngine.AFR_FSDK_FacePairMatching(registered, face, matching).getCode() == AFR_FSDKError.MOK) {
                LogUtils.d(TAG, "人脸相似度:" + matching.getScore());
                if (matching.getScore() >= MATCH_SCORE) {
                    CtUtil.sendEventBusPost(82);
                    return;
                }
            }
            ToastUtils.showOnceLongToast(activity, R.string.ct_faceDetectFail);
        }
    }
}
