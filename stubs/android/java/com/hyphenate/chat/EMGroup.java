/* Stand-in for the Hyphenate chat SDK (its server can't be had): only the members this app calls. */
package com.hyphenate.chat;

/** A chat group known on this device. */
public class EMGroup {
    private final String groupId;
    private String groupName;
    private boolean msgBlocked;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    /** The group's name; the id until a name is known. */
    public String getGroupName() {
        return groupName;
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }

    void setMsgBlocked(boolean msgBlocked) {
        this.msgBlocked = msgBlocked;
    }
}
