/* Stand-in for the JPush push SDK (not served by Maven Central): only the members this app calls; no push service. */
package cn.jpush.android.api;

import android.content.Context;

/** JPush entry: init and debug mode do nothing; the device never registers, so its id is "". */
public class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** The push registration id: "" (not registered), as there is no push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
