// Stand-in for SmartRefreshLayout's footer.ClassicsFooter (scwang90, 1.0.x): a text footer shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // The text stays fixed here, unlike the library's footer, whose text and icon follow the
        // loading state.
        setText("正在加载...");
    }

    @Override
    public View getView() {
        return this;
    }
}
