/*
 * Subclass of ListView whose only change is the height constraint handed to the standard
 * measurement; the constructors pass straight through.
 */
package com.velviro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 重写ListView中的onMeasure()，按内容高度展开
 */
public class MyScrollListView extends ListView
{
    
    public MyScrollListView(Context context)
    {
        super(context);
    }
    
    public MyScrollListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public MyScrollListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // A measure spec keeps its mode in the top two bits, so the size is shifted right by two
        // to fit. AT_MOST with this large bound lets ListView add up the height of every row,
        // while the width spec passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
}
