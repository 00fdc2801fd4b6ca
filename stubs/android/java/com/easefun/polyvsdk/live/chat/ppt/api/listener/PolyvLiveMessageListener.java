/* Stand-in for the PolyV live SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.live.chat.ppt.api.listener;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveMessageEntity;

/** Answer of PolyvLiveMessage.getLiveType. */
public interface PolyvLiveMessageListener {
    void success(boolean isPPTLive, PolyvLiveMessageEntity entity);

    void fail(String failTips, int code);
}
