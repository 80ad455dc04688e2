// Stand-in for Android-AlertView's OnItemClickListener (Bigkoo, 1.0.3): told which button of an AlertView was
// pressed (destructive then other buttons from 0; the cancel button is AlertView.CANCELPOSITION).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
