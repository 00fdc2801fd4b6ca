package com.tortelin.czeducation.ui.activitys;

import com.tortelin.czeducation.com.pelvizo.activity.VideoPlayActivity2;

/**
 * 课时视频播放（extras：key、lessonId、videoUrl），
 * 就是 com.tortelin.czeducation.com.pelvizo.activity.VideoPlayActivity2 这个播放界面
 */
public class PlayerActivity extends VideoPlayActivity2 {
}
