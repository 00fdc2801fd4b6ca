/* Stand-in for the PolyV live SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.live.chat.ppt.api.entity;

/** What the live host says about a channel. */
public class PolyvLiveMessageEntity {
    private final String channelId;
    private final boolean pptLive;

    public PolyvLiveMessageEntity(String channelId, boolean pptLive) {
        this.channelId = channelId;
        this.pptLive = pptLive;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isPptLive() {
        return pptLive;
    }
}
