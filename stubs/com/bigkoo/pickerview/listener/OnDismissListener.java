// Stand-in for Android-PickerView's listener.OnDismissListener (Bigkoo, 3.2.x): told when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
