/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: the teaser has ended. */
public interface IPolyvOnTeaserCountDownListener {
    void onEnd();
}
