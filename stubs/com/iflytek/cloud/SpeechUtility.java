// Stand-in for the iFlytek MSC SpeechUtility (speech service initialisation with the app id):
// the stand-in speech service needs no login, so it only keeps the one instance.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
