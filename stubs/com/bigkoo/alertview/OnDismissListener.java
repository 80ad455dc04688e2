// Stand-in for Android-AlertView's OnDismissListener (Bigkoo, 1.0.3): told when an AlertView closes.
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
