// Stand-in for the Easemob EaseUI notifier com.hyphenate.easeui.model.EaseNotifier: reset clears the
// new-message notification (the stand-in IM service delivers no chat messages, so it is never raised here).
package com.hyphenate.easeui.model;

import android.app.NotificationManager;
import android.content.Context;

public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private final Context context;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public void reset() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFY_ID);
        }
    }
}
