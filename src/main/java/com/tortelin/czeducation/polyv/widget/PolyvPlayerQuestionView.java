/*
 * Overlay for a question that pops up during video playback. It inflates its own layout and starts
 * hidden. show fills in the question text, clears any earlier tip, labels the button as skip and
 * pauses the attached video view. showAnswerTips reveals a tip and relabels the button to resume
 * playback, and a tap on that button hides the overlay and starts the video again.
 * setPolyvVideoView has to be called before show or a tap, otherwise the pause and resume steps
 * are quietly skipped.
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
 * 视频中弹出的互动题：显示时暂停视频，点击跳过（或看完答题提示后继续）时隐藏并继续播放
 */
public class PolyvPlayerQuestionView extends FrameLayout implements View.OnClickListener {
    private TextView questionTv;
    private TextView tipsTv;
    private TextView continueTv;
    /**
     * Stays null until setPolyvVideoView is called, so every pause and start call on it is guarded
     * by a null check.
     */
    private PolyvVideoView videoView;

    public PolyvPlayerQuestionView(Context context) {
        this(context, null);
    }

    public PolyvPlayerQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly to this FrameLayout,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.polyv_player_question_view, this);
        questionTv = (TextView) findViewById(R.id.polyv_player_question_tv);
        tipsTv = (TextView) findViewById(R.id.polyv_player_question_tips_tv);
        continueTv = (TextView) findViewById(R.id.polyv_player_question_continue_tv);
        // continueTv is the only view given this listener, so onClick runs only for that button,
        // whatever its label says at the time.
        continueTv.setOnClickListener(this);
        // The overlay stays invisible until show or showAnswerTips is called.
        setVisibility(GONE);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * 显示题目并暂停视频
     */
    public void show(PolyvQuestionVO questionVO) {
        // A null question is shown as an empty string, so text left over from the previous
        // question is always replaced.
        questionTv.setText(questionVO.getQuestion() != null ? questionVO.getQuestion() : "");
        // The view is reused for each question, so the tip and button label from the last answer
        // must be reset here.
        tipsTv.setText("");
        tipsTv.setVisibility(GONE);
        continueTv.setText("跳过");
        setVisibility(VISIBLE);
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * 显示答题提示
     */
    public void showAnswerTips(String tips) {
        tipsTv.setText(tips);
        tipsTv.setVisibility(VISIBLE);
        // The video is not paused here; this relies on show having already paused it for the
        // current question.
        continueTv.setText("继续播放");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        hide();
        if (videoView != null) {
            videoView.start();
        }
    }
}
