/*
 * Shows the current volume percentage while a gesture changes the volume. setViewVolumeValue
 * updates the text and shows the view, and when end is true it schedules a delayed hide on a
 * main-looper handler. Each call first cancels any pending hide, so a hide scheduled by an earlier
 * gesture can't close the view in the middle of a new one.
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

/**
 * 手势调节音量时显示的音量百分比，手指抬起后稍后隐藏
 */
public class PolyvPlayerVolumeView extends FrameLayout {
    /**
     * Delay in milliseconds between the finger lifting and the view hiding.
     */
    private static final int HIDE_DELAY = 300;
    private TextView volumeTv;
    /**
     * Bound to the main looper so that hideTask, which changes visibility, runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared Runnable instance, so removeCallbacks can cancel exactly the hide that is
     * pending.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PolyvPlayerVolumeView(Context context) {
        this(context, null);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.polyv_player_volume_view, this);
        volumeTv = (TextView) findViewById(R.id.polyv_player_volume_tv);
        setVisibility(GONE);
    }

    /**
     * @param volume 音量 0~100
     * @param end    手指已抬起
     */
    public void setViewVolumeValue(int volume, boolean end) {
        // For example, a call with 40 and end=true posts a hide 300 ms later. A call with 45
        // inside that window removes the post, so the view stays visible.
        handler.removeCallbacks(hideTask);
        // The value is shown as given, with no clamping to the 0–100 range.
        volumeTv.setText("音量 " + volume + "%");
        setVisibility(VISIBLE);
        if (end) {
            handler.postDelayed(hideTask, HIDE_DELAY);
        }
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        setVisibility(GONE);
    }
}
