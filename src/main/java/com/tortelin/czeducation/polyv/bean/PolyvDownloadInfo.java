/*
 * Holds one download entry's fixed video details plus its changing progress, which
 * PolyvDownloadSQLiteHelper writes to and reads back from the database.
 */
package com.tortelin.czeducation.polyv.bean;

/**
 * 视频下载信息（下载列表的一条）：视频vid、时长、文件大小、清晰度、标题、封面图，
 * 以及已下载的字节数（percent）和总字节数（total）
 */
public class PolyvDownloadInfo {
    private String vid;
    private String duration;
    private long filesize;
    /**
     * Together with vid, bitrate identifies a row in the download table, so the same video at two
     * bitrates is two separate entries.
     */
    private int bitrate;
    private String title;
    private String img;
    /**
     * Holds the bytes downloaded so far despite its name; with total it gives a ratio, for example
     * percent 512 and total 2048 give 25%, which needs total to be greater than 0.
     */
    private long percent;
    private long total;

    /**
     * The progress fields start at 0 and are set separately, as getAll does after reading a row.
     */
    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title, String img) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.img = img;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Includes every field, for logging.
     */
    @Override
    public String toString() {
        return "PolyvDownloadInfo{" +
                "vid='" + vid + '\'' +
                ", duration='" + duration + '\'' +
                ", filesize=" + filesize +
                ", bitrate=" + bitrate +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", percent=" + percent +
                ", total=" + total +
                '}';
    }
}
