// Stand-in for SmartRefreshLayout (scwang90, 1.0.x spellings Loadmore/Creater): a ViewGroup that shows its content
// child between a header (visible while refreshing) and a footer (visible while loading more). autoRefresh() or a
// pull down at the top calls onRefresh; a pull up or a scroll to the end of a RecyclerView calls onLoadmore
// (unless load-more is finished); finishRefresh/finishLoadmore end the state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private OnRefreshLoadmoreListener mListener;
    private boolean mRefreshing, mLoading, mLoadmoreFinished, mAtTop, mAtBottom;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader != null) {
            return;
        }
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
        mHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        mFooter = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadmore();
                    }
                }
            });
        }
        if (mRefreshing) {
            mHeader.onStart();
        }
        updateViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec), used = 0, width = 0, content = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isBar(child)) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                used += child.getMeasuredHeight();
                width = Math.max(width, child.getMeasuredWidth());
            }
        }
        int rest = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - used), mode);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && !isBar(child)) {
                measureChild(child, widthMeasureSpec, rest);
                content = Math.max(content, child.getMeasuredHeight());
                width = Math.max(width, child.getMeasuredWidth());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(used + content, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This stub stacks the children top to bottom, so the header and footer take space from
        // the content, unlike the library, which lays the header above and the footer below the
        // visible area and moves the content with the drag.
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, y, child.getMeasuredWidth(), y + child.getMeasuredHeight());
                y += child.getMeasuredHeight();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mContent != null && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mAtTop = !mContent.canScrollVertically(-1);
            mAtBottom = !mContent.canScrollVertically(1);
        } else if (mContent != null && e.getActionMasked() == MotionEvent.ACTION_UP) {
            // This stub judges a pull only from the down and up positions and never moves the
            // content while the finger drags, unlike the library, which follows the finger and
            // pulls the header or footer into view.
            float dy = e.getY() - mDownY;
            if (dy > mTouchSlop && mAtTop) {
                autoRefresh();
            } else if (dy < -mTouchSlop && mAtBottom) {
                startLoadmore();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.onStart();
        }
        updateViews();
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        if (mRefreshing) {
            mRefreshing = false;
            if (mHeader != null) {
                mHeader.onFinish(success);
            }
            updateViews();
        }
    }

    public void finishLoadmore(boolean success) {
        // This stub ignores success and makes no finish call to the footer, unlike the library,
        // which passes the result to the footer's onFinish.
        mLoading = false;
        updateViews();
    }

    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    private void startLoadmore() {
        if (!mRefreshing && !mLoading && !mLoadmoreFinished && mListener != null) {
            mLoading = true;
            updateViews();
            mListener.onLoadmore(this);
        }
    }

    private boolean isBar(View child) {
        return (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
    }

    private void updateViews() {
        if (mHeader != null) {
            mHeader.getView().setVisibility(mRefreshing ? VISIBLE : GONE);
            mFooter.getView().setVisibility(mLoading ? VISIBLE : GONE);
        }
    }
}
