// Stand-in for RecyclerView-FlexibleDivider's HorizontalDividerItemDecoration (yqritc): draws a 1px grey line
// under each row but the last, inset by the builder's left/right margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int leftMargin, rightMargin;

    private HorizontalDividerItemDecoration(Builder builder) {
        // This stub always draws a fixed grey, unlike the library, which by default draws the
        // theme's listDivider drawable.
        paint.setColor(0xFFDDDDDD);
        leftMargin = builder.left;
        rightMargin = builder.right;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                int y = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + leftMargin, y, parent.getWidth() - parent.getPaddingRight() - rightMargin, y + 1, paint);
            }
        }
    }

    public static class Builder {
        private int left, right;

        public Builder(Context context) {
        }

        public Builder margin(int leftMargin, int rightMargin) {
            left = leftMargin;
            right = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
