// Stand-in for Android-PickerView's TimePickerView (Bigkoo, 3.2.x): a dialog with one wheel per shown field
// (year, month, day, hour, minute, second per setType), preset from setDate, bounded by setRange/setRangDate;
// 确定 calls OnTimeSelectListener with the chosen Date and the View given to show(View).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date, startDate, endDate;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder b) {
        super(b);
        listener = b.listener;
        date = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        startDate = b.startDate;
        endDate = b.endDate;
        int[] min = {startDate != null ? startDate.get(Calendar.YEAR) : b.startYear, 1, 1, 0, 0, 0};
        int[] max = {endDate != null ? endDate.get(Calendar.YEAR) : b.endYear, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (b.type[i]) {
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheels[i] = addWheel(min[i], max[i], value, null, b.label[i]);
            }
        }
    }

    @Override
    protected void returnData() {
        Calendar c = (Calendar) date.clone();
        int day = value(wheels[2], c.get(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, value(wheels[0], c.get(Calendar.YEAR)));
        c.set(Calendar.MONTH, value(wheels[1], c.get(Calendar.MONTH) + 1) - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            c.set(FIELDS[i], value(wheels[i], c.get(FIELDS[i])));
        }
        if (startDate != null && c.before(startDate)) {
            c = startDate;
        } else if (endDate != null && c.after(endDate)) {
            c = endDate;
        }
        listener.onTimeSelect(c.getTime(), clickView);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] label = new String[6];
        private int startYear = 1900, endYear = 2100;
        private Calendar date, startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            label = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        /** The picker shows as a dialog, so it needs no parent view. */
        public Builder setDecorView(ViewGroup decorView) {
            // This stub ignores the argument, unlike Android-PickerView, where the given view
            // group becomes the parent the picker is added to.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
