/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The PolyV video player view. It keeps the player's state (video, position, playing, speed,
 * volume, brightness) and calls its listeners, but decodes and renders nothing: setVid and
 * setVideoPath become "prepared" on the next main-loop turn and then play, the position stays
 * where it was put, and the end of a video is never reached. Advertisements, teasers, questions
 * and subtitles come from the PolyV host, which cannot be had, so their listeners stay silent.
 * With setNeedGestureDetector(true), taps and drags on the view reach the gesture listeners.
 */
public class PolyvVideoView extends FrameLayout {
    /** Play error: the video id is empty or wrong. */
    public static final int ERROR_VID_WRONG = 20014;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_PLAYING = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GestureDetector gestureDetector;

    private int state = STATE_IDLE;
    private String vid;
    private int bitRate;
    private boolean mustFromLocal;
    private String videoPath;
    private PolyvVideoVO video;
    private int position;
    private float speed = 1f;
    private int aspectRatio;
    private int brightness = -1;
    private int volume = -1;
    private boolean preloadPlayed;

    private boolean openAd;
    private boolean openTeaser;
    private boolean openQuestion;
    private boolean openSRT;
    private boolean openPreload;
    private int preloadSeconds;
    private boolean autoContinue;
    private boolean needGestureDetector;

    private View mediaController;
    private PolyvAuxiliaryVideoView auxiliaryVideoView;
    private View bufferingIndicator;

    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private IPolyvOnPreparedListener2 onPreparedListener;
    private IPolyvOnPreloadPlayListener onPreloadPlayListener;
    private IPolyvOnInfoListener2 onInfoListener;
    private IPolyvOnVideoStatusListener onVideoStatusListener;
    private IPolyvOnVideoPlayErrorListener2 onVideoPlayErrorListener;
    private IPolyvOnErrorListener2 onErrorListener;
    private IPolyvOnAdvertisementOutListener2 onAdvertisementOutListener;
    private IPolyvOnAdvertisementCountDownListener onAdvertisementCountDownListener;
    private IPolyvOnAdvertisementEventListener2 onAdvertisementEventListener;
    private IPolyvOnQuestionOutListener2 onQuestionOutListener;
    private IPolyvOnTeaserOutListener onTeaserOutListener;
    private IPolyvOnTeaserCountDownListener onTeaserCountDownListener;
    private IPolyvOnQuestionAnswerTipsListener onQuestionAnswerTipsListener;
    private IPolyvOnPlayPauseListener onPlayPauseListener;
    private IPolyvOnVideoSRTListener onVideoSRTListener;
    private IPolyvOnGestureClickListener onGestureClickListener;
    private IPolyvOnGestureLeftUpListener onGestureLeftUpListener;
    private IPolyvOnGestureLeftDownListener onGestureLeftDownListener;
    private IPolyvOnGestureRightUpListener onGestureRightUpListener;
    private IPolyvOnGestureRightDownListener onGestureRightDownListener;
    private IPolyvOnGestureSwipeLeftListener onGestureSwipeLeftListener;
    private IPolyvOnGestureSwipeRightListener onGestureSwipeRightListener;

    public PolyvVideoView(Context context) {
        super(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ---- what to play -------------------------------------------------------------------------

    /**
     * Loads a PolyV video and plays it once prepared.
     *
     * @param bitrate       a PolyvBitRate number
     * @param mustFromLocal play only a downloaded copy
     */
    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        release();
        if (TextUtils.isEmpty(vid)) {
            handler.post(vidErrorTask);
            return;
        }
        this.vid = vid;
        this.bitRate = bitrate;
        this.mustFromLocal = mustFromLocal;
        // Any non-empty vid is prepared and played here, whatever its bitrate or mustFromLocal
        // flag, since both are only stored. The SDK fails with a play error when a vid is unknown
        // to the PolyV host, or when mustFromLocal is set and no downloaded copy exists.
        prepare();
    }

    /** Loads a video by address (a URL or a file path) and plays it once prepared. */
    public void setVideoPath(String path) {
        release();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        this.videoPath = path;
        prepare();
    }

    private void prepare() {
        state = STATE_PREPARING;
        showBuffering(true);
        handler.post(preparedTask);
    }

    private final Runnable preparedTask = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PREPARING) {
                return;
            }
            state = STATE_PAUSED;
            showBuffering(false);
            if (vid != null) {
                // Only the id is known: duration, bitrates, cover and sizes live on the PolyV host.
                video = new PolyvVideoVO(vid, "00:00:00", 0, null, null);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            start();
        }
    };

    private final Runnable vidErrorTask = new Runnable() {
        @Override
        public void run() {
            reportPlayError(ERROR_VID_WRONG);
        }
    };

    private void reportPlayError(int reason) {
        boolean handled = onVideoPlayErrorListener != null && onVideoPlayErrorListener.onVideoPlayError(reason);
        if (!handled && onErrorListener != null) {
            onErrorListener.onError();
        }
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** The loaded PolyV video, or null before it is prepared or when playing by address. */
    public PolyvVideoVO getVideo() {
        return video;
    }

    public String getCurrentVid() {
        return vid;
    }

    public int getBitRate() {
        return bitRate;
    }

    public boolean isMustFromLocal() {
        return mustFromLocal;
    }

    // ---- playback -----------------------------------------------------------------------------

    public void start() {
        if (state != STATE_PAUSED) {
            return;
        }
        state = STATE_PLAYING;
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
        if (openPreload && !preloadPlayed) {
            preloadPlayed = true;
            if (onPreloadPlayListener != null) {
                onPreloadPlayListener.onPlay();
            }
        }
    }

    public void pause() {
        if (state != STATE_PLAYING) {
            return;
        }
        state = STATE_PAUSED;
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** True once a video is prepared (playing or paused). */
    public boolean isInPlaybackState() {
        return state == STATE_PLAYING || state == STATE_PAUSED;
    }

    /** True when playback has reached the end; nothing plays here, so never. */
    public boolean isCompletedState() {
        return false;
    }

    /** Moves to a position in milliseconds, kept within 0 and the duration (when known). */
    public void seekTo(long msec) {
        long target = Math.max(0, msec);
        int duration = getDuration();
        // Because getDuration always gives 0 in this stub, this upper clamp never applies, and any
        // non-negative position up to Integer.MAX_VALUE is kept. For example, seekTo(99999999)
        // stores 99999999 where the SDK would stop at the video's end.
        if (duration > 0 && target > duration) {
            target = duration;
        }
        position = (int) Math.min(Integer.MAX_VALUE, target);
    }

    /** Position in milliseconds. */
    public int getCurrentPosition() {
        return position;
    }

    /** Duration in milliseconds; 0 as it is unknown (the video information lives on the PolyV host). */
    public int getDuration() {
        return 0;
    }

    public void setSpeed(float speed) {
        if (speed > 0) {
            this.speed = speed;
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    /** Pauses for an activity's onStop; returns whether it was playing. */
    public boolean onActivityStop() {
        boolean wasPlaying = isPlaying();
        pause();
        return wasPlaying;
    }

    /** Stops and forgets the video; listeners and settings stay. */
    public void release() {
        handler.removeCallbacks(preparedTask);
        handler.removeCallbacks(vidErrorTask);
        state = STATE_IDLE;
        vid = null;
        videoPath = null;
        video = null;
        position = 0;
        preloadPlayed = false;
        showBuffering(false);
    }

    /** Releases the video and drops every listener and attached view. */
    public void destroy() {
        release();
        handler.removeCallbacksAndMessages(null);
        mediaController = null;
        auxiliaryVideoView = null;
        bufferingIndicator = null;
        onBufferingUpdateListener = null;
        onPreparedListener = null;
        onPreloadPlayListener = null;
        onInfoListener = null;
        onVideoStatusListener = null;
        onVideoPlayErrorListener = null;
        onErrorListener = null;
        onAdvertisementOutListener = null;
        onAdvertisementCountDownListener = null;
        onAdvertisementEventListener = null;
        onQuestionOutListener = null;
        onTeaserOutListener = null;
        onTeaserCountDownListener = null;
        onQuestionAnswerTipsListener = null;
        onPlayPauseListener = null;
        onVideoSRTListener = null;
        onGestureClickListener = null;
        onGestureLeftUpListener = null;
        onGestureLeftDownListener = null;
        onGestureRightUpListener = null;
        onGestureRightDownListener = null;
        onGestureSwipeLeftListener = null;
        onGestureSwipeRightListener = null;
    }

    // ---- volume and brightness (0..100) -------------------------------------------------------

    public int getVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (max > 0) {
                return audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
            }
        }
        return volume < 0 ? 50 : volume;
    }

    /** Sets the music volume, 0..100. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, this.volume * max / 100, 0);
        }
    }

    /** The brightness last set, else the system's, 0..100. */
    public int getBrightness() {
        if (brightness >= 0) {
            return brightness;
        }
        try {
            int system = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return Math.max(0, Math.min(100, system * 100 / 255));
        } catch (Settings.SettingNotFoundException e) {
            return 50;
        }
    }

    /** Sets the brightness of the activity's window, 0..100. */
    public void setBrightness(int brightness) {
        this.brightness = Math.max(0, Math.min(100, brightness));
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = Math.max(0.01f, this.brightness / 100f);
            activity.getWindow().setAttributes(params);
        }
    }

    // ---- attached views and options -----------------------------------------------------------

    /** The view controlling playback (the app's media controller); kept, not driven. */
    public void setMediaController(View mediaController) {
        this.mediaController = mediaController;
    }

    public void setAuxiliaryVideoView(PolyvAuxiliaryVideoView auxiliaryVideoView) {
        this.auxiliaryVideoView = auxiliaryVideoView;
    }

    /** The view shown while the video is being prepared. */
    public void setPlayerBufferingIndicator(View indicator) {
        this.bufferingIndicator = indicator;
        showBuffering(state == STATE_PREPARING);
    }

    public void setOpenAd(boolean openAd) {
        this.openAd = openAd;
    }

    public void setOpenTeaser(boolean openTeaser) {
        this.openTeaser = openTeaser;
    }

    public void setOpenQuestion(boolean openQuestion) {
        this.openQuestion = openQuestion;
    }

    public void setOpenSRT(boolean openSRT) {
        this.openSRT = openSRT;
    }

    /** With preload on, the preload-play listener hears the first start of each video. */
    public void setOpenPreload(boolean openPreload, int seconds) {
        this.openPreload = openPreload;
        this.preloadSeconds = seconds;
    }

    public void setAutoContinue(boolean autoContinue) {
        // Only stored. release resets position to 0 and preparing never restores it, so each video
        // starts from the beginning here. The SDK with auto-continue on resumes where that video
        // was last left.
        this.autoContinue = autoContinue;
    }

    public void setNeedGestureDetector(boolean need) {
        this.needGestureDetector = need;
    }

    // ---- listeners ----------------------------------------------------------------------------

    /** Never called here: nothing is buffered. */
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) {
        onPreparedListener = l;
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) {
        onPreloadPlayListener = l;
    }

    public void setOnInfoListener(IPolyvOnInfoListener2 l) {
        // Kept but never called in this stub, whereas the SDK passes player info such as buffering
        // start and end through it.
        onInfoListener = l;
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) {
        // Kept but never called here, since no video information or status ever comes from the
        // PolyV host.
        onVideoStatusListener = l;
    }

    /** Hears play errors; when absent or not handling one, the error listener hears it. */
    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) {
        onVideoPlayErrorListener = l;
    }

    public void setOnErrorListener(IPolyvOnErrorListener2 l) {
        onErrorListener = l;
    }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 l) {
        onAdvertisementOutListener = l;
    }

    public void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener l) {
        onAdvertisementCountDownListener = l;
    }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 l) {
        onAdvertisementEventListener = l;
    }

    public void setOnQuestionOutListener(IPolyvOnQuestionOutListener2 l) {
        onQuestionOutListener = l;
    }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener l) {
        onTeaserOutListener = l;
    }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener l) {
        onTeaserCountDownListener = l;
    }

    public void setOnQuestionAnswerTipsListener(IPolyvOnQuestionAnswerTipsListener l) {
        onQuestionAnswerTipsListener = l;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener l) {
        onPlayPauseListener = l;
    }

    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener l) {
        onVideoSRTListener = l;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) {
        onGestureClickListener = l;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) {
        onGestureLeftUpListener = l;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) {
        onGestureLeftDownListener = l;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) {
        onGestureRightUpListener = l;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) {
        onGestureRightDownListener = l;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) {
        onGestureSwipeLeftListener = l;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) {
        onGestureSwipeRightListener = l;
    }

    // ---- gestures -----------------------------------------------------------------------------

    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_LEFT_UP = 1;
    private static final int GESTURE_LEFT_DOWN = 2;
    private static final int GESTURE_RIGHT_UP = 3;
    private static final int GESTURE_RIGHT_DOWN = 4;
    private static final int GESTURE_SWIPE_LEFT = 5;
    private static final int GESTURE_SWIPE_RIGHT = 6;

    /** Axis of the drag in progress: 0 none, 1 horizontal, 2 vertical. */
    private int dragAxis;
    private boolean dragOnLeft;
    private float dragAccumulated;
    private int lastGesture = GESTURE_NONE;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGestureDetector) {
            // With the detector off, touches go to FrameLayout's own handling and no gesture
            // listener is called.
            return super.onTouchEvent(event);
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureListener());
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (lastGesture != GESTURE_NONE) {
                fireGesture(lastGesture, false, true);
            }
            dragAxis = 0;
            dragAccumulated = 0;
            lastGesture = GESTURE_NONE;
        }
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            dragAxis = 0;
            dragAccumulated = 0;
            lastGesture = GESTURE_NONE;
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onGestureClickListener != null) {
                onGestureClickListener.callback(true, true);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (dragAxis == 0) {
                dragAxis = Math.abs(distanceX) >= Math.abs(distanceY) ? 1 : 2;
                float startX = e1 != null ? e1.getX() : e2.getX();
                dragOnLeft = startX < getWidth() / 2f;
            }
            // One callback per step of the drag, so a long drag gives several callbacks.
            float step = 24 * getResources().getDisplayMetrics().density;
            dragAccumulated += dragAxis == 1 ? -distanceX : -distanceY;
            while (Math.abs(dragAccumulated) >= step) {
                boolean positive = dragAccumulated > 0;
                dragAccumulated -= positive ? step : -step;
                int gesture;
                if (dragAxis == 1) {
                    gesture = positive ? GESTURE_SWIPE_RIGHT : GESTURE_SWIPE_LEFT;
                } else if (dragOnLeft) {
                    gesture = positive ? GESTURE_LEFT_DOWN : GESTURE_LEFT_UP;
                } else {
                    gesture = positive ? GESTURE_RIGHT_DOWN : GESTURE_RIGHT_UP;
                }
                fireGesture(gesture, lastGesture == GESTURE_NONE, false);
                lastGesture = gesture;
            }
            return true;
        }
    }

    private void fireGesture(int gesture, boolean start, boolean end) {
        switch (gesture) {
            case GESTURE_LEFT_UP:
                if (onGestureLeftUpListener != null) {
                    onGestureLeftUpListener.callback(start, end);
                }
                break;
            case GESTURE_LEFT_DOWN:
                if (onGestureLeftDownListener != null) {
                    onGestureLeftDownListener.callback(start, end);
                }
                break;
            case GESTURE_RIGHT_UP:
                if (onGestureRightUpListener != null) {
                    onGestureRightUpListener.callback(start, end);
                }
                break;
            case GESTURE_RIGHT_DOWN:
                if (onGestureRightDownListener != null) {
                    onGestureRightDownListener.callback(start, end);
                }
                break;
            case GESTURE_SWIPE_LEFT:
                if (onGestureSwipeLeftListener != null) {
                    onGestureSwipeLeftListener.callback(start, end);
                }
                break;
            case GESTURE_SWIPE_RIGHT:
                if (onGestureSwipeRightListener != null) {
                    onGestureSwipeRightListener.callback(start, end);
                }
                break;
            default:
                break;
        }
    }
}
