/*
 * Extends the shared application startup by initializing the speech, push and MobSDK services each
 * time the process creates the application.
 */
package com.tortelin;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.pelvizo.mainlibrary.MainApplication;

public class PelviZoApplication extends MainApplication {
    @Override
    public void onCreate() {



        // The superclass setup runs first, before the three SDK initializations.
        super.onCreate();
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        // Debug mode is set before init, so it is already on when the push service starts.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        MobSDK.init(this);


    }
}
