/*
 * Shows a short Toast with the given text; Toast.makeText needs a thread with a Looper, normally
 * the main thread.
 */
package com.tortelin.czeducation.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class T {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
