/* Stand-in for Tencent MTA statistics (not served by Maven Central): only the members this app calls; nothing is reported. */
package com.tencent.wxop.stat;

import android.content.Context;

/** Page statistics: page start/end are not recorded anywhere. */
public class StatService {

    private StatService() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
