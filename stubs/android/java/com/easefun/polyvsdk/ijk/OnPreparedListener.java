/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.ijk;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Called when an ijkplayer-based video view has its media ready. */
public interface OnPreparedListener {
    void onPrepared(IMediaPlayer mp);
}
