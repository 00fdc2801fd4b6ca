/* Stand-in for the EaseUI chat library (a source module, not on Maven): only the members this app calls. */
package com.hyphenate.easeui.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Small helpers of the chat library. */
public class EaseCommonUtils {

    private EaseCommonUtils() {
    }

    /** Class name of the activity on top of this app's task, or "" when it can't be told. */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
