/*
 * Contract through which a touch callback reports item moves and swipe dismissals and asks about a
 * single position.
 */
package com.velviro.docapprove.listener;

public interface OnMoveAndSwipedListener {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
    boolean checkCurrentPosition(int position);
}
