// Stand-in for the Hyphenate (Easemob) IM SDK contact listener com.hyphenate.EMContactListener.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);
}
