/*
 * A Chronometer that behaves like the stock widget, except that its window-visibility hook passes
 * VISIBLE to the base class whatever value the system reports. The three constructors pass their
 * arguments straight to Chronometer.
 */
package com.velviro.em.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {

	public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyChronometer(Context context) {
		super(context);
	}

	// 始终按窗口可见处理，计时器不随窗口可见性停止
	@Override protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(VISIBLE);
	}
}
