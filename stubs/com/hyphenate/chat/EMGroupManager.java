// Stand-in for the Hyphenate (Easemob) IM SDK group manager: the stand-in service holds no groups,
// so getGroup answers null, as the SDK does for a group it does not know.
package com.hyphenate.chat;

public class EMGroupManager {
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
