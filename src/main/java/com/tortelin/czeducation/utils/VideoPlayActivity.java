package com.tortelin.czeducation.utils;

import com.tortelin.czeducation.com.pelvizo.activity.VideoPlayActivity2;

/**
 * 课时视频播放（extras：key、lessonId、videoUrl、playTime、types），
 * 就是 com.tortelin.czeducation.com.pelvizo.activity.VideoPlayActivity2 这个播放界面
 */
public class VideoPlayActivity extends VideoPlayActivity2 {
}
