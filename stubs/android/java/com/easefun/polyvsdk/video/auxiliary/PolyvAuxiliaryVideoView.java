/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video.auxiliary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view that plays advertisements and teasers beside the main video. It renders nothing here,
 * since no advertisement can be fetched; it only hides itself and its buffering indicator.
 */
public class PolyvAuxiliaryVideoView extends FrameLayout {
    private View bufferingIndicator;

    public PolyvAuxiliaryVideoView(Context context) {
        super(context);
    }

    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view shown while this player buffers (hidden by hide()). */
    public void setPlayerBufferingIndicator(View indicator) {
        this.bufferingIndicator = indicator;
    }

    public void hide() {
        setVisibility(GONE);
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
    }
}
