/*
 * Shows a swipeable pager of images in one of two modes, chosen by the "isEdit" intent extra. In
 * edit mode the pages come from the shared ImageUtils.drr list, with bitmaps taken from
 * ImageUtils.bmp, and the delete button removes the current entry from both. Otherwise the pages
 * load URLs from the "imageUrlList" extra through the image loader and show a progress spinner. An
 * "add" entry in drr is removed on entry, and one is added back when leaving by the back image or
 * the back key if one was removed or any deletion happened. A "current/total" title is refreshed
 * on page change and after a delete.
 */
package com.velviro.base.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.ImageUtils;
import com.velviro.common.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenbevel.R;

import java.util.ArrayList;

public class ImageViewPagerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ImageViewPagerActivity.class.getSimpleName();
    @Bind(R.id.id_tv_change_head) TextView idTvChangeHead;
    @Bind(R.id.id_pager) ViewPager idPager;
    @Bind(R.id.id_img_back) ImageView idImgBack;
    @Bind(R.id.id_tv_title_photo_number) TextView idTvTitlePhotoNumber;
    @Bind(R.id.id_img_delete) ImageView idImgDelete;

    /**
     * Holds this activity so the inner adapter and the loading listener can use it as a Context.
     */
    private ImageViewPagerActivity activity;
    private ImagePagerAdapter adapter;
    /**
     * Used only in view mode, where init fills it from the intent extra.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Set once in init. It selects the data source for getCount, instantiateItem and the title
     * text.
     */
    private boolean isEdit;
    /**
     * True when drr held "add" and init removed it, so leaving must put it back.
     */
    private boolean addMarked;
    /**
     * Set by any delete click. Leaving then adds "add" to drr even when addMarked is false.
     */
    private boolean deleted;

    // [Method] ===========================================================================

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_img_viewpager);
        activity = this;
        // Must run before init, which reads idPager and idTvTitlePhotoNumber.
        ButterKnife.bind(this);
        findViewById();
        setListener();
        init();
    }

    @Override protected void findViewById() {
    }

    @Override protected void setListener() {
    }

    @Override protected void init() {
        Intent intent = getIntent();
        // Zero-based index of the page to open first; it defaults to the first page.
        int position = intent.getIntExtra("position", 0);
        isEdit = intent.getBooleanExtra("isEdit", false);
        if (isEdit) {
            // Removing "add" before counting keeps it out of the page count and the title. For
            // example, drr ["a","b","add"] with position 1 shows "2/2".
            if (ImageUtils.drr.contains("add")) {
                addMarked = true;
                ImageUtils.drr.remove("add");
            }
            idTvTitlePhotoNumber.setText((position + 1) + "/" + ImageUtils.drr.size());
            adapter = new ImagePagerAdapter();
            idPager.setAdapter(adapter);
            // Called after setAdapter so the pager has a count to place the position against.
            idPager.setCurrentItem(position);
            idPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int i, float v, int i1) {
                }

                @Override public void onPageSelected(int position) {
                    // Skips the title update while drr is empty.
                    if (ImageUtils.drr.size() > 0) {
                        idTvTitlePhotoNumber.setText((position + 1) + "/" + ImageUtils.drr.size());
                    }
                }

                @Override public void onPageScrollStateChanged(int i) {
                }
            });
        } else {
            idImgDelete.setVisibility(View.GONE);
            // The caller must supply "imageUrlList" in this mode; addAll on a null list throws
            // NullPointerException.
            ArrayList<String> arrayList = intent.getStringArrayListExtra("imageUrlList");
            imageUrls.clear();
            imageUrls.addAll(arrayList);
            idTvTitlePhotoNumber.setText((position + 1) + "/" + imageUrls.size());
            adapter = new ImagePagerAdapter();
            idPager.setAdapter(adapter);
            idPager.setCurrentItem(position);
            idPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int i, float v, int i1) {
                }

                @Override public void onPageSelected(int position) {
                    if (isEdit) {
                        idTvTitlePhotoNumber.setText((position + 1) + "/" + ImageUtils.drr.size());
                    } else {
                        idTvTitlePhotoNumber.setText((position + 1) + "/" + imageUrls.size());
                    }
                }

                @Override public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override @OnClick({ R.id.id_img_back, R.id.id_img_delete, R.id.id_tv_change_head })
    public void onClick(View view) {
        // The click is ignored when CtUtil.isFastDoubleClick reports it as a repeat.
        if (!CtUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.id_img_back:
                    // Restores the "add" entry before the screen closes, as onBackPressed does.
                    if (addMarked || deleted) {
                        ImageUtils.drr.add("add");
                    }
                    ActivityCollector.newInStance().finishActivity();
                    break;
                case R.id.id_img_delete:
                    deleted = true;
                    // The current page index picks both the drr entry and the bmp key. The url is
                    // read before remove(int) shifts the list.
                    int mPosition = idPager.getCurrentItem();
                    String url = ImageUtils.drr.get(mPosition);
                    ImageUtils.drr.remove(mPosition);
                    ImageUtils.bmp.remove(url);
                    // Posted before the empty check, so it is sent even when the screen then
                    // closes.
                    CtUtil.sendEventBusPost(20);
                    // Deleting the last image leaves drr empty. "add" is put back here directly
                    // and the screen closes, so no page is rebuilt against an empty list.
                    if (ImageUtils.drr.size() == 0) {
                        ImageUtils.drr.add("add");
                        ActivityCollector.newInStance().finishActivity();
                    } else {
                        // Because getItemPosition returns POSITION_NONE, this rebuilds every page.
                        // ViewPager clamps its current item to the new count, so deleting page 3
                        // of 3 then shows "2/2".
                        adapter.notifyDataSetChanged();
                        idTvTitlePhotoNumber.setText((idPager.getCurrentItem() + 1) + "/" + ImageUtils.drr.size());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override public void onBackPressed() {
        // Same restore rule as the back image, so both ways out leave drr in the same state.
        if (addMarked || deleted) {
            ImageUtils.drr.add("add");
        }
        super.onBackPressed();
    }

    // [Inner Class] ======================================================================

    private class ImagePagerAdapter extends PagerAdapter {
        /**
         * Used only for view-mode pages.
         */
        private LayoutInflater inflater = LayoutInflater.from(activity);

        /**
         * Used only in view mode. An empty URI or a failure shows the default logo, and the old
         * image is cleared before loading. Images are cached on disk, decoded as RGB_565 (two
         * bytes per pixel) and rotated per their EXIF data.
         */
        private DisplayImageOptions  displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ct_chatting_defult_logo)
                .showImageOnFail(R.drawable.ct_chatting_defult_logo)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        public ImagePagerAdapter() {
            super();
        }

        @Override public int getCount() {
            // Follows the same list as the title, so any change to drr in edit mode must be
            // followed by notifyDataSetChanged.
            return isEdit ? ImageUtils.drr.size() : imageUrls.size();
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        @Override public Object instantiateItem(ViewGroup view, int position) {
            View itemView;
            // Edit mode shows the bitmap already held in ImageUtils.bmp, keyed by the drr entry,
            // so no loading or spinner is needed.
            if (isEdit) {
                PhotoView photoView = new PhotoView(activity);
                photoView.enable();
                String url = ImageUtils.drr.get(position);
                photoView.setImageBitmap(ImageUtils.bmp.get(url));
                view.addView(photoView);
                itemView = photoView;
            } else {
                // attachToRoot is false because the layout is added to the container explicitly
                // below.
                View imageLayout = inflater.inflate(R.layout.ct_item_image_pager, view, false);
                PhotoView photoView = ButterKnife.findById(imageLayout, R.id.id_img_photoview);
                photoView.enable();
                final ProgressBar spinner = ButterKnife.findById(imageLayout, R.id.id_pb_loading);
                // The spinner is shown when loading starts and hidden on completion or failure.
                CtUtil.displayImage(imageUrls.get(position), photoView, displayOptions, new SimpleImageLoadingListener() {
                    @Override public void onLoadingStarted(String imageUri, View view) {
                        spinner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The message stays null for any failure type not listed, and that null is
                        // still passed to the toast.
                        String message = null;
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = "Input/Output error";
                                break;
                            case DECODING_ERROR:
                                message = "Image can't be decoded";
                                break;
                            case NETWORK_DENIED:
                                message = "Downloads are denied";
                                break;
                            case OUT_OF_MEMORY:
                                message = "Out Of Memory error";
                                break;
                            case UNKNOWN:
                                message = "Unknown error";
                                break;
                            default:
                                break;
                        }
                        ToastUtils.showShortToast(activity, message);
                        spinner.setVisibility(View.GONE);
                    }

                    @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        spinner.setVisibility(View.GONE);
                    }
                });
                view.addView(imageLayout);
                itemView = imageLayout;
            }
            return itemView;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }

        @Override public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on each
            // notifyDataSetChanged, so a deleted entry's view does not linger.
            return POSITION_NONE;
        }
    }

}
