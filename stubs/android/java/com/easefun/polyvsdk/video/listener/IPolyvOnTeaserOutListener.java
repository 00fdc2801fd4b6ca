/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: a teaser (warm-up) image is due. */
public interface IPolyvOnTeaserOutListener {
    void onOut(String imageUrl);
}
