// Stand-in for StepView's HorizontalStepView (baoyachi, 1.9): a row of steps, each with its StepBean's state.
package com.baoyachi.stepview;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepView extends StepLayout<HorizontalStepView> {

    private final List<Integer> states = new ArrayList<>();

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs, HORIZONTAL);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        texts.clear();
        states.clear();
        for (StepBean step : steps) {
            texts.add(step.getName());
            states.add(step.getState());
        }
        return redraw();
    }

    @Override
    int state(int i) {
        return states.get(i);
    }
}
