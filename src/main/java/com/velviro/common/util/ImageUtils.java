/*
 * Decodes images at reduced size and creates new photo files. The static drr and bmp collections
 * are shared by every caller, so a change made from one screen is seen by all.
 */
package com.velviro.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选择/拍摄的图片: drr 为图片路径(末尾可含占位 "add"), bmp 为路径对应的压缩图
 */
public class ImageUtils {
    public static List<String> drr = new ArrayList<String>();
    public static Map<String, Bitmap> bmp = new HashMap<String, Bitmap>();

    private static ImageUtils instance;

    public static synchronized ImageUtils getImageUtilsInstance() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    /** 按 1000 像素以内的尺寸解码图片, 失败返回 null */
    public Bitmap revitionImageSize(String path) {
        // Returns null for a blank path, or for one that is not an existing regular file, before
        // any decoding.
        if (StringUtils.isBlank(path) || !new File(path).isFile()) {
            return null;
        }
        return decodeSampled(path, 1000);
    }

    /** 按最大边长以 2 的幂缩小解码图片 */
    public static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions; the loop then doubles the sample size. A
        // 4000×3000 image with maxSide 1280 gets a sample size of 4 and decodes at 1000×750.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 在 SD 卡图片目录下新建一个 jpg 文件 */
    public static File createImageFile() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "velviro/photo");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // createTempFile adds a random suffix to the timestamp name, so two photos taken within
        // the same second still get distinct files.
        return File.createTempFile(name, ".jpg", dir);
    }
}
