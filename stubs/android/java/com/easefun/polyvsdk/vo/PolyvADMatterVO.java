/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.vo;

/** One advertisement: the picture or video shown, how long, and the address a click opens. */
public class PolyvADMatterVO {
    private final String matterUrl;
    private final int timeSize;
    private final String addrUrl;

    /** @param timeSize how long the advertisement shows, in seconds */
    public PolyvADMatterVO(String matterUrl, int timeSize, String addrUrl) {
        this.matterUrl = matterUrl;
        this.timeSize = timeSize;
        this.addrUrl = addrUrl;
    }

    public String getMatterUrl() {
        return matterUrl;
    }

    public int getTimeSize() {
        return timeSize;
    }

    /** Address opened when the advertisement is clicked; may be empty. */
    public String getAddrUrl() {
        return addrUrl;
    }
}
