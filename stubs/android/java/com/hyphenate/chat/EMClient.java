/* Stand-in for the Hyphenate chat SDK (its server can't be had): only the members this app calls. */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * The chat client. Login opens a local session for the given user (callbacks run at once on the
 * caller's thread), then the messages held for the user arrive; conversations and groups are kept in memory.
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
        receiveOfflineMessages(username.trim(), password);
    }

    /**
     * The chat server's part is served by the app's backend (its server setting {@link UrlSet#BASE_URL}, path
     * chat/messages): after login the messages it holds for the user arrive on another thread, as with the SDK.
     */
    private void receiveOfflineMessages(final String username, final String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> received = new ArrayList<>();
                try {
                    HttpURLConnection http = (HttpURLConnection) new URL(UrlSet.BASE_URL + "chat/messages?username="
                            + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")).openConnection();
                    http.setRequestMethod("POST");
                    Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
                    JSONArray list = new JSONObject(in.hasNext() ? in.next() : "{}").optJSONArray("resultMap");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject m = list.getJSONObject(i);
                        EMMessage message = EMMessage.createTxtReceiveMessage(m.optString("content"), m.getString("from"));
                        message.setMsgTime(m.optLong("time", message.getMsgTime()));
                        JSONObject attributes = m.optJSONObject("attributes");
                        for (Iterator<String> keys = attributes == null ? null : attributes.keys(); keys != null && keys.hasNext(); ) {
                            String key = keys.next();
                            message.setAttribute(key, attributes.getString(key));
                        }
                        received.add(message);
                    }
                } catch (Exception e) {
                    // no chat server reachable: nothing arrives
                }
                if (!received.isEmpty() && username.equals(getCurrentUser())) {
                    chatManager.receive(received);
                }
            }
        }, "chat-receive").start();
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
