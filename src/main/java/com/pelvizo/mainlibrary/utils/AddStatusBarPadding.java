/*
 * Status bar helpers: a height lookup and two reflection-based switches for dark status bar icons
 * on MIUI and Flyme. Each switch returns false when the window is null or the vendor class, field
 * or method is missing. Callers can therefore try one switch after the other and fall back when
 * both fail.
 */
package com.pelvizo.mainlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏高度和小米、魅族的状态栏深色字体设置
 */
public class AddStatusBarPadding {

    /**
     * 状态栏高度（像素），取不到时按 25dp 计算
     */
    public static int getStatusBarHight(Context context) {
        // Looks up the platform dimen by name; 0 means it was not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        // Fallback of 25dp converted to pixels with rounding, e.g. density 3.0 gives 75, and 2.75
        // gives 68.75 + 0.5, cut to 69.
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 小米 MIUI 状态栏深色字体（dark 为 true）或浅色字体
     *
     * @return 系统支持并设置成功时为 true
     */
    public static boolean setMIUIStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                // Dark passes the flag as both arguments; light passes 0 together with the flag,
                // clearing it.
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
            return true;
        } catch (Exception e) {
            // Any reflection failure, e.g. the class missing on a non-MIUI system, returns false.
            return false;
        }
    }

    /**
     * 魅族 Flyme 状态栏深色字体（dark 为 true）或浅色字体
     *
     * @return 系统支持并设置成功时为 true
     */
    public static boolean setFlymeStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // getDeclaredField plus setAccessible reaches fields that exist only on Flyme's
            // WindowManager.LayoutParams.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Sets or clears only the dark-icon bit, leaving the other meizuFlags bits
                // unchanged.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // setAttributes applies the changed flags to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
