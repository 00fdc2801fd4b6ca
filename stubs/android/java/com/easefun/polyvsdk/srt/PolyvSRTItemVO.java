/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.srt;

/** One subtitle line and the time span, in milliseconds, it is shown for. */
public class PolyvSRTItemVO {
    private final int startTime;
    private final int endTime;
    private final String subTitle;

    public PolyvSRTItemVO(int startTime, int endTime, String subTitle) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.subTitle = subTitle;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
