/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: an upward drag on the right half on the video view; start is true on the first event of a gesture, end on the last. */
public interface IPolyvOnGestureRightUpListener {
    void callback(boolean start, boolean end);
}
