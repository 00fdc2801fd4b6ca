/*
 * Holds one live-broadcast list entry: id, course title, cover image, lecturer, start and end
 * strings, and a wait value. Every field is plain state with no validation, so an unset int or
 * long reads as 0 and an unset String reads as null.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 直播列表
 */
public class LivingListModel {
    private int id;
    private String courseName;
    private String imageUrl;
    private String lecturer;
    private String beginTime;
    private String endTime;
    //服务器返回距开播秒数，列表中换算成开播时刻（毫秒）
    private long waittime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getWaittime() {
        return waittime;
    }

    /**
     * Stores the value exactly as given and converts nothing. The same field can carry seconds or
     * a start instant in milliseconds, so callers must know which unit a value holds before they
     * use it.
     */
    public void setWaittime(long waittime) {
        this.waittime = waittime;
    }
}
