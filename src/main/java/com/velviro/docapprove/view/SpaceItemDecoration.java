/*
 * Adds the given space on the left, right and bottom of each RecyclerView item and none on top, so
 * stacked items are one space apart.
 */
package com.velviro.docapprove.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // 获取RV每个子类的contextView索引
        parent.getChildAdapterPosition(view);
        outRect.left = space;
        outRect.top = 0;
        outRect.bottom = space;
        outRect.right = space;

    }
}
