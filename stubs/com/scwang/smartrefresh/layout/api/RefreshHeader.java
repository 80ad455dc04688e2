// Stand-in for SmartRefreshLayout's api.RefreshHeader (scwang90, 1.0.x): the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void onStart();

    void onFinish(boolean success);
}
