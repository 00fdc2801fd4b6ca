/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: video status codes (below 60: problem, otherwise debug). */
public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
