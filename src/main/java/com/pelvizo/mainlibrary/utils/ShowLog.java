/*
 * Wraps the error, info and debug calls of android.util.Log behind the static canLog flag, which
 * starts from AppBuildConfig.DEBUG and can be changed at run time. String.valueOf turns a null
 * message into "null" before it reaches Log.
 */
package com.pelvizo.mainlibrary.utils;

import android.util.Log;

import com.pelvizo.mainlibrary.AppBuildConfig;

/**
 * 打印日志，软件开发期间方便调试
 * 跟随 AppBuildConfig.DEBUG，上线版本置为 false 后不再输出
 */
public class ShowLog {
    //使用时，判断此值
    public static boolean canLog = AppBuildConfig.DEBUG;

    public static void E(String title, String page) {
        if (canLog) {
            Log.e(title, String.valueOf(page));
        }
    }

    public static void I(String title, String page) {
        if (canLog) {
            Log.i(title, String.valueOf(page));
        }
    }

    public static void D(String title, String page) {
        if (canLog) {
            Log.d(title, String.valueOf(page));
        }
    }
}
