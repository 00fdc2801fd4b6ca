/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps one PolyvDownloader per video and bitrate, in memory. */
public final class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new LinkedHashMap<>();

    private PolyvDownloaderManager() {
    }

    /** The key a downloader is kept under: vid and bitrate. */
    public static String getKey(String vid, int bitrate) {
        return vid + "_" + bitrate;
    }

    /** The downloader for this video and bitrate, made on first use. */
    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        String key = getKey(vid, bitrate);
        PolyvDownloader downloader = DOWNLOADERS.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            DOWNLOADERS.put(key, downloader);
        }
        return downloader;
    }

    /**
     * Forgets the downloader for this video and bitrate, stopping it first.
     *
     * @return the downloader that was kept, or a fresh one when none was
     */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitrate) {
        PolyvDownloader downloader = DOWNLOADERS.remove(getKey(vid, bitrate));
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
        }
        downloader.stop();
        return downloader;
    }

    /** Starts every kept downloader whose key is not in finishedKeys. */
    public static void startUnfinished(Collection<String> finishedKeys, Context context) {
        List<Map.Entry<String, PolyvDownloader>> entries;
        synchronized (PolyvDownloaderManager.class) {
            entries = new ArrayList<>(DOWNLOADERS.entrySet());
        }
        for (Map.Entry<String, PolyvDownloader> entry : entries) {
            if (finishedKeys == null || !finishedKeys.contains(entry.getKey())) {
                entry.getValue().start(context);
            }
        }
    }

    /** Stops every kept downloader. */
    public static synchronized void stopAll() {
        for (PolyvDownloader downloader : DOWNLOADERS.values()) {
            downloader.stop();
        }
    }
}
