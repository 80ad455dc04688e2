// Stand-in for SmartRefreshLayout's api.RefreshLayout (scwang90, 1.0.x): the state the refresh/loadmore callbacks read.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean isRefreshing();

    boolean isLoading();
}
