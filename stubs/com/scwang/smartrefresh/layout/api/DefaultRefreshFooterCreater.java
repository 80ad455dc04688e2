// Stand-in for SmartRefreshLayout's api.DefaultRefreshFooterCreater (scwang90, 1.0.x spelling): builds each layout's footer.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
