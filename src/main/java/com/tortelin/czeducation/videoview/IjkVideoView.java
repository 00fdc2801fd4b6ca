/*
 * A View that keeps player state for a video page without decoding or drawing frames: the URI,
 * prepared and playing flags, a position set by seekTo, and the layout mode. setVideoURI makes a
 * fresh IMediaPlayer and posts its preparation to the main thread; when that runs for the
 * still-current player it hides the buffering indicator, begins playing if start came earlier, and
 * calls the prepared listener. Touch handling turns horizontal drags into progress steps, vertical
 * drags on the right half into volume steps, and a tap into a controller toggle. getDuration
 * always returns 0.
 */
package com.tortelin.czeducation.videoview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.easefun.polyvsdk.ijk.OnPreparedListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放控件（ijkplayer 的替身：记录播放状态——地址、播放/暂停、进度、画面比例，不解码也不绘制画面）。
 * 设置地址后即视为准备完成，回调 OnPreparedListener；在控件上左右滑动调进度、右半边上下滑动调音量，
 * 通过 SlideProgress 把滑动的类型和比例交给页面处理；单击显示/隐藏控制栏。
 */
public class IjkVideoView extends View {

    /**
     * 滑动回调
     */
    public interface SlideProgress {
        /**
         * @param type    0 左右滑动调进度，1 滑动结束，2 上下滑动调音量
         * @param percent 本次滑动的距离占控件宽（进度）或高（音量）的比例，向右、向上为正
         */
        void slideProgress(int type, float percent);
    }

    //画面比例
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;

    /**
     * Values 0 to 2 match the type codes listed on SlideProgress; -1 marks a gesture not yet
     * classified.
     */
    private static final int SLIDE_NONE = -1;
    private static final int SLIDE_PROGRESS = 0;
    private static final int SLIDE_END = 1;
    private static final int SLIDE_VOLUME = 2;
    //移动超过这个距离（像素）才算滑动
    private static final int TOUCH_SLOP = 20;

    /**
     * Main-looper handler for the posted preparation, so onPrepared runs on the UI thread; its
     * pending callbacks are removed when the view is detached.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Uri uri;
    /**
     * The object's identity marks the current source: setVideoURI replaces it and its release
     * clears it, and stale callbacks compare against it.
     */
    private IMediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playing;
    //启动后要播放（准备完成前调用了 start）
    private boolean startWhenPrepared;
    /**
     * Milliseconds; set only by seekTo and reset to 0 by setVideoURI, it does not advance while
     * playing.
     */
    private long position;
    private int videoLayout = VIDEO_LAYOUT_SCALE;

    private ProgressBar bufferingIndicator;
    private MediaController mediaController;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private OnPreparedListener onPreparedListener;
    private SlideProgress slideProgressListener;

    /**
     * downX/downY hold the touch start used to classify a drag; lastX/lastY hold the previous
     * point so each move reports only its own step.
     */
    private float downX, downY, lastX, lastY;
    private int slideType = SLIDE_NONE;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 缓冲时显示的转圈
     */
    public void setMediaBufferingIndicator(ProgressBar bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    public void setMediaController(MediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            // The controller is anchored to this view; a null controller only clears the field.
            controller.setAnchorView(this);
        }
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setSlideProgressListener(SlideProgress listener) {
        this.slideProgressListener = listener;
    }

    /**
     * 设置播放地址：从头开始，准备完成后回调 OnPreparedListener
     */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new source resets position, prepared and playing; startWhenPrepared is left as is, so
        // a start made while an earlier source was preparing carries over.
        position = 0;
        prepared = false;
        playing = false;
        // This player's release passes itself to releasePlayer, which only clears state if it is
        // still the current player.
        mediaPlayer = new IMediaPlayer() {
            @Override
            public void release() {
                releasePlayer(this);
            }
        };
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
        // Captured so the posted task can tell, when it runs, whether a later setVideoURI or
        // release has replaced this player.
        final IMediaPlayer player = mediaPlayer;
        // Preparation is posted rather than run inline, so listeners set right after setVideoURI
        // are already in place when onPrepared fires.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onPrepared(player);
            }
        });
    }

    private void onPrepared(IMediaPlayer player) {
        //准备前已换了地址或已释放
        if (player != mediaPlayer) {
            return;
        }
        prepared = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.GONE);
        }
        // Honours a start made before preparation; playing becomes true before the listener runs,
        // so the listener sees isPlaying true.
        if (startWhenPrepared) {
            startWhenPrepared = false;
            playing = true;
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(player);
        }
    }

    /**
     * An older player released after a new URI was set leaves the new player's state untouched.
     */
    private void releasePlayer(IMediaPlayer player) {
        if (player != mediaPlayer) {
            return;
        }
        mediaPlayer = null;
        prepared = false;
        playing = false;
        startWhenPrepared = false;
    }

    /**
     * 当前的播放器，没有设置地址或已释放时为 null
     */
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public Uri getVideoURI() {
        return uri;
    }

    public void start() {
        // Without a source, start does nothing and is not remembered for a later setVideoURI.
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            playing = true;
        } else {
            startWhenPrepared = true;
        }
    }

    /**
     * Also cancels a pending start, so a pause before preparation keeps the video paused once
     * prepared.
     */
    public void pause() {
        playing = false;
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * 跳到指定位置（毫秒）
     */
    public void seekTo(long msec) {
        // Negative values clamp to 0; there is no upper bound because the duration is unknown.
        position = msec < 0 ? 0 : msec;
    }

    /**
     * 当前播放位置（毫秒）
     */
    public int getCurrentPosition() {
        return (int) position;
    }

    /**
     * 视频时长（毫秒）：不解码视频，时长未知，为 0
     */
    public int getDuration() {
        return 0;
    }

    /**
     * 画面比例：原始、适应、拉伸、裁剪填满
     */
    public void setVideoLayout(int layout) {
        this.videoLayout = layout;
        // Only the stored mode changes; requestLayout asks for a new measure and layout pass.
        requestLayout();
    }

    public int getVideoLayout() {
        return videoLayout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                // Returning true for DOWN is what makes the view receive the following MOVE and UP
                // events.
                slideType = SLIDE_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (slideType == SLIDE_NONE) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    // The type is decided once per gesture: a move over 20 px that is more
                    // horizontal than vertical is progress, e.g. dx 30 and dy 10; otherwise a
                    // vertical move over 20 px is volume only if the touch began on the right
                    // half. A vertical drag begun on the left half stays unclassified and ends as
                    // a tap.
                    if (dx > TOUCH_SLOP && dx > dy) {
                        slideType = SLIDE_PROGRESS;
                    } else if (dy > TOUCH_SLOP && downX > getWidth() / 2f) {
                        slideType = SLIDE_VOLUME;
                    }
                }
                // Percent is the size of this move step over the view size: moving right 54 px on
                // a 1080 px wide view reports 0.05; y grows downward, so lastY - y makes upward
                // drags positive.
                if (slideProgressListener != null && getWidth() > 0 && getHeight() > 0) {
                    if (slideType == SLIDE_PROGRESS) {
                        slideProgressListener.slideProgress(SLIDE_PROGRESS, (x - lastX) / getWidth());
                    } else if (slideType == SLIDE_VOLUME) {
                        slideProgressListener.slideProgress(SLIDE_VOLUME, (lastY - y) / getHeight());
                    }
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // SLIDE_END with 0 follows any classified drag, on CANCEL too; a tap is only
                // recognised on UP, never on CANCEL.
                if (slideType != SLIDE_NONE) {
                    if (slideProgressListener != null) {
                        slideProgressListener.slideProgress(SLIDE_END, 0);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    //单击显示或隐藏控制栏
                    if (mediaController != null) {
                        mediaController.toggle();
                    }
                    // performClick passes the tap on to click listeners and accessibility services
                    // as well.
                    performClick();
                }
                slideType = SLIDE_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a preparation still queued, so onPrepared cannot run after the view has left the
        // window.
        handler.removeCallbacksAndMessages(null);
    }
}
