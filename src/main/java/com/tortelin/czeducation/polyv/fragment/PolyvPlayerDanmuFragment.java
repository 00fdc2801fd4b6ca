/*
 * Keeps a playback state for the on-screen comment layer in step with the video. setVid resets it
 * for a new video, start marks it running, and pause/resume set and clear two independent pause
 * flags, so a user pause and a buffering pause can overlap. The layer itself is a bare FrameLayout
 * built in onCreateView. Seeking or switching videos clears its child views. The controller and
 * overlay views drive these calls, and setVid may run before onCreateView, when there is nothing
 * to clear yet.
 */
package com.tortelin.czeducation.polyv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 弹幕层：跟随视频的开始、暂停、继续和拖动。
 * 暂停分两种：用户或播放结束引起的暂停（pause()/pause(true)）只有 resume()/resume(true) 能恢复；
 * 缓冲、广告等引起的暂停（pause(false)）由 resume(false) 恢复，但不会恢复用户的暂停。
 * 弹幕内容由保利威视的弹幕服务提供，本工程使用的 SDK 替身不含该服务，所以弹幕层没有可显示的弹幕。
 */
public class PolyvPlayerDanmuFragment extends Fragment {
    private FrameLayout danmuLayout;
    private String vid;
    private PolyvVideoView videoView;
    private boolean started = false;
    private boolean pausedByUser = false;
    private boolean pausedBySystem = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code rather than inflated, and made non-clickable so touches fall through to
        // the player beneath.
        danmuLayout = new FrameLayout(inflater.getContext());
        danmuLayout.setClickable(false);
        return danmuLayout;
    }

    /**
     * 切换到新视频：清空屏幕上的弹幕并回到未开始状态
     */
    public void setVid(String vid, PolyvVideoView videoView) {
        this.vid = vid;
        this.videoView = videoView;
        started = false;
        pausedByUser = false;
        pausedBySystem = false;
        clearScreen();
    }

    /**
     * 视频开始播放，弹幕开始
     */
    public void start() {
        started = true;
        pausedByUser = false;
        pausedBySystem = false;
    }

    public void pause() {
        pause(true);
    }

    /**
     * @param fromUser true 用户或播放结束引起的暂停；false 缓冲等引起的暂停
     */
    public void pause(boolean fromUser) {
        if (fromUser) {
            pausedByUser = true;
        } else {
            pausedBySystem = true;
        }
    }

    public void resume() {
        resume(true);
    }

    /**
     * @param fromUser true 恢复用户的暂停（同时结束缓冲暂停）；false 只结束缓冲等引起的暂停
     */
    public void resume(boolean fromUser) {
        if (fromUser) {
            pausedByUser = false;
        }
        pausedBySystem = false;
    }

    /**
     * 视频拖动后：清空屏幕上的弹幕，之后从视频的新位置继续
     */
    public void seekTo() {
        clearScreen();
    }

    /**
     * danmuLayout is null until onCreateView has run, so clearing before the view exists does
     * nothing.
     */
    private void clearScreen() {
        if (danmuLayout != null) {
            danmuLayout.removeAllViews();
        }
    }
}
