/*
 * Holds one trial course for display: an int id, a course name, an image address and a duration,
 * each with a plain getter and setter.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 体验课
 */
public class ExperienceCourseModel {
    private int id;
    private String courseName;
    private String imageUrl;
    /**
     * A bare int; its unit is not defined in this class.
     */
    private int duration;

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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
