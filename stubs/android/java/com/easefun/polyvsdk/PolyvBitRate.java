/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk;

/** Video bitrates (definitions): automatic, smooth, high and super. */
public enum PolyvBitRate {
    ziDong(0, "自动"),
    liuChang(1, "流畅"),
    gaoQing(2, "高清"),
    chaoQing(3, "超清");

    private final int num;
    private final String name;

    PolyvBitRate(int num, String name) {
        this.num = num;
        this.name = name;
    }

    /** The number the player and downloader take for this bitrate. */
    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
