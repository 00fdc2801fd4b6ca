/*
 * Wraps android.util.Log error, info and debug calls behind the static canLog switch, so setting
 * it to false silences all three at once.
 */
package com.tortelin.czeducation.utils;

import android.util.Log;

/**
 * 打印日志，软件开发期间方便调试
 * 软件上线时置位false,不再调试
 */
public class ShowLog {
    //使用时，判断此值
    public static boolean canLog = true;

    public static void E(String title, String page) {
        if (canLog) {
            Log.e(title, page);
        }
    }

    public static void I(String title, String page) {
        if (canLog) {
            Log.i(title, page);
        }
    }

    public static void D(String title, String page) {
        if (canLog) {
            Log.d(title, page);
        }
    }
}
