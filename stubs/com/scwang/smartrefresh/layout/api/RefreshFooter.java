// Stand-in for SmartRefreshLayout's api.RefreshFooter (scwang90, 1.0.x): the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
