// Stand-in for Android-PickerView's OptionsPickerView (Bigkoo, 3.2.x): a dialog with one wheel per option list
// (items shown by IPickerViewData.getPickerViewText() or toString(), plus the label), the first preset by
// setSelectOptions; 确定 calls OnOptionsSelectListener with the chosen positions.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Arrays;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final Builder b;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?>[] lists = new List<?>[3];

    private OptionsPickerView(Builder b) {
        super(b);
        this.b = b;
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        lists = new List<?>[]{options1Items, options2Items, options3Items};
        Arrays.fill(wheels, null);
    }

    /** The wheels show the lists as they are when the picker shows, as the library's adapters read them. */
    @Override
    public void show() {
        buildWheels();
        super.show();
    }

    private void buildWheels() {
        contentContainer.removeAllViews();
        for (int i = 0; i < 3; i++) {
            int kept = value(wheels[i], i == 0 ? b.selectOption : 0);
            wheels[i] = null;
            if (lists[i] != null) {
                String[] texts = new String[Math.max(1, lists[i].size())];
                texts[0] = "";
                for (int j = 0; j < lists[i].size(); j++) {
                    Object item = lists[i].get(j);
                    texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                }
                wheels[i] = addWheel(0, texts.length - 1, Math.min(kept, texts.length - 1), texts, b.labels[i]);
            }
        }
    }

    @Override
    protected void returnData() {
        b.listener.onOptionsSelect(value(wheels[0], 0), value(wheels[1], 0), value(wheels[2], 0), clickView);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnOptionsSelectListener listener;
        private String[] labels = new String[3];
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentSize = contentTextSize;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.selectOption = option1;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        @SuppressWarnings("rawtypes")
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
