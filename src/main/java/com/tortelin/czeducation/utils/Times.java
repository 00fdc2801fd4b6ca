/*
 * Formats a millisecond count as hh:mm:ss for the player and reports whether the active network is
 * Wi-Fi.
 */
package com.tortelin.czeducation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * 播放器用：时长格式化、是否连着 WiFi
 */
public class Times {

    /**
     * 毫秒转为 时:分:秒，例如 3723000 为 "01:02:03"
     */
    public static String formatDuring(long mss) {
        if (mss < 0) {
            mss = 0;
        }
        // Hours are not capped at 24, e.g. 90000000 ms gives "25:00:00"; negative input was
        // already turned into zero.
        long hours = mss / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 当前网络是否为 WiFi
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as not Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
