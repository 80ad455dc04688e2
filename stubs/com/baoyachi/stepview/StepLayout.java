// Shared part of the StepView stand-ins (baoyachi StepView 1.9): lays out each step as its state's icon and its
// text, joined by lines in the done/undone colour; every setter redraws and returns the view for chaining.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

abstract class StepLayout<S extends StepLayout<S>> extends LinearLayout {

    final List<String> texts = new ArrayList<>();
    boolean reverse;
    float linePaddingProportion = 1f;
    private int textSize = 14, completedLineColor = Color.WHITE, unCompletedLineColor = Color.LTGRAY,
            completedTextColor = Color.WHITE, unCompletedTextColor = Color.LTGRAY;
    private Drawable completeIcon, defaultIcon, attentionIcon;

    StepLayout(Context context, AttributeSet attrs, int orientation) {
        super(context, attrs);
        setOrientation(orientation);
    }

    /** The state of step i: 1 done, 0 current, -1 to do. */
    abstract int state(int i);

    @SuppressWarnings("unchecked")
    S redraw() {
        // Each redraw rebuilds plain ImageView, TextView and line child views, unlike the StepView
        // library, whose view draws its indicator steps and lines on a canvas.
        removeAllViews();
        boolean horizontal = getOrientation() == HORIZONTAL;
        for (int k = 0; k < texts.size(); k++) {
            int i = reverse ? texts.size() - 1 - k : k;
            int state = state(i);
            if (k > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(state == -1 ? unCompletedLineColor : completedLineColor);
                LayoutParams lp = horizontal ? new LayoutParams(0, dp(1), 1) : new LayoutParams(dp(1), (int) (dp(32) * linePaddingProportion));
                lp.setMargins(horizontal ? 0 : dp(10), horizontal ? dp(10) : 0, 0, 0);
                addView(line, lp);
            }
            LinearLayout step = new LinearLayout(getContext());
            step.setOrientation(horizontal ? VERTICAL : HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            Drawable d = state == 1 ? completeIcon : state == 0 ? attentionIcon : defaultIcon;
            icon.setImageDrawable(d == null || d.getConstantState() == null ? d : d.getConstantState().newDrawable().mutate());
            step.addView(icon, new LayoutParams(dp(20), dp(20)));
            TextView text = new TextView(getContext());
            text.setText(texts.get(i));
            text.setTextSize(textSize);
            text.setTextColor(state == -1 ? unCompletedTextColor : completedTextColor);
            step.addView(text);
            addView(step);
        }
        return (S) this;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public S setTextSize(int textSize) {
        this.textSize = textSize;
        return redraw();
    }

    public S setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return redraw();
    }

    public S setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return redraw();
    }

    public S setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        return redraw();
    }

    public S setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        return redraw();
    }

    public S setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return redraw();
    }

    public S setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return redraw();
    }

    public S setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return redraw();
    }
}
