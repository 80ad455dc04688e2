// Stand-in for SmartRefreshLayout's header.ClassicsHeader (scwang90, 1.0.x): a text header showing the refresh
// state and the time of the last successful refresh in the given DateFormat.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One centred TextView in this stub, unlike the library's ClassicsHeader, a RelativeLayout with
 * arrow, progress icon, title and last-update line.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    private DateFormat mFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date mLastTime = new Date();

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStart() {
        setText("正在刷新...\n" + mFormat.format(mLastTime));
    }

    @Override
    public void onFinish(boolean success) {
        if (success) {
            mLastTime = new Date();
        }
        setText(success ? "刷新完成" : "刷新失败");
    }
}
