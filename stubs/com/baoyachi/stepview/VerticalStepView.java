// Stand-in for StepView's VerticalStepView (baoyachi, 1.9): a column of steps; those before the complecting
// position are done, the one at it is current; reverseDraw lists them from the last.
package com.baoyachi.stepview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class VerticalStepView extends StepLayout<VerticalStepView> {

    private int complectingPosition;

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs, VERTICAL);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        complectingPosition = position;
        return redraw();
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        return redraw();
    }

    public VerticalStepView setStepViewTexts(List<String> steps) {
        texts.clear();
        texts.addAll(steps);
        return redraw();
    }

    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePaddingProportion = proportion;
        return redraw();
    }

    @Override
    int state(int i) {
        return i < complectingPosition ? 1 : i == complectingPosition ? 0 : -1;
    }
}
