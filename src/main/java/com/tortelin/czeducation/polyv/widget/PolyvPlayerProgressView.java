/*
 * Shows the seek target during a horizontal swipe as a direction label plus "position / duration".
 * Each call cancels any pending hide and shows the new value. The call marked end schedules hide
 * 300 ms later on the main looper, so a new swipe within that window keeps the view up.
 */
package com.tortelin.czeducation.polyv.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortelin.czeducation.R;

import java.util.Locale;

/**
 * 左右滑动快进快退时显示的目标位置和总时长，手指抬起后稍后隐藏
 */
public class PolyvPlayerProgressView extends FrameLayout {
    private static final int HIDE_DELAY = 300;
    private TextView directionTv;
    private TextView timeTv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.polyv_player_progress_view, this);
        directionTv = (TextView) findViewById(R.id.polyv_player_progress_direction_tv);
        timeTv = (TextView) findViewById(R.id.polyv_player_progress_time_tv);
        setVisibility(GONE);
    }

    /**
     * @param position 目标位置（毫秒，小于0按0显示）
     * @param duration 总时长（毫秒）
     * @param end      手指已抬起
     * @param forward  true快进，false快退
     */
    public void setViewProgressValue(int position, int duration, boolean end, boolean forward) {
        handler.removeCallbacks(hideTask);
        directionTv.setText(forward ? "快进" : "快退");
        // Both times are clamped to 0 before formatting, e.g. position -2000 and duration 3725000
        // show "00:00 / 01:02:05".
        timeTv.setText(formatTime(Math.max(0, position)) + " / " + formatTime(Math.max(0, duration)));
        setVisibility(VISIBLE);
        if (end) {
            handler.postDelayed(hideTask, HIDE_DELAY);
        }
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        setVisibility(GONE);
    }

    /**
     * 毫秒转为 mm:ss，满一小时为 HH:mm:ss
     */
    private static String formatTime(int ms) {
        // Unlike the controller's version this does not clamp; its caller in this class clamps
        // first, so seconds is never negative here. 59999 ms gives 59 seconds and "00:59", since
        // the part below one second is dropped.
        int seconds = ms / 1000;
        // At 3600 seconds or more the format gains an hours field: 3600 s shows 01:00:00, while
        // 3599 s stays 59:59.
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
