/*
 * Overlay for ad and warm-up images that, while visible, holds the comment layer in a system
 * pause. Both show overloads end in show(String), which loads the image through GlideUtils, shows
 * the view and calls pause(false). hide undoes that with resume(false), which leaves a user pause
 * in place.
 */
package com.tortelin.czeducation.polyv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.polyv.fragment.PolyvPlayerDanmuFragment;

/**
 * 广告、暖场图片的显示层：显示时暂停弹幕，隐藏时恢复弹幕
 */
public class PolyvPlayerAuxiliaryView extends FrameLayout {
    private ImageView imageView;
    private PolyvVideoView videoView;
    private PolyvPlayerDanmuFragment danmuFragment;

    public PolyvPlayerAuxiliaryView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.polyv_player_auxiliary_view, this);
        imageView = (ImageView) findViewById(R.id.polyv_player_auxiliary_iv);
        setVisibility(GONE);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setDanmakuFragment(PolyvPlayerDanmuFragment danmuFragment) {
        this.danmuFragment = danmuFragment;
    }

    /**
     * 显示广告图片
     */
    public void show(PolyvADMatterVO adMatter) {
        show(adMatter.getMatterUrl());
    }

    /**
     * 显示暖场图片
     */
    public void show(String imageUrl) {
        // An empty URL loads nothing, so the view becomes visible with whatever image it last
        // held.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.show(getContext(), imageUrl, imageView);
        }
        setVisibility(VISIBLE);
        if (danmuFragment != null) {
            danmuFragment.pause(false);
        }
    }

    public void hide() {
        // resume(false) is sent only when the view was visible, so it pairs with a prior show; a
        // hide on an already hidden overlay does not clear a system pause set elsewhere.
        if (getVisibility() == VISIBLE && danmuFragment != null) {
            danmuFragment.resume(false);
        }
        setVisibility(GONE);
    }
}
