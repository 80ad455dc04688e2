// Stand-in for the Hyphenate (Easemob) IM SDK group com.hyphenate.chat.EMGroup.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final List<String> members = new ArrayList<String>();

    public List<String> getMembers() {
        return members;
    }
}
