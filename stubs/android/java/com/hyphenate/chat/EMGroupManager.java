/* Stand-in for the Hyphenate chat SDK (its server can't be had): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups of the signed-in user, kept in memory (one store per user). A group becomes known when a
 * group conversation with it is opened ({@link EMChatManager#getConversation}).
 */
public class EMGroupManager {
    /** Error code for an empty group id. */
    public static final int ERROR_INVALID_GROUP_ID = 600;

    private final Map<String, Map<String, EMGroup>> byUser = new HashMap<>();

    EMGroupManager() {
    }

    private Map<String, EMGroup> store() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMGroup> map = byUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            byUser.put(user, map);
        }
        return map;
    }

    synchronized EMGroup remember(String groupId) {
        EMGroup group = store().get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, groupId);
            store().put(groupId, group);
        }
        return group;
    }

    /** The group with this id, or null when it is not known here. */
    public synchronized EMGroup getGroup(String groupId) {
        return store().get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(store().values());
    }

    /** Groups are already in memory; nothing to load. */
    public void loadAllGroups() {
    }

    /** Stops message notifications from the group (the group becomes known if it was not). */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        setBlocked(groupId, true);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        setBlocked(groupId, false);
    }

    private synchronized void setBlocked(String groupId, boolean blocked) throws HyphenateException {
        if (groupId == null || groupId.isEmpty()) {
            throw new HyphenateException(ERROR_INVALID_GROUP_ID, "invalid group id");
        }
        remember(groupId).setMsgBlocked(blocked);
    }
}
