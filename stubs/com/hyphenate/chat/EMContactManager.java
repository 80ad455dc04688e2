// Stand-in for the Hyphenate (Easemob) IM SDK contact manager: the friend lists of all accounts are held
// in memory; a friend request is accepted at once, and both sides become contacts of each other.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    public static final int USER_NOT_LOGIN = 201;
    public static final int INVALID_USER_NAME = 205;
    private final EMClient client;
    private final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
    private EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<String>(friendsOf(me()));
    }

    public void addContact(String username, String reason) throws HyphenateException {
        synchronized (this) {
            String me = me();
            if (username == null || username.length() == 0 || username.equals(me)) {
                throw new HyphenateException(INVALID_USER_NAME, "invalid user name: " + username);
            }
            if (!friendsOf(me).add(username)) {
                return;
            }
            friendsOf(username).add(me);
        }
        if (listener != null) {
            listener.onContactAdded(username);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        synchronized (this) {
            String me = me();
            if (!friendsOf(me).remove(username)) {
                return;
            }
            friendsOf(username).remove(me);
        }
        if (listener != null) {
            listener.onContactDeleted(username);
        }
    }

    /** The stand-in service offers no blacklisting, so every blacklist is empty. */
    public List<String> getBlackListUsernames() {
        return new ArrayList<String>();
    }

    private String me() throws HyphenateException {
        if (!client.isLoggedInBefore()) {
            throw new HyphenateException(USER_NOT_LOGIN, "not logged in");
        }
        return client.getCurrentUser();
    }

    private Set<String> friendsOf(String user) {
        return friends.computeIfAbsent(user, u -> new LinkedHashSet<String>());
    }
}
