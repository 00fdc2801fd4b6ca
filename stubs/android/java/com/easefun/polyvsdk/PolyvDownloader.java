/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk;

import android.content.Context;
import android.text.TextUtils;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;

import java.io.IOException;

/**
 * The download of one video at one bitrate. The PolyV video host cannot be had here, so a start
 * fails at once: the progress listener hears onDownloadFail (video information could not be
 * loaded) before start returns, and the downloader is left stopped. No files are written.
 */
public class PolyvDownloader {
    private final String vid;
    private final int bitrate;
    private boolean downloading;
    private IPolyvDownloaderProgressListener progressListener;
    private IPolyvDownloaderSpeedListener speedListener;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public String getVid() {
        return vid;
    }

    public int getBitrate() {
        return bitrate;
    }

    /** The spelling is the SDK's. */
    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener listener) {
        this.speedListener = listener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void start() {
        start(null);
    }

    /** Tries to download; fails at once (see the class comment). */
    public void start(Context context) {
        downloading = true;
        PolyvDownloaderErrorReason reason;
        if (TextUtils.isEmpty(vid)) {
            reason = new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VID_IS_NULL, null);
        } else {
            reason = new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.GET_VIDEO_INFO_ERROR,
                    new IOException("no network: the PolyV video host cannot be reached"));
        }
        downloading = false;
        if (speedListener != null) {
            speedListener.onSpeed(0);
        }
        if (progressListener != null) {
            progressListener.onDownloadFail(reason);
        }
    }

    public void stop() {
        downloading = false;
    }

    /** Stops the download and removes what it saved (nothing is ever saved here). */
    public boolean deleteVideo() {
        stop();
        return true;
    }
}
