// Stand-in for SmartRefreshLayout's listener.OnRefreshLoadmoreListener (scwang90, 1.0.x spelling): refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Unlike the library's interface, this one extends neither OnRefreshListener nor
 * OnLoadmoreListener, and declares both callbacks itself.
 */
public interface OnRefreshLoadmoreListener {
    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
