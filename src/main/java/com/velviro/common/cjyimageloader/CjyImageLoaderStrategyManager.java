/*
 * Wraps Universal Image Loader behind a lazily created singleton. Callers build display options
 * with getDefaultOptions or getDefaultOptionsTwo, then pass them with a view and a URL to
 * showImage.
 */
package com.velviro.common.cjyimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenbevel.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片加载(ImageLoader)
 */
public class CjyImageLoaderStrategyManager {
    private static CjyImageLoaderStrategyManager instance;

    public static synchronized CjyImageLoaderStrategyManager newInstance() {
        if (instance == null) {
            instance = new CjyImageLoaderStrategyManager();
        }
        return instance;
    }

    /**
     * Delegates to the library's global ImageLoader, which must already be initialised with a
     * configuration, or the call fails.
     */
    public void showImage(ImageView imageView, String url, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * @param isCache        是否使用内存、磁盘缓存
     * @param defaultImgResId 加载中、空地址、失败时显示的图片
     */
    public static DisplayImageOptions getDefaultOptions(boolean isCache, int defaultImgResId) {
        // RGB_565 stores two bytes per pixel instead of four, so a 1000×1000 image needs about 2
        // MB rather than 4 MB but loses transparency. EXIF orientation is honoured when decoding.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImgResId)
                .showImageForEmptyUri(defaultImgResId)
                .showImageOnFail(defaultImgResId)
                .cacheInMemory(isCache)
                .cacheOnDisk(isCache)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions getDefaultOptionsTwo(boolean isCache) {
        return getDefaultOptions(isCache, R.drawable.default_icon);
    }
}
