/*
 * Shows the brightness percent during a gesture. Each call cancels any pending hide and shows the
 * new value, and the call marked end schedules hide 300 ms later on the main thread.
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
 * 手势调节亮度时显示的亮度百分比，手指抬起后稍后隐藏
 */
public class PolyvPlayerLightView extends FrameLayout {
    private static final int HIDE_DELAY = 300;
    private TextView lightTv;
    /**
     * Bound to the main looper, so hideTask always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PolyvPlayerLightView(Context context) {
        this(context, null);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.polyv_player_light_view, this);
        lightTv = (TextView) findViewById(R.id.polyv_player_light_tv);
        setVisibility(GONE);
    }

    /**
     * @param brightness 亮度 0~100
     * @param end        手指已抬起
     */
    public void setViewLightValue(int brightness, boolean end) {
        // Cancelling first keeps a hide scheduled by an earlier end from firing while the finger
        // is down again; brightness 65, for example, shows "亮度 65%".
        handler.removeCallbacks(hideTask);
        lightTv.setText("亮度 " + brightness + "%");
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
