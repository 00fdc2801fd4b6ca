/*
 * Static helpers the player uses to read and switch screen orientation. Each switch also sets or
 * clears the window's fullscreen flag, so the status bar hides in landscape and returns in
 * portrait.
 */
package com.tortelin.czeducation.polyv.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;

/**
 * 播放器横竖屏切换用到的屏幕工具
 */
public class PolyvScreenUtils {

    /**
     * 当前是否为横屏
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 切换为横屏并全屏（隐藏状态栏）
     */
    public static void setLandscape(Activity activity) {
        // Sensor landscape lets the device pick either landscape side.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 切换为竖屏并显示状态栏
     */
    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
