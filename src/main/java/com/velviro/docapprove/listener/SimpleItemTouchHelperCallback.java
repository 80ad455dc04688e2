/*
 * Turns the mode and minimum position given at construction into drag and swipe permissions for an
 * ItemTouchHelper, and forwards finished gestures to the listener. getMovementFlags decides per
 * item what is allowed, onMove passes a drag step to onItemMove, and onSwiped passes the swiped
 * item's position to onItemDismiss. Any mode other than 0 or 1 yields no flags, so nothing can be
 * dragged or swiped.
 */
package com.velviro.docapprove.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * @description 条目拖拽/左右滑动 帮助回调
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private OnMoveAndSwipedListener listener;
    /**
     * The -1 defaults are always replaced by the constructor; only modes 0 and 1 enable gestures.
     */
    private int mode = -1;
    private int minMovablePosition = -1;

    public SimpleItemTouchHelperCallback(OnMoveAndSwipedListener listener,int minMovablePosition,int mode) {
        this.listener = listener;
        this.minMovablePosition = minMovablePosition;
        this.mode = mode;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        if(mode == 0){
            // mode 0: items from minMovablePosition on can be dragged and, unless the listener vetoes it, swiped
            if(viewHolder.getAdapterPosition() >= minMovablePosition){
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // A true answer keeps the item draggable but disables swiping for it.
                if(listener.checkCurrentPosition(viewHolder.getAdapterPosition())){
                    swipeFlags = 0;
                }else{
                    swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                }
            }
        }else if(mode == 1){
            // mode 1: swipe only, no drag
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        boolean result = false;
        // Refusing a target keeps fixed items in place; e.g. with minMovablePosition 2, dropping
        // onto position 1 returns false.
        if (viewHolder.getItemViewType() == target.getItemViewType() && target.getAdapterPosition() >= minMovablePosition) {
            listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            result = true;
        }
        return result;
    }
}
