/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.vo;

/** What is known about one PolyV video: id, duration text, number of bitrates, cover and file sizes. */
public class PolyvVideoVO {
    private final String vid;
    private final String duration;
    private final int dfNum;
    private final String firstImage;
    private final long[] fileSizes;

    /**
     * @param duration   "HH:mm:ss"
     * @param dfNum      number of bitrates offered (1 smooth, 2 +high, 3 +super); 0 when unknown
     * @param fileSizes  bytes per bitrate, index 0 for bitrate 1; missing entries count as unknown
     */
    public PolyvVideoVO(String vid, String duration, int dfNum, String firstImage, long[] fileSizes) {
        this.vid = vid;
        this.duration = duration;
        this.dfNum = dfNum;
        this.firstImage = firstImage;
        this.fileSizes = fileSizes == null ? new long[0] : fileSizes.clone();
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public int getDfNum() {
        return dfNum;
    }

    public String getFirstImage() {
        return firstImage;
    }

    /** Size in bytes of the file for a bitrate (1..3), 0 when unknown. */
    public long getFileSize(int bitrate) {
        if (bitrate < 1 || bitrate > fileSizes.length) {
            return 0;
        }
        return fileSizes[bitrate - 1];
    }
}
