/*
 * Constructing it makes sure the per-account chat database is open through ChatUIDBManager.
 */
package com.tortelin.chatui.db;

import android.content.Context;

/**
 * 好友、群组邀请消息表的访问，数据放在 ChatUIDBManager 管理的数据库中
 */
public class InviteMessgeDao {

    public InviteMessgeDao(Context context) {
        ChatUIDBManager.getInstance().onInit(context);
    }
}
