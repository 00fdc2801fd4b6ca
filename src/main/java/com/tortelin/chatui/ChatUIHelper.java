/*
 * Sets up the Hyphenate chat SDK once for the app and saves class-channel invite messages as
 * pending invites for the signed-in account. It also exposes chat settings, login state, logout
 * and the current user's chat profile. init must run before anything that reads appContext: it
 * stores the application context, creates the settings model, starts the SDK and registers the
 * message listener. logout goes through the SDK and clears the recorded pages only on success.
 * UserProfileManager is an inner class and reads the outer appContext, so it does nothing until
 * init has run.
 */
package com.tortelin.chatui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.GroupInviteModel;
import com.hyphenate.easeui.model.Person;
import com.hyphenate.easeui.utils.SPUtils;
import com.pelvizo.mainlibrary.utils.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天模块入口（单例）：应用启动时 init 初始化环信并接收合班邀请，提供聊天设置、登录状态、退出登录和当前用户资料。
 */
public class ChatUIHelper {
    /**
     * Created on first getInstance call under the class lock, so every caller shares one helper.
     */
    private static ChatUIHelper instance;

    /**
     * Null until init runs; saveInvites and UserProfileManager both read it.
     */
    private Context appContext;
    private ChatUIModel model;
    private UserProfileManager userProfileManager;
    //打开过的聊天相关页面，最近的在最前
    private final List<Activity> activityList = new ArrayList<>();

    /**
     * Registered in init; every batch of received messages is passed to saveInvites, which keeps
     * only invites.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            saveInvites(messages);
        }
    };

    private ChatUIHelper() {
    }

    public static synchronized ChatUIHelper getInstance() {
        if (instance == null) {
            instance = new ChatUIHelper();
        }
        return instance;
    }

    /**
     * 初始化环信（在 Application 的 onCreate 中调用一次）
     */
    public synchronized void init(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton
        // never holds on to an Activity.
        appContext = context.getApplicationContext();
        model = new ChatUIModel(appContext);

        EMOptions options = new EMOptions();
        //加好友、入群需要确认
        options.setAcceptInvitationAlways(false);
        options.setAutoLogin(true);
        EMClient.getInstance().init(appContext, options);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * 班级频道（group_channel）带 cid 的消息是合班邀请：存为当前登录账号的待处理邀请，通知消息页从本地读取
     */
    private void saveInvites(List<EMMessage> messages) {
        // Each message is checked on its own, so one batch can produce several invites or none.
        for (EMMessage message : messages) {
            String cid = message.getStringAttribute("cid", null);
            // A message counts as an invite only when the sender is exactly "group_channel" and
            // the "cid" attribute is non-empty; all others are skipped.
            if (!"group_channel".equals(message.getFrom()) || TextUtils.isEmpty(cid)) {
                continue;
            }
            long accountId;
            // The stored user id is text; if it does not parse as a number, the invite is dropped
            // instead of being saved under a wrong account.
            try {
                accountId = Long.parseLong(SP.getUserId(appContext));
            } catch (NumberFormatException e) {
                continue;
            }
            GroupInviteModel invite = new GroupInviteModel();
            invite.setAccountId(accountId);
            invite.setCid(cid);
            invite.setEnterpriseName(message.getStringAttribute("enterpriseName", ""));
            // The invite time is the message's own send time, not the time it was received.
            invite.setInviteTime(message.getMsgTime());
            invite.setDisposed(GroupInviteModel.DISPOSED_NORMAL);
            invite.save();
        }
    }

    /**
     * 聊天设置
     */
    public ChatUIModel getModel() {
        return model;
    }

    /**
     * 是否已登录环信
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 退出环信登录，结果通过 callback 返回
     *
     * @param unbindDeviceToken 是否解绑推送
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // The caller's callback may be null; each SDK result is forwarded only when one was given.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The page list is cleared only after a successful logout; on error it is kept.
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /**
     * 当前用户资料
     */
    public synchronized UserProfileManager getUserProfileManager() {
        // Created lazily under the helper's lock, so only one profile manager exists.
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager();
        }
        return userProfileManager;
    }

    /**
     * 记录进入前台的页面
     */
    public void pushActivity(Activity activity) {
        // Runs backwards so that removing a finishing page does not shift the indexes still to be
        // checked.
        synchronized (activityList) {
            for (int i = activityList.size() - 1; i >= 0; i--) {
                if (activityList.get(i).isFinishing()) {
                    activityList.remove(i);
                }
            }
            // Removing before inserting keeps each page in the list once and moves it to the
            // front, so pushing B onto [A, B] gives [B, A].
            activityList.remove(activity);
            activityList.add(0, activity);
        }
    }

    /**
     * 退出登录后清除本次登录的页面记录
     */
    private void reset() {
        synchronized (activityList) {
            activityList.clear();
        }
    }

    /**
     * 当前用户资料：用本应用保存的用户信息作为聊天中的昵称和头像
     */
    public class UserProfileManager {

        /**
         * 取当前用户的资料并保存（聊天列表按用户名读取昵称和头像），同时更新环信昵称
         */
        public void asyncGetCurrentUserInfo() {
            // Before init there is no context to read the stored user data, so nothing is saved.
            if (appContext == null) {
                return;
            }
            // Uses the SDK's logged-in user first and falls back to the app's stored user id; with
            // neither, nothing is saved.
            String username = EMClient.getInstance().getCurrentUser();
            if (TextUtils.isEmpty(username)) {
                username = SP.getUserId(appContext);
            }
            if (TextUtils.isEmpty(username)) {
                return;
            }
            String nick = SP.getUserName(appContext);
            String avatar = SP.getUserPortraiturl(appContext);
            SPUtils.put(appContext, new Person(username, nick, avatar));
            // The SDK nickname is updated only when a nick is stored, but the local profile above
            // is saved even with an empty nick or avatar.
            if (!TextUtils.isEmpty(nick)) {
                EMClient.getInstance().updateCurrentUserNick(nick);
            }
        }
    }
}
