/*
 * Keeps three province/city pairs in a private SharedPreferences file, with keys built as "bh" +
 * slot number + "p" or "c". Each setter writes one slot's pair in a single apply, turning null
 * into the empty string. Each getter reads one key and returns "" when it is missing. The class
 * does not shift entries between slots; callers choose which slot to write.
 */
package com.pelvizo.mainlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 电子书地区浏览记录：三条，第 1 条最新。每条记录省（P）和市（C）两个值，
 * 没有记录时为空串
 */
public class BrowsingHistory {
    private static final String FILE_NAME = "pelvizo_browsing_history";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Both values go into one editor, so a slot's province and city are applied together; index 2,
     * for example, writes "bh2p" and "bh2c".
     */
    private static void set(Context context, int index, String province, String city) {
        sp(context).edit()
                .putString("bh" + index + "p", province == null ? "" : province)
                .putString("bh" + index + "c", city == null ? "" : city)
                .apply();
    }

    /**
     * A key that was never written reads as "".
     */
    private static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setBH1(Context context, String province, String city) {
        set(context, 1, province, city);
    }

    public static void setBH2(Context context, String province, String city) {
        set(context, 2, province, city);
    }

    public static void setBH3(Context context, String province, String city) {
        set(context, 3, province, city);
    }

    public static String getBH1P(Context context) {
        return get(context, "bh1p");
    }

    public static String getBH1C(Context context) {
        return get(context, "bh1c");
    }

    public static String getBH2P(Context context) {
        return get(context, "bh2p");
    }

    public static String getBH2C(Context context) {
        return get(context, "bh2c");
    }

    public static String getBH3P(Context context) {
        return get(context, "bh3p");
    }

    public static String getBH3C(Context context) {
        return get(context, "bh3c");
    }
}
