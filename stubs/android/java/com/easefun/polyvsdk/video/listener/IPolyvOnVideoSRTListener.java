/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

/** Listener of PolyvVideoView: the subtitle item now due, or null for none. */
public interface IPolyvOnVideoSRTListener {
    void onVideoSRT(PolyvSRTItemVO subTitleItem);
}
