/* Stand-in for ShareSDK/MobSDK (not served by Maven Central): only the members this app calls; no share client is installed. */
package com.mob;

import android.content.Context;

/** Mob's SDK entry: init only keeps the application context. */
public class MobSDK {
    private static Context context;

    private MobSDK() {
    }

    public static synchronized void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** The context given to init (or to ShareSDK.initSDK), or null. */
    public static synchronized Context getContext() {
        return context;
    }
}
