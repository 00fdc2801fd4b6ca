/* Stand-in for the PolyV live SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.live.chat.ppt.api;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveMessageEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveMessageListener;

/**
 * Asks the PolyV live host what kind of live a channel is. That host cannot be had here, so the
 * answer is made locally: a channel id given (the app passes the room number its own server named)
 * is a plain video live (not a PPT live); an empty one is a failure. The answer is delivered on the
 * main thread after the call returns, as the SDK does.
 */
public class PolyvLiveMessage {
    /** The code fail reports for a missing channel id. */
    public static final int CODE_CHANNEL_EMPTY = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void getLiveType(final String channelId, final PolyvLiveMessageListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (channelId == null || channelId.trim().isEmpty()) {
                    listener.fail("频道号为空，获取直播信息失败", CODE_CHANNEL_EMPTY);
                } else {
                    listener.success(false, new PolyvLiveMessageEntity(channelId, false));
                }
            }
        });
    }
}
