/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.download.listener;

/** Download speed of one PolyvDownloader, in bytes per second. */
public interface IPolyvDownloaderSpeedListener {
    void onSpeed(int speed);
}
