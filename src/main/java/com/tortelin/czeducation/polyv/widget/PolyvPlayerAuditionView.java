/*
 * Overlay that starts hidden. Once bound to a PolyvVideoView with setPolyvVideoView, it pauses the
 * player when show displays a question and restarts it when the continue button is clicked.
 * Without a bound player it still shows and hides the text but leaves playback alone.
 */
package com.tortelin.czeducation.polyv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.tortelin.czeducation.R;

/**
 * 视频中弹出的听力（语音）题：显示时暂停视频，点击继续播放时隐藏并继续播放
 */
public class PolyvPlayerAuditionView extends FrameLayout implements View.OnClickListener {
    private TextView questionTv;
    private TextView continueTv;
    private PolyvVideoView videoView;

    public PolyvPlayerAuditionView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAuditionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerAuditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.polyv_player_audition_view, this);
        questionTv = (TextView) findViewById(R.id.polyv_player_audition_question_tv);
        continueTv = (TextView) findViewById(R.id.polyv_player_audition_continue_tv);
        continueTv.setText("继续播放");
        continueTv.setOnClickListener(this);
        setVisibility(GONE);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * 显示题目并暂停视频
     */
    public void show(PolyvQuestionVO questionVO) {
        // A question whose text is null shows an empty line.
        questionTv.setText(questionVO.getQuestion() != null ? questionVO.getQuestion() : "");
        setVisibility(VISIBLE);
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the continue button is registered with this listener, so any click here means
        // resume: hide first, then start the player.
        hide();
        if (videoView != null) {
            videoView.start();
        }
    }
}
