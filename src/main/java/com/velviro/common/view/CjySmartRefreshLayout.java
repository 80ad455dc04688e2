/*
 * Subclass of SmartRefreshLayout that exposes its refresh and load-more controls under
 * Cjy-suffixed names, each delegating straight to the matching superclass method. It also adapts a
 * local listener interface to the library's OnRefreshLoadmoreListener.
 */
package com.velviro.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 自定义刷新控件
 */
public class CjySmartRefreshLayout extends SmartRefreshLayout {

    public CjySmartRefreshLayout(Context context) {
        super(context);
    }

    public CjySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CjySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean autoRefreshCjy() {
        return super.autoRefresh();
    }

    /**
     * Wraps the listener in an anonymous OnRefreshLoadmoreListener that forwards both callbacks
     * with the same RefreshLayout. It overloads the inherited setter by parameter type, so passing
     * a RefreshListenerCjy picks this method.
     */
    public void setOnRefreshLoadmoreListener(final RefreshListenerCjy listener) {
        setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                listener.onLoadmore(refreshlayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listener.onRefresh(refreshlayout);
            }
        });
    }

    public boolean isRefreshingCjy() {
        return super.isRefreshing();
    }

    public void finishRefreshCjy() {
        super.finishRefresh();
    }

    public void finishRefreshCjy(boolean hasRefresh) {
        super.finishRefresh(hasRefresh);
    }

    /**
     * 停止加载
     * @param hasLoad
     */
    public void finishLoadmoreCjy(boolean hasLoad){
        super.finishLoadmore(hasLoad);
    }

    public void setLoadmoreFinishedCjy(boolean hasLoad){
        super.setLoadmoreFinished(hasLoad);
    }

    /**
     * Has the same two callbacks as the library listener, and setOnRefreshLoadmoreListener
     * forwards each one unchanged.
     */
    public interface RefreshListenerCjy {
        void onLoadmore(RefreshLayout refreshlayout);
        void onRefresh(RefreshLayout refreshlayout);
    }
}
