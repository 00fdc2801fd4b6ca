/*
 * Reads this app's versionCode from PackageManager, returning 0 when the package lookup fails.
 */
package com.pelvizo.mainlibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用基础信息
 */
public class AppBaseUtils {

    /**
     * 当前安装包的版本号（versionCode），取不到时返回 0
     */
    public static int getAppVersionCode(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
