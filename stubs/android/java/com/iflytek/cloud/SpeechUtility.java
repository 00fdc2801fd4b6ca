/* Stand-in for the iFlytek speech SDK (MSC, not served by Maven Central): only the members this app calls; no speech service. */
package com.iflytek.cloud;

import android.content.Context;

/** The SDK's set-up object: createUtility keeps the parameters; there is no engine behind it. */
public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
