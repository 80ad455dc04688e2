// Stand-in for Android-PickerView's model.IPickerViewData (Bigkoo, 3.2.x): an option that gives its own display text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
