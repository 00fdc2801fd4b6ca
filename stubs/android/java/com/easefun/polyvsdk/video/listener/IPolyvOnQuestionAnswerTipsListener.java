/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Listener of PolyvVideoView: tips for a question's answer. */
public interface IPolyvOnQuestionAnswerTipsListener {
    void onTips(String tips);
}
