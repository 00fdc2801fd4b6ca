/*
 * Builds a control overlay for an IjkVideoView in code, with semi-transparent top and bottom bars,
 * and drives playback through it. Taps, drags and button clicks call into the video view or into
 * the listeners the page sets, and most of them restart the auto-hide timer through show. A
 * Handler on the main looper holds two timers: a delayed fade-out message, and a one-second
 * progress loop that re-arms only while the bar is showing and the seek bar is not being dragged.
 * Call setAnchorView before the overlay can appear or control anything: it has no parent until
 * then, and the playback methods do nothing or return 0 while videoView is null.
 */
package com.tortelin.czeducation.videoview;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 视频控制栏，盖在 IjkVideoView 上面：
 * 顶部返回；底部播放/暂停、当前时间、进度条、总时长、画面比例、全屏切换。
 * 单击视频显示或隐藏，显示 3 秒后自动隐藏，显示期间每秒刷新进度。
 */
public class MediaController extends FrameLayout {

    /**
     * 点击返回
     */
    public interface BackClick {
        void ClickBack();
    }

    /**
     * 点击全屏按钮：按点击时的方向回调（竖屏时点击回调 onPortrait，横屏时回调 onLandscape），由页面切换方向
     */
    public interface OnBoardChangeListener {
        void onPortrait();

        void onLandscape();
    }

    /**
     * 画面比例改变，layout 为 IjkVideoView.VIDEO_LAYOUT_*
     */
    public interface OnVideoChangeListener {
        void onVideoChange(int layout);
    }

    private static final int MSG_FADE_OUT = 1;
    private static final int MSG_SHOW_PROGRESS = 2;
    /**
     * Auto-hide delay in milliseconds, used by most actions.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Seek bar resolution: progress runs from 0 to 1000, so one step is a thousandth of the
     * duration, for example 6 s of a 6000000 ms video.
     */
    private static final int SEEK_MAX = 1000;

    private final AudioManager audioManager;

    private IjkVideoView videoView;
    private boolean isLandscape;
    /**
     * True only between show and hide; the progress loop checks it to decide whether to re-arm.
     */
    private boolean showing;
    /**
     * True while a finger is on the seek bar, so the progress loop does not move the thumb.
     */
    private boolean dragging;
    /**
     * Last layout passed to setVideoSize; the 比例 button cycles onward from this value.
     */
    private int videoLayout = IjkVideoView.VIDEO_LAYOUT_SCALE;

    private LinearLayout topLin;
    private LinearLayout bottomLin;
    private ImageView pauseButton;
    private TextView currentTimeTv;
    private TextView endTimeTv;
    private SeekBar seekBar;
    private TextView boardTv;

    private BackClick backClick;
    private OnBoardChangeListener onBoardChangeListener;
    private OnVideoChangeListener onVideoChangeListener;

    /**
     * Bound to the main looper, so hide and the view updates always run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FADE_OUT:
                    hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    setProgressViews();
                    // Re-arms once per second; hide or the start of a drag ends the chain, and
                    // show starts a new one.
                    if (showing && !dragging) {
                        sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * @param isLandscape 开始时是否为横屏
     */
    public MediaController(Context context, boolean isLandscape) {
        super(context);
        this.isLandscape = isLandscape;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        initViews(context);
        // Starts hidden to match showing == false; toggle or show reveals it.
        setVisibility(View.GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(6), 0, dp(6), 0);
        return tv;
    }

    private void initViews(Context context) {
        topLin = new LinearLayout(context);
        topLin.setOrientation(LinearLayout.HORIZONTAL);
        topLin.setBackgroundColor(0x80000000);
        TextView backTv = newText(context, "返回");
        backTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read at click time, so the setters may be called any time after
                // construction.
                if (backClick != null) {
                    backClick.ClickBack();
                }
            }
        });
        topLin.addView(backTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        addView(topLin, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomLin = new LinearLayout(context);
        bottomLin.setOrientation(LinearLayout.HORIZONTAL);
        bottomLin.setGravity(Gravity.CENTER_VERTICAL);
        bottomLin.setBackgroundColor(0x80000000);

        pauseButton = new ImageView(context);
        pauseButton.setImageResource(android.R.drawable.ic_media_play);
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                // Tapping play/pause also restarts the 3-second hide timer.
                show(DEFAULT_TIMEOUT);
            }
        });
        bottomLin.addView(pauseButton, new LinearLayout.LayoutParams(dp(40), dp(40)));

        currentTimeTv = newText(context, "00:00");
        bottomLin.addView(currentTimeTv);

        seekBar = new SeekBar(context);
        seekBar.setMax(SEEK_MAX);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags seek; the setProgress calls made from setProgressViews
                    // report fromUser false. Each step of a drag seeks, for example progress 250
                    // on a 200000 ms video seeks to 50000 ms.
                    setProgress((float) progress / SEEK_MAX);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Keeps the bar up for an hour while the finger is down; show also queues an
                // immediate progress refresh.
                show(3600000);
                // Cancels that queued refresh so the thumb is not pulled back to the playback
                // position in the middle of a drag.
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // Releasing the thumb restarts the progress loop and the normal 3-second timeout.
                show(DEFAULT_TIMEOUT);
            }
        });
        // Zero width with weight 1 lets the seek bar take all the space the fixed-size views
        // leave.
        bottomLin.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        endTimeTv = newText(context, "00:00");
        bottomLin.addView(endTimeTv);

        TextView sizeTv = newText(context, "比例");
        // Cycles the layout through 0 to 3 and wraps, so from 3 the next click gives 0, then
        // reports it through setVideoSize.
        sizeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //原始 -> 适应 -> 拉伸 -> 裁剪 循环切换
                setVideoSize((videoLayout + 1) % 4);
                show(DEFAULT_TIMEOUT);
            }
        });
        bottomLin.addView(sizeTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));

        boardTv = newText(context, isLandscape ? "退出全屏" : "全屏");
        boardTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoardChangeListener != null) {
                    // isLandscape changes only in ShowHideBottomLin, so the callback and the label
                    // follow the last orientation reported there; this click neither rotates the
                    // screen nor changes the label.
                    if (isLandscape) {
                        onBoardChangeListener.onLandscape();
                    } else {
                        onBoardChangeListener.onPortrait();
                    }
                }
            }
        });
        bottomLin.addView(boardTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        addView(bottomLin, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * 绑定视频控件，并把控制栏盖在它上面（加到它的父布局中）
     */
    public void setAnchorView(IjkVideoView view) {
        // Already attached over the same view, so there is nothing to redo.
        if (videoView == view && getParent() != null) {
            return;
        }
        videoView = view;
        ViewParent parent = getParent();
        // Leaves any previous parent first, because a view can have only one parent and addView
        // below would throw otherwise.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        // Appended at full size to the video view's parent, so it is drawn over the video. If the
        // view is null or its parent is not a ViewGroup, the controller stays detached.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setBackClickListener(BackClick backClick) {
        this.backClick = backClick;
    }

    public void setOnBoardChangeListener(OnBoardChangeListener listener) {
        this.onBoardChangeListener = listener;
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        this.onVideoChangeListener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * 显示控制栏，timeout 毫秒后自动隐藏
     */
    public void show(int timeout) {
        showing = true;
        setVisibility(View.VISIBLE);
        updatePausePlay();
        // Removing before sending keeps a single progress loop, however often show is called.
        mHandler.removeMessages(MSG_SHOW_PROGRESS);
        mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        // The fade-out timer restarts on every call, so each interaction extends the visible time.
        mHandler.removeMessages(MSG_FADE_OUT);
        mHandler.sendEmptyMessageDelayed(MSG_FADE_OUT, timeout);
    }

    public void hide() {
        showing = false;
        setVisibility(View.GONE);
        // Drops both pending messages so nothing queued runs after the bar is hidden.
        mHandler.removeMessages(MSG_SHOW_PROGRESS);
        mHandler.removeMessages(MSG_FADE_OUT);
    }

    /**
     * 单击视频时显示或隐藏
     */
    public void toggle() {
        if (showing) {
            hide();
        } else {
            show(DEFAULT_TIMEOUT);
        }
    }

    /**
     * 停止控制栏的定时刷新、自动隐藏（页面关闭前调用）
     */
    public void clearMHandler() {
        // Removes every pending message, the fade-out included, but leaves showing and the
        // visibility as they are.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void doPauseResume() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        // Refreshes the icon from isPlaying after the pause or start call.
        updatePausePlay();
    }

    /**
     * 按播放状态刷新播放/暂停按钮
     */
    public void updatePausePlay() {
        boolean playing = videoView != null && videoView.isPlaying();
        // The icon shows the action a tap will take: pause while playing, play otherwise.
        pauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * 当前播放位置（毫秒）
     */
    public int getCurPos() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    /**
     * 视频时长（毫秒）
     */
    public int getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }

    /**
     * 跳到时长的 percent（0~1）处
     */
    public void setProgress(float percent) {
        if (videoView == null) {
            return;
        }
        // Clamps the fraction to 0..1 so the target stays within 0..duration; with a duration of 0
        // it seeks to 0.
        if (percent < 0) {
            percent = 0;
        } else if (percent > 1) {
            percent = 1;
        }
        videoView.seekTo((long) (getDuration() * percent));
        setProgressViews();
    }

    /**
     * 跳到第 seconds 秒
     */
    public void simpleSeekTo(int seconds) {
        if (videoView != null) {
            // Converts seconds to milliseconds as a long, so large values cannot overflow an int.
            videoView.seekTo(seconds * 1000L);
            setProgressViews();
        }
    }

    private void setProgressViews() {
        int position = getCurPos();
        int duration = getDuration();
        // Leaves the bar alone while the duration is 0 or less, which avoids a division by zero;
        // the time texts still update.
        if (duration > 0) {
            // Uses long math because 1000 × position overflows an int after about 35.8 minutes.
            // For example, 3000000 ms of 6000000 ms gives 500.
            seekBar.setProgress((int) ((long) SEEK_MAX * position / duration));
        }
        currentTimeTv.setText(stringForTime(position));
        endTimeTv.setText(stringForTime(duration));
    }

    private String stringForTime(int timeMs) {
        // For example, 3725000 ms becomes 3725 s and shows as 1:02:05, and 65000 ms shows as
        // 01:05. Hours appear only when non-zero, and minutes wrap at 60.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 当前媒体音量
     */
    public int getCurrentVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    /**
     * 最大媒体音量
     */
    public int getMaxVolume() {
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    /**
     * 音量设为最大音量的 percent（0~1）
     */
    public void setVolume(float percent) {
        if (audioManager == null) {
            return;
        }
        if (percent < 0) {
            percent = 0;
        } else if (percent > 1) {
            percent = 1;
        }
        // For example, a maximum of 15 at 0.5 rounds 7.5 up to 8. Flags of 0 set the volume
        // without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(getMaxVolume() * percent), 0);
    }

    /**
     * 横竖屏切换后调用：0 竖屏，显示底部控制栏；1 横屏，底部控制栏先收起，单击视频再显示
     */
    public void ShowHideBottomLin(int type) {
        // Only 1 means landscape; any other value counts as portrait.
        isLandscape = type == 1;
        boardTv.setText(isLandscape ? "退出全屏" : "全屏");
        if (isLandscape) {
            // hide hides the whole controller, so the top bar goes away too, not only the bottom
            // one.
            hide();
        } else {
            show(DEFAULT_TIMEOUT);
        }
    }

    /**
     * 设置画面比例（IjkVideoView.VIDEO_LAYOUT_*）并通知页面
     */
    public void setVideoSize(int layout) {
        // Only records the layout and reports it; applying it to the video is left to the
        // listener.
        videoLayout = layout;
        if (onVideoChangeListener != null) {
            onVideoChangeListener.onVideoChange(layout);
        }
    }
}
