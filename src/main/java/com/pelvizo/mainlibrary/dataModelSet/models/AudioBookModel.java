/*
 * Holds one audio book: name, cover, audio file address and a local playing flag.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 听书
 */
public class AudioBookModel {
    private String audioName;
    private String audioImgUrl;
    private String audioFileUrl;
    //本地播放状态
    private boolean playing;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioImgUrl() {
        return audioImgUrl;
    }

    public void setAudioImgUrl(String audioImgUrl) {
        this.audioImgUrl = audioImgUrl;
    }

    public String getAudioFileUrl() {
        return audioFileUrl;
    }

    public void setAudioFileUrl(String audioFileUrl) {
        this.audioFileUrl = audioFileUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Sets the flag on this item only. Making sure at most one item plays at a time is up to
     * whoever walks the list.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
