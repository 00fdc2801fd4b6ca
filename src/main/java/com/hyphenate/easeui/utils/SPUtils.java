/*
 * Stores a user's name, nickname and photo as strings in one private preferences file, each under
 * the username plus a suffix, and rebuilds a Person from those keys on read; put and get must use
 * the same suffixes.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.hyphenate.easeui.model.Person;

public class SPUtils {

    /**
     * Preferences file shared by every read and write; changing it orphans data already saved.
     */
    public static String FILE_NAME = "XIAOCHUIUSERDATA_FILE";

    /**
     * 保存用户信息，以用户名为前缀分别保存用户名、昵称和头像
     *
     * @param context context上下文
     * @param user    Person对象，用此对象的成员保存信息
     */
    public static void put(Context context, Person user) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        innerPut(editor, user.getUsername() + "_name", user.getUsername() + "");
        innerPut(editor, user.getUsername() + "_nick", user.getUsernick());
        innerPut(editor, user.getUsername() + "_photo", user.getUserphoto());
        // apply commits all three entries together and writes to disk in the background.
        editor.apply();
    }

    /**
     * 以字符串形式保存一项数据
     */
    public static void innerPut(SharedPreferences.Editor editor, String key, Object object) {
        // Any non-String value fails this cast with a ClassCastException.
        editor.putString(key, (String) object);
    }

    /**
     * 得到保存数据信息的Person对象，未保存过该用户时返回null
     */
    @NonNull
    public static Person get(Context context, String username) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String uname = innerGet(sp, username + "_name", "") + "";
        // A missing name entry falls back to "", so a user never saved yields null here.
        if (uname.equals("")) {
            return null;
        }
        String nick = (String) innerGet(sp, username + "_nick", "");
        String photo = (String) innerGet(sp, username + "_photo", "");
        return new Person(uname, nick, photo);
    }

    /**
     * 以字符串形式读取一项数据
     */
    public static Object innerGet(SharedPreferences sp, String key, Object defaultObject) {
        return sp.getString(key, (String) defaultObject);
    }
}
