/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: player info events (IMediaPlayer.MEDIA_INFO_*); true when handled. */
public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
