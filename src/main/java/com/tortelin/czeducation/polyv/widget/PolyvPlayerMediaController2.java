/*
 * Playback control bar for a PolyvVideoView that also reports play, pause and seek to the
 * comment-layer fragment. show makes it visible, starts a once-per-second progress refresh and
 * schedules a hide after 5 s. Each click and each finished drag calls show again, restarting that
 * countdown. Fullscreen swaps the parent layout between MATCH_PARENT and the portrait size
 * recorded by initConfig, so initConfig should run while in portrait. After disable, show no
 * longer does anything.
 */
package com.tortelin.czeducation.polyv.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.polyv.fragment.PolyvPlayerDanmuFragment;
import com.tortelin.czeducation.polyv.util.PolyvScreenUtils;

import java.util.Locale;

/**
 * 视频播放控制栏：返回、标题、播放/暂停、进度条、倍速、全屏切换。
 * 显示后无操作5秒自动隐藏；显示期间每秒刷新播放进度。
 */
public class PolyvPlayerMediaController2 extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final int SHOW_TIME = 5000;
    private static final int UPDATE_INTERVAL = 1000;
    /**
     * Clicking the speed label cycles through these in order and wraps: 1.0, 1.25, 1.5, 2.0, then
     * back to 1.0.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    private TextView backTv;
    private TextView titleTv;
    private TextView playTv;
    private TextView currentTimeTv;
    private SeekBar seekBar;
    private TextView totalTimeTv;
    private TextView speedTv;
    private TextView screenTv;

    private Activity activity;
    private PolyvVideoView videoView;
    private PolyvPlayerDanmuFragment danmuFragment;
    private RelativeLayout parentLayout;//视频所在布局，横屏时铺满屏幕
    private int portraitWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int portraitHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private boolean isShowing = false;
    private boolean isLandscape = false;
    private boolean canGastureProgress = true;
    /**
     * True while the thumb is held, so the periodic refresh does not pull the thumb back to the
     * playing position.
     */
    private boolean isDragging = false;
    private boolean disabled = false;
    private int speedIndex = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Re-posts itself every second only while isShowing; hide both clears the flag and removes the
     * pending post, which ends the chain.
     */
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (isShowing) {
                handler.postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    public PolyvPlayerMediaController2(Context context) {
        this(context, null);
    }

    public PolyvPlayerMediaController2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerMediaController2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolved once here; it is null when the context chain has no Activity, and then the back
        // button and orientation requests do nothing.
        activity = findActivity(context);
        LayoutInflater.from(context).inflate(R.layout.polyv_controller_media2, this);
        backTv = (TextView) findViewById(R.id.polyv_controller_back_tv);
        titleTv = (TextView) findViewById(R.id.polyv_controller_title_tv);
        playTv = (TextView) findViewById(R.id.polyv_controller_play_tv);
        currentTimeTv = (TextView) findViewById(R.id.polyv_controller_current_time_tv);
        seekBar = (SeekBar) findViewById(R.id.polyv_controller_seekbar);
        totalTimeTv = (TextView) findViewById(R.id.polyv_controller_total_time_tv);
        speedTv = (TextView) findViewById(R.id.polyv_controller_speed_tv);
        screenTv = (TextView) findViewById(R.id.polyv_controller_screen_tv);

        backTv.setText("返回");
        playTv.setText("播放");
        speedTv.setText("倍速");
        screenTv.setText("全屏");
        currentTimeTv.setText(formatTime(0));
        totalTimeTv.setText(formatTime(0));
        // Progress runs from 0 to 1000, per mille of the duration, whatever the video length.
        seekBar.setMax(1000);

        backTv.setOnClickListener(this);
        playTv.setOnClickListener(this);
        speedTv.setOnClickListener(this);
        screenTv.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        setVisibility(GONE);
    }

    private static Activity findActivity(Context context) {
        // Walks the getBaseContext chain until it meets an Activity or a context that is not a
        // ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 设置视频所在的布局，记下它竖屏时的宽高
     */
    public void initConfig(RelativeLayout parentLayout) {
        this.parentLayout = parentLayout;
        // If this runs after changeToLandscape, the recorded size would be MATCH_PARENT, and
        // portrait would then stay fullscreen.
        ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
        if (lp != null) {
            portraitWidth = lp.width;
            portraitHeight = lp.height;
        }
    }

    /**
     * 从连续教育（云课馆）进入时为 true：始终全屏播放，不显示全屏切换
     */
    public void setServiceManual(boolean isServiceManual) {
        screenTv.setVisibility(isServiceManual ? GONE : VISIBLE);
    }

    public void setDanmuFragment(PolyvPlayerDanmuFragment danmuFragment) {
        this.danmuFragment = danmuFragment;
    }

    public void setMediaPlayer(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setMCTitle(String title) {
        titleTv.setText(title != null ? title : "");
    }

    /**
     * 是否能拖动进度条（连续教育可能不允许快进快退）
     */
    public void setCanGastureProgress(boolean canGastureProgress) {
        this.canGastureProgress = canGastureProgress;
        seekBar.setEnabled(canGastureProgress);
    }

    /**
     * @param speedShown 1 可以切换倍速，0 不可以（并恢复为1倍速）
     */
    public void setSpeedShown(int speedShown) {
        // Any value other than 1 hides the control and forces 1x on the player as well as in the
        // label.
        if (speedShown == 1) {
            speedTv.setVisibility(VISIBLE);
        } else {
            speedTv.setVisibility(GONE);
            speedIndex = 0;
            speedTv.setText("倍速");
            if (videoView != null) {
                videoView.setSpeed(SPEEDS[0]);
            }
        }
    }

    /**
     * 视频准备完成：刷新时长、播放状态并显示控制栏
     */
    public void preparedView() {
        // Only a non-1x choice is pushed to the player here, so a speed picked before the new
        // video was prepared carries over.
        if (videoView != null && speedIndex > 0) {
            videoView.setSpeed(SPEEDS[speedIndex]);
        }
        updateProgress();
        show();
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void show() {
        if (disabled) {
            return;
        }
        isShowing = true;
        setVisibility(VISIBLE);
        // Removing before posting keeps a single refresh chain even when show is called
        // repeatedly; the hide countdown is likewise restarted, not stacked.
        handler.removeCallbacks(updateTask);
        handler.post(updateTask);
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, SHOW_TIME);
    }

    public void hide() {
        isShowing = false;
        handler.removeCallbacks(hideTask);
        handler.removeCallbacks(updateTask);
        setVisibility(GONE);
    }

    /**
     * 暂停播放（来电、离开界面时）
     */
    public void pause() {
        // Pauses only a playing video, but refreshes the button in either case.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            if (danmuFragment != null) {
                danmuFragment.pause();
            }
        }
        updatePlayButton();
    }

    /**
     * 界面销毁时调用：停止刷新，不再显示
     */
    public void disable() {
        hide();
        // disabled is set after hide so later show calls return at once, then every remaining
        // callback or message on this handler is dropped.
        disabled = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 切换为横屏：视频布局铺满屏幕
     */
    public void changeToLandscape() {
        if (activity != null) {
            PolyvScreenUtils.setLandscape(activity);
        }
        isLandscape = true;
        // The parent keeps the same LayoutParams object; its fields are changed in place and
        // setLayoutParams is called again so the new size is applied.
        if (parentLayout != null) {
            ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                parentLayout.setLayoutParams(lp);
            }
        }
        screenTv.setText("退出全屏");
    }

    /**
     * 切换为竖屏：视频布局恢复竖屏时的宽高
     */
    public void changeToPortrait() {
        if (activity != null) {
            PolyvScreenUtils.setPortrait(activity);
        }
        isLandscape = false;
        if (parentLayout != null) {
            ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
            if (lp != null) {
                lp.width = portraitWidth;
                lp.height = portraitHeight;
                parentLayout.setLayoutParams(lp);
            }
        }
        screenTv.setText("全屏");
    }

    @Override
    public void onClick(View v) {
        if (v == backTv) {
            //交给界面的返回键处理（横屏时先回到竖屏，否则保存进度后退出）
            if (activity != null) {
                // A full DOWN/UP pair is sent so the activity's key handling sees a complete back
                // press.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            // Returns before the trailing show, so pressing back does not restart the hide timer.
            return;
        }
        if (v == playTv) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    if (danmuFragment != null) {
                        // The no-argument pause and resume are the user variants, so a
                        // comment-layer pause set here is lifted only by a user resume such as
                        // this button's.
                        danmuFragment.pause();
                    }
                } else {
                    videoView.start();
                    if (danmuFragment != null) {
                        danmuFragment.resume();
                    }
                }
            }
            updatePlayButton();
        } else if (v == speedTv) {
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            if (videoView != null) {
                videoView.setSpeed(SPEEDS[speedIndex]);
            }
            // Index 0 shows the plain label; the others show the float's string form, e.g. 1.25f
            // gives "1.25x" and 2.0f gives "2.0x".
            speedTv.setText(speedIndex == 0 ? "倍速" : SPEEDS[speedIndex] + "x");
        } else if (v == screenTv) {
            if (isLandscape) {
                changeToPortrait();
            } else {
                changeToLandscape();
            }
        }
        // Every handled click shows the bar again and restarts the 5-second hide.
        show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label; with a 600000 ms video, progress 250 shows 02:30.
        // The long cast keeps duration × progress from overflowing int.
        if (fromUser && videoView != null) {
            currentTimeTv.setText(formatTime((int) ((long) videoView.getDuration() * progress / seekBar.getMax())));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isDragging = true;
        // Cancelling the hide keeps the bar on screen for the whole drag.
        handler.removeCallbacks(hideTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isDragging = false;
        // With dragging disallowed or the duration 0 or less, the thumb position is not applied,
        // and the periodic refresh started by show moves the thumb back.
        if (canGastureProgress && videoView != null && videoView.getDuration() > 0) {
            // Target = duration × progress / 1000, e.g. 600000 ms at progress 250 seeks to 150000
            // ms; the comment layer is then cleared for the new position.
            videoView.seekTo((long) videoView.getDuration() * seekBar.getProgress() / seekBar.getMax());
            if (danmuFragment != null) {
                danmuFragment.seekTo();
            }
        }
        show();
    }

    private void updateProgress() {
        if (videoView == null || isDragging) {
            return;
        }
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        currentTimeTv.setText(formatTime(position));
        totalTimeTv.setText(formatTime(duration));
        // Long arithmetic matters here: position × 1000 would overflow int past about 2147483 ms,
        // roughly 35.8 minutes. Example: 90000 of 600000 ms gives progress 150; a duration of 0
        // gives 0.
        seekBar.setProgress(duration > 0 ? (int) ((long) position * seekBar.getMax() / duration) : 0);
        updatePlayButton();
    }

    private void updatePlayButton() {
        playTv.setText(videoView != null && videoView.isPlaying() ? "暂停" : "播放");
    }

    /**
     * 毫秒转为 mm:ss，满一小时为 HH:mm:ss
     */
    private static String formatTime(int ms) {
        // Negative positions are clamped to 0 first; 3725000 ms gives 3725 s and "01:02:05", and
        // 59000 ms gives "00:59".
        int seconds = Math.max(0, ms) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
