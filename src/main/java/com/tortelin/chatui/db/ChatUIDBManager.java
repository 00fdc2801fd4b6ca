/*
 * Owns the single SQLiteOpenHelper for the chat database of the currently logged-in SDK user.
 * onInit opens it only when none is open. closeDB closes it and clears the reference, so the next
 * onInit opens the file of whichever user is current then. The file name is built from the user
 * name, so each account has its own tables, which are created the first time that file is opened.
 */
package com.tortelin.chatui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;

/**
 * 聊天本地数据库（好友、好友/群邀请消息）的管理，单例。
 * 各个 Dao 创建时用 onInit 打开数据库，退出登录或切换账号时 closeDB 关闭，下次用到时按当前账号重新打开。
 */
public class ChatUIDBManager {

    private static final String DATABASE_NAME = "chatui.db";
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_USER = "uers";
    static final String TABLE_INVITE_MESSAGE = "new_friends_msgs";

    /**
     * Created when the class loads, so getInstance never needs to create it.
     */
    private static ChatUIDBManager instance = new ChatUIDBManager();

    private DbOpenHelper dbHelper;

    private ChatUIDBManager() {
    }

    public static synchronized ChatUIDBManager getInstance() {
        return instance;
    }

    /**
     * 打开数据库（已打开则不做什么）
     */
    synchronized void onInit(Context context) {
        if (dbHelper == null) {
            // 每个账号一个数据库文件，换账号后看不到上一个账号的好友和邀请
            dbHelper = new DbOpenHelper(context.getApplicationContext(), EMClient.getInstance().getCurrentUser() + "_" + DATABASE_NAME);
        }
    }

    /**
     * 关闭数据库
     */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            // Setting the helper to null after closing is what makes the next onInit reopen the
            // database for the new account.
            dbHelper.close();
            dbHelper = null;
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Username is the primary key, so the table keeps at most one row per contact.
            db.execSQL("CREATE TABLE " + TABLE_USER + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
            // Invite rows get an auto-increment id, and their time is stored as text.
            db.execSQL("CREATE TABLE " + TABLE_INVITE_MESSAGE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
                    + "groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
