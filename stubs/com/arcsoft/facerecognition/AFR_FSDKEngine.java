// Stand-in for the ArcSoft face recognition engine (AFR_FSDKEngine, a native library): the feature of a
// face is the normalised luminance of a 16x16 grid over the face rectangle of an NV21 image, and the
// similarity of two features is their correlation (0..1).
package com.arcsoft.facerecognition;

import android.graphics.Rect;

public class AFR_FSDKEngine {
    public static final int CP_PAF_NV21 = 0x802;
    public static final int AFR_FOC_0 = 1;
    private static final int GRID = 16;

    /**
     * Always reports a fixed version text and level 1, not the version of the ArcSoft native
     * engine.
     */
    public AFR_FSDKError AFR_FSDK_GetVersion(AFR_FSDKVersion version) {
        version.mVersion = "stand-in luminance grid " + GRID + "x" + GRID;
        version.lFeatureLevel = 1;
        return new AFR_FSDKError(AFR_FSDKError.MOK);
    }

    /**
     * The ori argument is ignored here, whereas the ArcSoft engine uses it to read the face's
     * orientation.
     */
    public AFR_FSDKError AFR_FSDK_ExtractFRFeature(byte[] data, int width, int height, int format, Rect face,
                                                   int ori, AFR_FSDKFace feature) {
        if (data == null || format != CP_PAF_NV21 || data.length < width * height * 3 / 2 || face == null
                || face.left < 0 || face.top < 0 || face.right > width || face.bottom > height
                || face.width() < GRID || face.height() < GRID) {
            return new AFR_FSDKError(AFR_FSDKError.MERR_INVALID_PARAM);
        }
        double[] cells = new double[GRID * GRID];
        int[] counts = new int[GRID * GRID];
        for (int y = face.top; y < face.bottom; y++) {
            int row = (y - face.top) * GRID / face.height();
            for (int x = face.left; x < face.right; x++) {
                int cell = row * GRID + (x - face.left) * GRID / face.width();
                cells[cell] += data[y * width + x] & 0xff;
                counts[cell]++;
            }
        }
        double sum = 0, sq = 0;
        for (int i = 0; i < cells.length; i++) {
            cells[i] /= counts[i];
            sum += cells[i];
            sq += cells[i] * cells[i];
        }
        double mean = sum / cells.length;
        double std = Math.sqrt(Math.max(0, sq / cells.length - mean * mean));
        if (std < 2) {
            // a flat picture holds no face to recognise
            return new AFR_FSDKError(AFR_FSDKError.MERR_NO_FACE_FEATURE);
        }
        byte[] out = new byte[cells.length];
        for (int i = 0; i < cells.length; i++) {
            out[i] = (byte) Math.max(-127, Math.min(127, Math.round((cells[i] - mean) / std * 32)));
        }
        feature.setFeatureData(out);
        return new AFR_FSDKError(AFR_FSDKError.MOK);
    }

    public AFR_FSDKError AFR_FSDK_FacePairMatching(AFR_FSDKFace ref, AFR_FSDKFace input, AFR_FSDKMatching score) {
        byte[] a = ref.getFeatureData();
        byte[] b = input.getFeatureData();
        if (a == null || b == null || a.length != GRID * GRID || b.length != a.length) {
            return new AFR_FSDKError(AFR_FSDKError.MERR_INVALID_PARAM);
        }
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < a.length; i++) {
            ab += a[i] * b[i];
            aa += a[i] * a[i];
            bb += b[i] * b[i];
        }
        score.mScore = (aa == 0 || bb == 0) ? 0f : (float) Math.max(0, ab / Math.sqrt(aa * bb));
        return new AFR_FSDKError(AFR_FSDKError.MOK);
    }
}
