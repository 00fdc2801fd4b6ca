/* Stand-in for the EaseUI chat library (a source module, not on Maven): only the members this app calls. */
package com.hyphenate.easeui;

/** Intent extras and chat types shared by the chat screens (the app's ChatUIConstant extends it). */
public class EaseConstant {
    /** Extra: chat type, one of the CHATTYPE_* values (ChatActivity reads "chatType"). */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /** Extra: the user or group id to chat with (ChatActivity reads "userId"). */
    public static final String EXTRA_USER_ID = "userId";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
}
