// Stand-in for BRVAH's BaseItemDraggableAdapter (com.github.CymChad, 2.x): the drag/swipe-capable
// BaseQuickAdapter; the app only binds rows through it (no drag or swipe is ever enabled).
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
