/*
 * Keeps the logged-in user and login state for the older screens in one SharedPreferences file.
 * saveUser writes the login result, the getters read user id, token, secret and password back with
 * fixed defaults, and clearUser removes the listed user keys and marks the user logged out. put
 * and get handle any other key by value type, as in Preferences, in the same file as the user
 * keys.
 */
package com.tortelin.czeducation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortelin.czeducation.ui.Bean.UserBean;

/**
 * 旧版（ui、cp）的本地存储：登录用户（token、密钥、用户编号、密码、个人资料）、
 * 登录状态和各界面自己存的键值（tel、pwd、isPwd、realName、portraitUrl …）。
 * 键的类型与新版 com.pelvizo.mainlibrary.utils.SP 不同（gender 为字符串、userId 为整数），所以单独成一个文件
 */
public class SP {
    private static final String FILE_NAME = "czeducation_sp";

    private static final String IS_LOGIN = "isLogin";
    private static final String USER_ID = "userId";
    private static final String TOKEN = "token";
    private static final String USER_SECRET = "userSecret";
    private static final String PASSWORD = "password";

    /**
     * 退出登录时清除的键
     */
    private static final String[] USER_KEYS = {USER_ID, TOKEN, USER_SECRET, PASSWORD, "telephone", "userName",
            "realName", "portraitUrl", "company", "email", "gender", "city", "birthday"};

    /**
     * Every method goes through this, so all keys here live in the single file czeducation_sp,
     * reached through the application context.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存（String、Integer、Boolean、Float、Long，其他类型存 toString()），null 时删除该键
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, e.g. a Double, are saved as text and must be read back with a String
            // default.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取，没有存过时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // A missing key returns the default as given, even when it is null.
        if (!sp.contains(key)) {
            return defaultObject;
        }
        // The stored type must match the default's type; reading an int key with a String default
        // throws ClassCastException from SharedPreferences.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getAll().get(key);
    }

    /*************************** 登录用户 ***************************/

    /**
     * 保存登录接口返回的用户（resultMap.userLoginResult）
     */
    public static void saveUser(Context context, UserBean userBean) {
        // An incomplete login response saves nothing, so previously stored values stay as they
        // were.
        if (userBean == null || userBean.getResultMap() == null
                || userBean.getResultMap().getUserLoginResult() == null) {
            return;
        }
        UserBean.ResultMapBean.UserLoginResultBean user = userBean.getResultMap().getUserLoginResult();
        SharedPreferences.Editor editor = sp(context).edit();
        // userId is stored as an int; the other fields go through notNull, so a missing value is
        // stored as an empty string instead of being removed.
        editor.putInt(USER_ID, user.getUserId());
        editor.putString(TOKEN, notNull(user.getToken()));
        editor.putString(USER_SECRET, notNull(user.getUserSecret()));
        editor.putString(PASSWORD, notNull(user.getPassword()));
        editor.putString("telephone", notNull(user.getTelephone()));
        editor.putString("userName", notNull(user.getUserName()));
        editor.putString("realName", notNull(user.getRealName()));
        editor.putString("portraitUrl", notNull(user.getPortraitUrl()));
        editor.putString("company", notNull(user.getCompany()));
        editor.putString("email", notNull(user.getEmail()));
        editor.putString("gender", notNull(user.getGender()));
        editor.putString("city", notNull(user.getCity()));
        editor.putString("birthday", notNull(user.getBirthday()));
        // All fields go through one editor and one apply, so they are committed together.
        editor.apply();
    }

    /**
     * 退出登录：清除用户信息和登录状态
     */
    public static void clearUser(Context context) {
        // Only the keys in USER_KEYS are removed; keys that screens saved through put, such as tel
        // or pwd, stay in the file.
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        // isLogin is written as false rather than removed, so get returns false instead of the
        // caller's default.
        editor.putBoolean(IS_LOGIN, false);
        editor.apply();
    }

    /**
     * saveUser does not touch isLogin, so this call is what marks the user as logged in.
     */
    public static void saveLogin(Context context) {
        put(context, IS_LOGIN, true);
    }

    /**
     * 未登录时为 -1
     */
    public static int getUserId(Context context) {
        // -1 also comes back after clearUser, since it removes userId.
        return sp(context).getInt(USER_ID, -1);
    }

    public static String getToken(Context context) {
        // Token, secret and password read as an empty string when never saved or after clearUser.
        return sp(context).getString(TOKEN, "");
    }

    /**
     * 接口加解密的密钥
     */
    public static String getUserSecret(Context context) {
        return sp(context).getString(USER_SECRET, "");
    }

    /**
     * 聊天账号（环信）登录用的密码
     */
    public static String getPassword(Context context) {
        return sp(context).getString(PASSWORD, "");
    }

    private static String notNull(String s) {
        return s == null ? "" : s;
    }
}
