/* Stand-in for the Hyphenate chat SDK (its server can't be had): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation.EMConversationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversations of the signed-in user, kept in memory for the life of the process (one store per
 * user). Sending stores the message in its conversation; nothing leaves the device. Messages the chat
 * server holds for the user arrive after login ({@link EMClient#login}).
 */
public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager() {
    }

    private Map<String, EMConversation> store() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> map = byUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            byUser.put(user, map);
        }
        return map;
    }

    /** The conversation with this id, or null when there is none. */
    public synchronized EMConversation getConversation(String id) {
        return store().get(id);
    }

    /** The conversation with this id; made (of the given type) when missing and asked to. */
    public synchronized EMConversation getConversation(String id, EMConversationType type,
                                                        boolean createIfNotExists) {
        EMConversation conversation = store().get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            store().put(id, conversation);
            if (type == EMConversationType.GroupChat) {
                // The group a conversation is opened with is known locally from then on.
                EMClient.getInstance().groupManager().remember(id);
            }
        }
        return conversation;
    }

    /** A copy of all conversations by id (callers may delete while walking it). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(store());
    }

    /** Conversations are already in memory; nothing to load. */
    public void loadAllConversations() {
    }

    /** Removes the conversation; returns whether there was one. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed = store().remove(id);
        if (removed != null && deleteMessages) {
            removed.clearAllMessages();
        }
        return removed != null;
    }

    /** "Sends" a message: with no server it is stored in its conversation. */
    public void sendMessage(EMMessage message) {
        saveMessage(message);
    }

    /** Stores a message in its conversation, making the conversation when needed. */
    public synchronized void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), typeOf(message.getChatType()), true)
                .appendMessage(message);
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Messages arrived for the signed-in user: stored in their conversations, then the listeners are told. */
    void receive(List<EMMessage> messages) {
        List<EMMessageListener> told;
        synchronized (this) {
            for (EMMessage message : messages) {
                saveMessage(message);
            }
            told = new ArrayList<>(listeners);
        }
        for (EMMessageListener listener : told) {
            listener.onMessageReceived(messages);
        }
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : store().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    private static EMConversationType typeOf(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversationType.ChatRoom;
            default:
                return EMConversationType.Chat;
        }
    }
}
