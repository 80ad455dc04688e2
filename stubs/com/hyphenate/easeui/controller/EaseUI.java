// Stand-in for the Easemob EaseUI controller com.hyphenate.easeui.controller.EaseUI: holds the
// new-message notifier once init has been called.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private EaseNotifier notifier;

    public static EaseUI getInstance() {
        return instance;
    }

    public synchronized boolean init(Context context) {
        if (notifier == null) {
            notifier = new EaseNotifier(context.getApplicationContext());
        }
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
