/*
 * A dialog anchored to the bottom of the screen, showing up to three NumberPicker columns filled
 * from ArrayWheelAdapters; a null or empty adapter hides its column. The constructors only store
 * the adapters and starting indices. onCreate builds the pickers, so the columns exist only after
 * the first show. Pressing OK reads every visible column and sends one Message to the handler.
 * Both buttons then dismiss the dialog through showDialogNow(false).
 */
package com.velviro.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.fenbevel.R;
import com.velviro.android.widget.wheell.ArrayWheelAdapter;
import com.velviro.common.util.GlobalVariables;

/**
 * 滚轮选择对话框(最多三列): 确定后给 handler 发 what=msgWhat, arg1=第一列下标, obj="下标1,下标2,.."
 */
public class WheelViewDialog extends Dialog implements View.OnClickListener {
    private int msgWhat;
    private Handler handler;
    private ArrayWheelAdapter[] adapters;
    /**
     * Holds the starting indices and, after OK, the chosen indices of the visible columns. Entries
     * for hidden columns keep their starting values.
     */
    private int[] currentItems;
    private NumberPicker[] wheels;

    public WheelViewDialog(Context context, int theme, int msgWhat, Handler handler,
                           ArrayWheelAdapter adapter1, ArrayWheelAdapter adapter2, ArrayWheelAdapter adapter3) {
        // Every column starts at index 0.
        this(context, theme, msgWhat, handler, adapter1, adapter2, adapter3, 0, 0, 0);
    }

    public WheelViewDialog(Context context, int theme, int msgWhat, Handler handler,
                           ArrayWheelAdapter adapter1, ArrayWheelAdapter adapter2, ArrayWheelAdapter adapter3,
                           int currentItem1, int currentItem2, int currentItem3) {
        super(context, theme);
        this.msgWhat = msgWhat;
        this.handler = handler;
        this.adapters = new ArrayWheelAdapter[]{adapter1, adapter2, adapter3};
        this.currentItems = new int[]{currentItem1, currentItem2, currentItem3};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_dialog_wheelview);
        wheels = new NumberPicker[]{(NumberPicker) findViewById(R.id.ct_wheel_one),
                (NumberPicker) findViewById(R.id.ct_wheel_two), (NumberPicker) findViewById(R.id.ct_wheel_three)};
        for (int i = 0; i < wheels.length; i++) {
            ArrayWheelAdapter adapter = adapters[i];
            if (adapter == null || adapter.getItemsCount() == 0) {
                wheels[i].setVisibility(View.GONE);
                continue;
            }
            // NumberPicker displays strings, so each adapter item is converted with
            // String.valueOf.
            String[] items = new String[adapter.getItemsCount()];
            for (int j = 0; j < items.length; j++) {
                items[j] = String.valueOf(adapter.getItem(j));
            }
            // Blocking descendant focus stops the picker's inner text field from taking focus and
            // opening the keyboard.
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(items.length - 1);
            wheels[i].setDisplayedValues(items);
            // Turning off wrapping stops scrolling past the last item back to the first.
            wheels[i].setWrapSelectorWheel(false);
            // Clamps the starting index to the range [0, count-1]. For example, 7 with 5 items
            // shows index 4, and -1 shows index 0.
            wheels[i].setValue(Math.max(0, Math.min(currentItems[i], items.length - 1)));
        }
        findViewById(R.id.ct_wheel_ok).setOnClickListener(this);
        findViewById(R.id.ct_wheel_cancel).setOnClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Uses the full screen width when ScreenUtil has filled widthPixels; otherwise it falls
        // back to MATCH_PARENT.
        wl.width = GlobalVariables.widthPixels > 0 ? GlobalVariables.widthPixels : WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    public void showDialogNow(boolean isShow) {
        if (isShow) {
            show();
            // Runs after show, so it applies on every show and not only the first.
            setCanceledOnTouchOutside(true);
        } else if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ct_wheel_ok) {
            StringBuilder selected = new StringBuilder();
            for (int i = 0; i < wheels.length; i++) {
                // Only visible columns add to the string, so obj lists their indices in column
                // order with no gaps. For example, columns one and three at indices 2 and 0 give
                // "2,0".
                if (wheels[i].getVisibility() == View.VISIBLE) {
                    currentItems[i] = wheels[i].getValue();
                    selected.append(selected.length() > 0 ? "," : "").append(currentItems[i]);
                }
            }
            Message msg = handler.obtainMessage(msgWhat);
            // arg1 is always column one's entry. If that column is hidden, arg1 is its starting
            // index and not a selection.
            msg.arg1 = currentItems[0];
            msg.obj = selected.toString();
            handler.sendMessage(msg);
        }
        showDialogNow(false);
    }
}
