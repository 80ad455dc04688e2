/*
 * A custom toggle view that draws a pill-shaped track with a white knob and flips its state on
 * each click. setState only stores the value and repaints, and never notifies anyone. performClick
 * flips the state and then calls open or close on the listener, so changes made in code stay
 * silent.
 */
package com.velviro.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关: 点击切换, 切换时回调 SlideListener
 */
public class SlideSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOpen;
    private SlideListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Making the view clickable lets touch events reach performClick.
        setClickable(true);
    }

    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener is notified, so isOpen below already holds the new
        // value.
        setState(!isOpen);
        if (listener != null) {
            if (isOpen) {
                listener.open();
            } else {
                listener.close();
            }
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height drives all the geometry. A corner radius of h/2 fully rounds the track ends,
        // and the knob, with radius h/2-2, sits at the left when closed and at the right when
        // open. For example, a 100x40 open switch puts the knob's centre at x=80 with radius 18.
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(isOpen ? Color.rgb(76, 217, 100) : Color.LTGRAY);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isOpen ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }

    public interface SlideListener {
        void open();

        void close();
    }
}
