/*
 * Adds a pair of buttons at the top right that post a VideoNextBean on the default de.greenrobot
 * EventBus; whichever subscriber receives it decides what plays next. setType builds the buttons
 * lazily, so they appear only after it is called.
 */
package com.tortelin.czeducation.videoview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoNextBean;

import de.greenrobot.event.EventBus;

/**
 * 课程视频的控制栏：与 MediaController 相同，另外在顶部加“上一个”“下一个”，
 * 点击时把当前播放位置随 VideoNextBean（202 "mkmk" 上一个，101 "okok" 下一个）发给课程目录，由目录切换课时。
 */
public class MediaController2 extends MediaController {

    private Activity activity;
    private LinearLayout switchLin;

    public MediaController2(Context context, boolean isLandscape) {
        super(context, isLandscape);
    }

    /**
     * 设置所在的播放页面，显示切换上一个、下一个课时的按钮
     */
    public void setType(Activity activity) {
        this.activity = activity;
        // Repeated calls only replace the stored activity, so the buttons are added just once.
        if (switchLin != null) {
            return;
        }
        switchLin = new LinearLayout(getContext());
        switchLin.setOrientation(LinearLayout.HORIZONTAL);
        switchLin.addView(newSwitchText("上一个", 202, "mkmk"));
        switchLin.addView(newSwitchText("下一个", 101, "okok"));
        // Top-and-end gravity lays the buttons over the right side of the top bar.
        addView(switchLin, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(40), Gravity.TOP | Gravity.END));
    }

    private TextView newSwitchText(String text, final int n, final String str) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(8), 0, dp(8), 0);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, in milliseconds, and is 0 when no video view
                // is bound.
                EventBus.getDefault().post(new VideoNextBean(n, str, getCurPos()));
            }
        });
        return tv;
    }

    /**
     * The parent's dp is private and not visible here, so this class has its own copy.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
