// Stand-in for the Hyphenate (Easemob) IM SDK client com.hyphenate.chat.EMClient: the IM service is held
// in memory in this process (accounts are user names, any password is accepted).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    public static final int USER_NAME_EMPTY = 101;
    private static final EMClient instance = new EMClient();
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.length() == 0) {
            callback.onError(USER_NAME_EMPTY, "user name is empty");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    public synchronized void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The logged-in user name, "" when nobody is logged in. */
    public synchronized String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
