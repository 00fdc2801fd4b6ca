/* Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java is not served by Maven Central): only the members this app calls. */
package tv.danmaku.ijk.media.player;

/** A media player as the app sees it: its info codes, the callbacks it takes, and release. */
public interface IMediaPlayer {
    /** Info code: playback stopped to fill the buffer. */
    int MEDIA_INFO_BUFFERING_START = 701;
    /** Info code: buffering is over and playback goes on. */
    int MEDIA_INFO_BUFFERING_END = 702;

    /** Frees the player; it cannot be used afterwards. */
    void release();

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        /** @param percent how much of the media is buffered, 0..100 */
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }
}
