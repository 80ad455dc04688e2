// Stand-in for the Easemob EaseUI notifier com.hyphenate.easeui.model.EaseNotifier: the stand-in IM service
// delivers no chat messages, so no new-message notification is ever raised and reset has nothing to clear.
package com.hyphenate.easeui.model;

import android.content.Context;

public class EaseNotifier {

    public EaseNotifier(Context context) {
    }

    public void reset() {
    }
}
