/* Stand-in for the Hyphenate chat SDK (its server can't be had): only the members this app calls. */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** One chat message, kept in memory inside its {@link EMConversation}. */
public class EMMessage {

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    private final String msgId = UUID.randomUUID().toString();
    private final String from;
    private final String to;
    private final Direct direct;
    private final EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private ChatType chatType = ChatType.Chat;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;

    private EMMessage(String from, String to, Direct direct, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.direct = direct;
        this.body = body;
        this.unread = direct == Direct.RECEIVE;
    }

    /** A text message from the signed-in user to {@code username} (a user or group id). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, Direct.SEND,
                new EMTextMessageBody(content));
    }

    /** A text message received from {@code from}, addressed to the signed-in user. */
    public static EMMessage createTxtReceiveMessage(String content, String from) {
        return new EMMessage(from, EMClient.getInstance().getCurrentUser(), Direct.RECEIVE,
                new EMTextMessageBody(content));
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    /** The conversation this message belongs to: the other party, or the group for group chats. */
    public String conversationId() {
        if (chatType != ChatType.Chat || direct == Direct.SEND) {
            return to;
        }
        return from;
    }
}
