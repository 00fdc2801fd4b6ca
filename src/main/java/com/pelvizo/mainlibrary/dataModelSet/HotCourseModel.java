/*
 * Minimal course card: name, cover image and duration, with no id field, so an entry can't be
 * looked up by id from this model alone.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 模块课程
 */
public class HotCourseModel {
    private String courseName;
    private String imageUrl;
    private int duration;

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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
