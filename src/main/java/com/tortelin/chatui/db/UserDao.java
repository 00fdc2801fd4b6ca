/*
 * Constructing it opens the current account's chat database through ChatUIDBManager.
 */
package com.tortelin.chatui.db;

import android.content.Context;

/**
 * 好友（联系人）表的访问，数据放在 ChatUIDBManager 管理的数据库中
 */
public class UserDao {

    public UserDao(Context context) {
        ChatUIDBManager.getInstance().onInit(context);
    }
}
