/*
 * Process-wide wrapper around the Hyphenate chat client that keeps an in-memory contact map, each
 * user name mapped to itself, and posts EventBus event 64 whenever the map changes. init must run
 * first: it stores the application context, initialises EaseUI and registers a listener that adds
 * or removes contacts as the server reports them. getContactList logs in as the bound user's id
 * when the client's current user differs, and that login refills the map from the server
 * asynchronously. logout clears the map on success. UserProfileManager holds the chat nickname and
 * avatar, seeded from preferences.
 */
package com.velviro.em;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;

import java.util.Hashtable;
import java.util.Map;

/**
 * 环信帮助类：聊天账号为当前绑定员工的id，维护联系人列表，变化时发出 EventBus 64
 */
public class CtEmHelper {
    private static final String TAG = CtEmHelper.class.getSimpleName();
    private static CtEmHelper instance;
    private Context appContext;
    private UserProfileManager userProfileManager;
    //联系人列表 用户名->显示名
    private final Map<String, String> contactList = new Hashtable<String, String>();

    /**
     * Lazily created singleton; synchronized so concurrent first calls share one instance.
     */
    public static synchronized CtEmHelper getInstance() {
        if (instance == null) {
            instance = new CtEmHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // getContactList and UserProfileManager read this context, so they depend on init having
        // run.
        appContext = context.getApplicationContext();
        EaseUI.getInstance().init(appContext);
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                // The display name is the user name itself; nothing else is looked up.
                contactList.put(username, username);
                CtUtil.sendEventBusPost(64);
            }

            @Override
            public void onContactDeleted(String username) {
                contactList.remove(username);
                CtUtil.sendEventBusPost(64);
            }
        });
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                contactList.clear();
                CtUtil.sendEventBusPost(64);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * 当前员工的联系人，聊天账号不是当前员工时先登录
     */
    public Map<String, String> getContactList() {
        UserBean userBean = CtUtil.getBindUserBean(appContext);
        // Returns the current map at once; if a login starts here, the map is refilled later and
        // event 64 announces the change.
        if (userBean != null && !userBean.getId().equals(EMClient.getInstance().getCurrentUser())) {
            login(userBean.getId());
        }
        return contactList;
    }

    private void login(String userName) {
        // The id serves as both user name and password.
        EMClient.getInstance().login(userName, userName, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Cleared before reloading so a previous account's contacts do not remain; if the
                // server fetch throws, the map stays empty but event 64 still fires.
                contactList.clear();
                try {
                    for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                        contactList.put(username, username);
                    }
                } catch (HyphenateException e) {
                    LogUtils.e(TAG, "获取联系人失败:" + e.getMessage());
                }
                CtUtil.sendEventBusPost(64);
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, "环信登录失败:" + error);
            }
        });
    }

    public UserProfileManager getUserProfileManager() {
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager();
        }
        return userProfileManager;
    }

    /**
     * 当前聊天用户的昵称和头像
     */
    public class UserProfileManager {
        /**
         * Read from preferences once, when the manager is created; the setters change only these
         * fields, not preferences.
         */
        private String nick = PreferencesUtils.getString(appContext, "ChatUserNick", null);
        private String avatar = PreferencesUtils.getString(appContext, "ChatUserPic", null);

        public void setCurrentUserNick(String nick) {
            this.nick = nick;
        }

        public void setCurrentUserAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCurrentUserNick() {
            return nick;
        }

        public String getCurrentUserAvatar() {
            return avatar;
        }
    }
}
