/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: called when a preloaded video starts playing. */
public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
