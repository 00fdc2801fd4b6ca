/*
 * Plain mutable data holder describing one video file for chat.
 */
package com.tortelin.chatui.domain;

/**
 * Description：聊天页面视频文件bean
 * <p>
 */
public class VideoEntity {
    public int ID;
    public int duration;
    public String title;
    public int size;
    public String filePath;
}
