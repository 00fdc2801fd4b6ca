/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: called once the video is ready to play. */
public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
