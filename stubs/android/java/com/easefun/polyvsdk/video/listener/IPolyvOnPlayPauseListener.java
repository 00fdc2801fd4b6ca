/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: playback paused, started or completed. */
public interface IPolyvOnPlayPauseListener {
    void onPause();
    void onPlay();
    void onCompletion();
}
