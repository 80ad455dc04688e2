// Stand-in for SmartRefreshLayout's api.DefaultRefreshHeaderCreater (scwang90, 1.0.x spelling): builds each layout's header.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
