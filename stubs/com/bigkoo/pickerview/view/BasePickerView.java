// Stand-in for Android-PickerView's BasePickerView (Bigkoo, 3.2.x): a dialog with a mask, a title bar
// (取消 / 确定) and a row of wheels; 确定 hands the chosen values to the subclass's listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout contentContainer;
    protected View clickView;
    private final Builder<?> b;
    private final Dialog dialog;
    private boolean outSideCancelable = true;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Builder<?> b) {
        this.context = b.context;
        this.b = b;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(b.backgroundId);
        root.setOnClickListener(v -> {
            if (outSideCancelable) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(b.bgColor);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button("取消", b.cancelColor, v -> dismiss()));
        TextView title = new TextView(context);
        title.setTextColor(b.titleColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", b.submitColor, v -> {
            returnData();
            dismiss();
        }));
        panel.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(b.dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        contentContainer = new LinearLayout(context);
        contentContainer.setGravity(Gravity.CENTER);
        panel.addView(contentContainer);
        root.addView(panel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(BasePickerView.this);
            }
        });
    }

    /** Hands the wheels' current values to the listener. */
    protected abstract void returnData();

    private Button button(String text, int color, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }

    /** Adds a wheel of min..max (shown as texts if given), the label on each item or once beside it. */
    protected NumberPicker addWheel(int min, int max, int value, String[] texts, String label) {
        final String suffix = label == null ? "" : label;
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (texts != null) {
            for (int i = 0; i < texts.length && !b.centerLabel; i++) {
                texts[i] += suffix;
            }
            wheel.setDisplayedValues(texts);
        } else if (!b.centerLabel) {
            wheel.setFormatter(v -> v + suffix);
        }
        wheel.setValue(value);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentSize, context.getResources().getDisplayMetrics()));
        wheel.setTextColor(b.textColorCenter);
        contentContainer.addView(wheel);
        if (b.centerLabel && !suffix.isEmpty()) {
            TextView labelView = new TextView(context);
            labelView.setText(suffix);
            labelView.setTextColor(b.textColorCenter);
            contentContainer.addView(labelView);
        }
        return wheel;
    }

    /** The wheel's value, or the fallback if the wheel is not shown. */
    protected static int value(NumberPicker wheel, int fallback) {
        return wheel != null ? wheel.getValue() : fallback;
    }

    public void show() {
        dialog.show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setDialogOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /** The settings both pickers' builders share; each setter returns the concrete builder for chaining. */
    public abstract static class Builder<B extends Builder<B>> {
        private final Context context;
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5, backgroundId = 0x60000000, titleBgColor = 0xFFF5F5F5,
                cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF, textColorCenter = 0xFF2A2A2A;
        /** Set only through the concrete builders that offer them. */
        protected int contentSize = 18, bgColor = 0xFFFFFFFF, titleColor = 0xFF000000;

        protected Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return self();
        }

        public B setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return self();
        }

        public B setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return self();
        }

        public B setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return self();
        }

        public B setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return self();
        }

        public B setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return self();
        }

        public B setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return self();
        }
    }
}
