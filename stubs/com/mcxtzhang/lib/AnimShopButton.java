// Stand-in for AnimShopButton (mcxtzhang, 1.x): a "- count +" shop button. A tap on + (onAddClick) raises the
// count up to maxCount, a tap on - (shown while count > 0, onDelClick) lowers it to 0; the listener hears each
// success or failure. In replenish mode (out of stock) it shows 补货中 and ignores taps.
package com.mcxtzhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AnimShopButton extends View {

    private int count, maxCount = Integer.MAX_VALUE;
    private boolean replenish;
    private IOnAddDelListener onAddDelListener;
    private final float radius, gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimShopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub uses fixed sizes and colours and ignores the layout attributes, unlike the
        // library, which reads the radius, gap, colours and max count from XML attributes.
        float density = getResources().getDisplayMetrics().density;
        radius = 12.5f * density;
        gap = 34 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (4 * radius + gap) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (2 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float delX() {
        return getPaddingLeft() + radius;
    }

    private float addX() {
        return getPaddingLeft() + 3 * radius + gap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(0xFF2196F3);
        if (replenish) {
            canvas.drawText("补货中", getWidth() / 2f, cy - (paint.ascent() + paint.descent()) / 2, paint);
            return;
        }
        canvas.drawCircle(addX(), cy, radius, paint);
        // The minus button and the count appear and vanish at once here, unlike the library, which
        // animates them in and out as the count leaves or returns to 0.
        if (count > 0) {
            canvas.drawText(String.valueOf(count), (delX() + addX()) / 2, cy - (paint.ascent() + paint.descent()) / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(delX(), cy, radius, paint);
            canvas.drawLine(delX() - radius / 2, cy, delX() + radius / 2, cy, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(0xFFFFFFFF);
        canvas.drawLine(addX() - radius / 2, cy, addX() + radius / 2, cy, paint);
        canvas.drawLine(addX(), cy - radius / 2, addX(), cy + radius / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (replenish) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (Math.abs(event.getX() - addX()) <= radius) {
                onAddClick();
            } else if (count > 0 && Math.abs(event.getX() - delX()) <= radius) {
                onDelClick();
            }
        }
        return true;
    }

    protected void onAddClick() {
        if (count < maxCount) {
            count++;
            invalidate();
            if (onAddDelListener != null) {
                onAddDelListener.onAddSuccess(count);
            }
        } else if (onAddDelListener != null) {
            onAddDelListener.onAddFailed(count, IOnAddDelListener.FailType.COUNT_MAX);
        }
    }

    protected void onDelClick() {
        if (count > 0) {
            count--;
            invalidate();
            if (onAddDelListener != null) {
                onAddDelListener.onDelSuccess(count);
            }
        } else if (onAddDelListener != null) {
            onAddDelListener.onDelFaild(count, IOnAddDelListener.FailType.COUNT_MIN);
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setReplenish(boolean replenish) {
        this.replenish = replenish;
        invalidate();
    }

    public void setOnAddDelListener(IOnAddDelListener onAddDelListener) {
        this.onAddDelListener = onAddDelListener;
    }

    public float getGapBetweenCircle() {
        return gap;
    }

    public float getRadius() {
        return radius;
    }
}
