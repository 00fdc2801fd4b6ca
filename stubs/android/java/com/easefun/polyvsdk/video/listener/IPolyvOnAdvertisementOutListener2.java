/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/** Listener of PolyvVideoView: an advertisement is due to be shown. */
public interface IPolyvOnAdvertisementOutListener2 {
    void onOut(PolyvADMatterVO adMatter);
}
