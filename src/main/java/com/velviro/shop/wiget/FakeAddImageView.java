/*
 * An ImageView whose position can be driven by a PointF, so an animator that produces points can
 * move it along a path by setting its x and y on each frame.
 */
package com.velviro.shop.wiget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 购物车跳转系统的小球实现
 */
public class FakeAddImageView extends ImageView {

    private PointF pointF;

    public FakeAddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FakeAddImageView(Context context) {
        super(context);
    }

    public FakeAddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FakeAddImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 这个属性不能像ValueAnimator一样可以一直设置
     * 跟view本身的宽高有关，后面调用offsetLeftAndRight()的时候会受mLeft, mScrollX, mTransformationInfo.mTranslationX影响
     */
    public void setMPointF(PointF mPointF) {
        // An ObjectAnimator given the property name mPointF resolves to this setter, because it
        // capitalises the first letter to build setMPointF. setmPointF below does the same thing
        // for callers that use that spelling.
        setX(mPointF.x);
    setY(mPointF.y);
}

    public PointF getmPointF() {
        return pointF;
    }

    public void setmPointF(PointF mPointF) {
        setX(mPointF.x);
        setY(mPointF.y);
    }
}
