/*
 * Logs error-level messages under one tag only while ShowLog.canLog is on; String.valueOf turns a
 * null message into "null".
 */
package com.tortelin.czeducation.utils;

import android.util.Log;

/**
 * 日志，开关同 ShowLog.canLog
 */
public class L {
    private static final String TAG = "czeducation";

    public static void e(String msg) {
        if (ShowLog.canLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
