package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

/**
 * EventBus 消息：n 和 str 一起表示事件
 * 101 "okok" 播放下一个，202 "mkmk" 播放上一个，303 "record" 回传当前播放进度，
 * 808 "success" 购买成功刷新目录，506 "refresh" 班级页关闭，606 "newGroup" 新群组，707 "newMessage" 新消息
 */
public class VideoNextBean {

    private int n;
    private String str;
    /**
     * 当前播放位置（毫秒）
     */
    private long recordTime;

    public VideoNextBean() {
    }

    public VideoNextBean(int n, String str, long recordTime) {
        this.n = n;
        this.str = str;
        this.recordTime = recordTime;
    }

    public int getN() {
        return n;
    }

    public void setN(int n) {
        this.n = n;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
