/* Stand-in for the PolyV live SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.live.chat.ppt.api;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveMessageListener;

/**
 * Asks the PolyV live host what kind of live a channel is. That host cannot be had here, so the
 * answer is always a failure, delivered on the main thread after the call returns.
 */
public class PolyvLiveMessage {
    /** The code fail reports when the live host cannot be reached. */
    public static final int CODE_NETWORK_ERROR = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void getLiveType(final String channelId, final PolyvLiveMessageListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.fail("无法连接网络，获取直播信息失败 (" + channelId + ")", CODE_NETWORK_ERROR);
            }
        });
    }
}
