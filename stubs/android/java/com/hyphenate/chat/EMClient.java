/* Stand-in for the Hyphenate chat SDK (its server can't be had): only the members this app calls. */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

/**
 * The chat client. With no chat server, login opens a local session for the given user (callbacks
 * run at once on the caller's thread); conversations and groups are kept in memory.
 */
public class EMClient {
    /** Error code for an empty user name or password. */
    public static final int ERROR_INVALID_USER_NAME = 101;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private EMOptions options;
    private String currentUser = "";
    private String currentUserNick = "";

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.options = options;
    }

    /** The options given to {@link #init}, or defaults when init was not called. */
    public synchronized EMOptions getOptions() {
        if (options == null) {
            options = new EMOptions();
        }
        return options;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty() || password == null || password.isEmpty()) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_USER_NAME, "username or password is empty");
            }
            return;
        }
        synchronized (this) {
            currentUser = username.trim();
            currentUserNick = "";
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Ends the session; returns 0 (success). */
    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = "";
            currentUserNick = "";
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return !currentUser.isEmpty();
    }

    /** The signed-in user, or "" when nobody is signed in. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Sets the signed-in user's nickname; false when nobody is signed in. */
    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser.isEmpty()) {
            return false;
        }
        currentUserNick = nick == null ? "" : nick;
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
