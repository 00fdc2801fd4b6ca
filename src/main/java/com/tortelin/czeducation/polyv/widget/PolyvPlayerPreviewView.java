/*
 * Start screen shown before the first playback. show records the video id and makes the view
 * visible, and a click on the start label hides it and calls Callback.onClickStart so the owner
 * begins playing.
 */
package com.tortelin.czeducation.polyv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortelin.czeducation.R;

/**
 * 第一次播放前的预览界面：点击开始后隐藏自己，并回调 onClickStart 开始播放
 */
public class PolyvPlayerPreviewView extends FrameLayout implements View.OnClickListener {

    public interface Callback {
        void onClickStart();
    }

    private TextView startTv;
    private Callback callback;
    private String vid;

    public PolyvPlayerPreviewView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.polyv_player_preview_view, this);
        startTv = (TextView) findViewById(R.id.polyv_player_preview_start_tv);
        startTv.setText("点击播放");
        startTv.setOnClickListener(this);
        // Hidden from construction until show is called.
        setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 显示该视频的预览界面
     */
    public void show(String vid) {
        this.vid = vid;
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        hide();
        // The callback fires only when both a callback and a vid are set; after show(null), or
        // before any show, a click just hides the view.
        if (callback != null && vid != null) {
            callback.onClickStart();
        }
    }
}
