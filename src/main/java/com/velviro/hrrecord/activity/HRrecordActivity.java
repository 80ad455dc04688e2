/*
 * Shows a yes/no dialog telling the user they are not authorised for this function and should
 * contact the system administrator. The dialog's click listener closes the activity. The lookup
 * and listener hooks are empty, so the onCreate sequence only leads to init showing the dialog.
 */
package com.velviro.hrrecord.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;

public class HRrecordActivity extends BaseActivity {

    private static final String TAG = HRrecordActivity.class.getSimpleName();

    private HRrecordActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs later in onCreate, and the dialog listener uses this reference to finish the
        // activity.
        activity = this;

        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        CtUtil.showYesNoDialog(activity, null, "您没有授权此功能,\n请与系统管理员联系!", null, "好的", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
                // Finishing after dismissing means acknowledging the notice also leaves the
                // screen, since the activity shows nothing else.
                activity.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
