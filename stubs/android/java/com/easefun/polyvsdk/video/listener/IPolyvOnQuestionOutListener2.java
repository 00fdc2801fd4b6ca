/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

/** Listener of PolyvVideoView: an in-video question is due. */
public interface IPolyvOnQuestionOutListener2 {
    void onOut(PolyvQuestionVO questionVO);
}
