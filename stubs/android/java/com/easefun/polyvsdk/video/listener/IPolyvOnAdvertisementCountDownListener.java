/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: advertisement count-down in seconds, then its end. */
public interface IPolyvOnAdvertisementCountDownListener {
    void onCountDown(int time);
    void onEnd();
}
