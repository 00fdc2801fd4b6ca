/*
 * Keeps login state, user profile fields, the last version code, a chosen question-bank category
 * and several flags in one private SharedPreferences file. Most setters go through put, which
 * picks the editor method by the value's runtime type and removes the key on null. Getters read
 * directly, each with its own default. saveUser writes a whole profile in one apply, skipping id,
 * token, secret, uuKey or telephone when the model lacks them. clearUser removes exactly the keys
 * in USER_KEYS; the login flag is separate, so logging out takes both removeLogin and clearUser.
 */
package com.pelvizo.mainlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvizo.mainlibrary.dataModelSet.UserModel;

/**
 * SharedPreferences 本地存储：登录用户信息、登录状态、版本号、题库分类选择和各种开关
 */
public class SP {
    /**
     * Name of the preferences file used by every method here; renaming it leaves data stored under
     * the old name unread.
     */
    private static final String FILE_NAME = "pelvizo_share_data";

    //登录状态
    private static final String IS_LOGIN = "isLogin";
    //用户信息
    private static final String USER_ID = "user_id";
    private static final String TOKEN = "token";
    private static final String USER_SECRET = "userSecret";
    private static final String TELEPHONE = "telephone";
    private static final String USER_NAME = "userName";
    private static final String PORTRAIT_URL = "portraitUrl";
    private static final String CITY = "city";
    private static final String GENDER = "gender";
    private static final String EMAIL = "email";
    private static final String WORK_PLACE = "workPlace";
    /**
     * Holds the model's numeric uuKey in string form; getUserUUKey reads it as a string.
     */
    private static final String UU_KEY = "uuKey";
    private static final String BALANCE = "balance";
    private static final String WECHAT_BIND = "wechatBind";
    //其他
    private static final String VERSION_CODE = "versionCode";
    private static final String SELECT_CATEGORY_ID = "selectCategoryId";
    private static final String SELECT_CATEGORY_NAME = "selectCategoryName";
    private static final String SELECT_CATEGORY_TYPE_NAME = "selectCategoryTypeName";
    private static final String VOICE_HELPER_ENABLE = "voiceHelperEnable";
    private static final String SERVICE_CHANNEL = "serviceChannel";
    private static final String TEACHER_CHANNEL = "teacherChannel";

    /**
     * Keys removed by clearUser; a new user field must be added here too, or it survives logout.
     * IS_LOGIN and the non-user keys are not listed, so they are kept.
     */
    private static final String[] USER_KEYS = {USER_ID, TOKEN, USER_SECRET, TELEPHONE, USER_NAME, PORTRAIT_URL,
            CITY, GENDER, EMAIL, WORK_PLACE, UU_KEY, BALANCE, WECHAT_BIND};

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存一个键值，null 时删除该键
     */
    public static void put(Context context, String key, Object object) {
        // Types are tested in the order String, Integer, Boolean, Float, Long. Anything else, such
        // as a Double, is stored via toString and must be read back with getString; put(ctx, "k",
        // 1.5) stores "1.5".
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
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        editor.apply();
    }

    /*************************** 登录状态 ***************************/

    public static void saveLogin(Context context) {
        put(context, IS_LOGIN, true);
    }

    public static boolean getLogin(Context context) {
        return sp(context).getBoolean(IS_LOGIN, false);
    }

    public static void removeLogin(Context context) {
        // Stores false rather than removing the key; getLogin returns false either way.
        put(context, IS_LOGIN, false);
    }

    /*************************** 用户信息 ***************************/

    /**
     * 保存登录接口或个人信息接口返回的用户。
     * 个人信息接口不一定带 token 和密钥，为空时保留登录时存下的值
     */
    public static void saveUser(Context context, UserModel user) {
        if (user == null) {
            return;
        }
        SharedPreferences.Editor editor = sp(context).edit();
        // An id of 0 is treated as absent and does not overwrite a stored id.
        if (user.getId() != 0) {
            editor.putString(USER_ID, String.valueOf(user.getId()));
        }
        // A blank token or secret keeps the stored one, because isEmpty also counts
        // whitespace-only strings as empty.
        if (!StringUtil.isEmpty(user.getToken())) {
            editor.putString(TOKEN, user.getToken());
        }
        if (!StringUtil.isEmpty(user.getUserSecret())) {
            editor.putString(USER_SECRET, user.getUserSecret());
        }
        // Telephone is skipped only when null; an empty string does overwrite the stored number.
        if (user.getTelephone() != null) {
            editor.putString(TELEPHONE, user.getTelephone());
        }
        // These fields are always written, with null stored as "", so a model without them clears
        // the stored values.
        editor.putString(USER_NAME, notNull(user.getUserName()));
        editor.putString(PORTRAIT_URL, notNull(user.getPortraitUrl()));
        // The CITY key holds the model's postal code, which getUserCity returns.
        editor.putString(CITY, notNull(user.getPostalCode()));
        // Gender is always written as an int, so getUserGender's default of 2 applies only before
        // the first save.
        editor.putInt(GENDER, user.getGender());
        editor.putString(EMAIL, notNull(user.getEmail()));
        editor.putString(WORK_PLACE, notNull(user.getWorkPlace()));
        // A uuKey of 0 is treated as absent and keeps the stored value.
        if (user.getUuKey() != 0) {
            editor.putString(UU_KEY, String.valueOf(user.getUuKey()));
        }
        // Balance is stored as the string form of getBalance, and read back as a string with
        // default "0".
        editor.putString(BALANCE, String.valueOf(user.getBalance()));
        editor.apply();
    }

    /**
     * 退出登录时清除用户信息（登录状态由 removeLogin 清除）
     */
    public static void clearUser(Context context) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static String getUserId(Context context) {
        // Returns "0" when no id is stored, matching saveUser's treatment of 0 as "no id".
        return sp(context).getString(USER_ID, "0");
    }

    public static String getToken(Context context) {
        return sp(context).getString(TOKEN, "");
    }

    public static String getUserSecret(Context context) {
        return sp(context).getString(USER_SECRET, "");
    }

    public static void saveUserTelephone(Context context, String telephone) {
        put(context, TELEPHONE, notNull(telephone));
    }

    public static String getUserTelephone(Context context) {
        return sp(context).getString(TELEPHONE, "");
    }

    public static String getUserName(Context context) {
        return sp(context).getString(USER_NAME, "");
    }

    public static void saveUserPortraiturl(Context context, String url) {
        put(context, PORTRAIT_URL, notNull(url));
    }

    public static String getUserPortraiturl(Context context) {
        return sp(context).getString(PORTRAIT_URL, "");
    }

    /**
     * 所在城市编码（postalCode）
     */
    public static String getUserCity(Context context) {
        return sp(context).getString(CITY, "");
    }

    /**
     * 0 男，1 女，2 未设置
     */
    public static int getUserGender(Context context) {
        return sp(context).getInt(GENDER, 2);
    }

    public static String getUserEmail(Context context) {
        return sp(context).getString(EMAIL, "");
    }

    public static String getUserWorkPlace(Context context) {
        return sp(context).getString(WORK_PLACE, "");
    }

    public static String getUserUUKey(Context context) {
        return sp(context).getString(UU_KEY, "");
    }

    public static void setUserBalance(Context context, String balance) {
        put(context, BALANCE, notNull(balance));
    }

    public static String getUserBalance(Context context) {
        return sp(context).getString(BALANCE, "0");
    }

    /**
     * 是否已绑定微信：1 已绑定，0 未绑定
     */
    public static void setWechatBind(Context context, int bind) {
        // put takes its Integer branch here, so the value must be read back with getInt, as
        // getWechatBind does.
        put(context, WECHAT_BIND, bind);
    }

    public static int getWechatBind(Context context) {
        return sp(context).getInt(WECHAT_BIND, 0);
    }

    /*************************** 版本号 ***************************/

    public static void saveVersionCode(Context context, int versionCode) {
        put(context, VERSION_CODE, versionCode);
    }

    /**
     * 上次打开时的版本号，从未保存过时为 -1（首次安装也会进入引导页）
     */
    public static int getVersionCode(Context context) {
        return sp(context).getInt(VERSION_CODE, -1);
    }

    /*************************** 题库分类选择 ***************************/

    public static void setSelectCategoryId(Context context, String categoryId) {
        // A null id goes through put's null branch and removes the key, after which the getter
        // returns "".
        put(context, SELECT_CATEGORY_ID, categoryId);
    }

    public static String getSelectCategoryId(Context context) {
        return sp(context).getString(SELECT_CATEGORY_ID, "");
    }

    public static void setSelectCategoryName(Context context, String categoryName) {
        put(context, SELECT_CATEGORY_NAME, categoryName);
    }

    public static String getSelectCategoryName(Context context) {
        return sp(context).getString(SELECT_CATEGORY_NAME, "");
    }

    public static void setSelectCategoryTypeName(Context context, String typeName) {
        put(context, SELECT_CATEGORY_TYPE_NAME, typeName);
    }

    public static String getSelectCategoryTypeName(Context context) {
        return sp(context).getString(SELECT_CATEGORY_TYPE_NAME, "");
    }

    /*************************** 开关 ***************************/

    /**
     * 主页语音助手，默认打开
     */
    public static void setVoiceHelperEnable(Context context, boolean enable) {
        put(context, VOICE_HELPER_ENABLE, enable);
    }

    public static boolean getVoiceHelperEnable(Context context) {
        // Returns true when the flag was never set.
        return sp(context).getBoolean(VOICE_HELPER_ENABLE, true);
    }

    /**
     * 我的客服：true 表示还没进入过，首次进入时发送频道消息
     */
    public static void setServiceChannel(Context context, boolean first) {
        put(context, SERVICE_CHANNEL, first);
    }

    public static boolean getServiceChannel(Context context) {
        // Returns true until setServiceChannel(false) has been stored.
        return sp(context).getBoolean(SERVICE_CHANNEL, true);
    }

    /**
     * 在线答疑：true 表示还没进入过，首次进入时发送频道消息
     */
    public static void setTeacherChannel(Context context, boolean first) {
        put(context, TEACHER_CHANNEL, first);
    }

    public static boolean getTeacherChannel(Context context) {
        // Returns true until setTeacherChannel(false) has been stored.
        return sp(context).getBoolean(TEACHER_CHANNEL, true);
    }

    /**
     * Used by the setters so that "" is stored instead of null; put would remove the key on null.
     */
    private static String notNull(String str) {
        return str == null ? "" : str;
    }
}
