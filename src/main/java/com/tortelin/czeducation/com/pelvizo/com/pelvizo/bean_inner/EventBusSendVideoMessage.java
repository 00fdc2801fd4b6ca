/*
 * Bundles a command string with a resume position, a lesson id and a video address; which fields a
 * receiver reads depends on the command.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

/**
 * 视频目录通知播放页播放某一课时
 */
public class EventBusSendVideoMessage {

    /**
     * "longUrl" 播放 videoUrl；"getRecord" 请播放页回传当前播放进度
     */
    private String type;
    /**
     * 上次播放到的位置（毫秒），空字符串表示从头播放
     */
    private String playTime;
    private int lessonId;
    private String videoUrl;

    public EventBusSendVideoMessage() {
    }

    /**
     * Takes the position as a String, so a caller resuming at 90 seconds passes "90000" and one
     * starting over passes "".
     */
    public EventBusSendVideoMessage(String type, String playTime, int lessonId, String videoUrl) {
        this.type = type;
        this.playTime = playTime;
        this.lessonId = lessonId;
        this.videoUrl = videoUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null, not "", for an object built with the no-argument constructor and never set, so
     * a reader must handle both null and "".
     */
    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
