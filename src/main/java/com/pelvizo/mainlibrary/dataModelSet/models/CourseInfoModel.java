/*
 * Holds one course summary: id, name, cover, duration, current and previous price, and a progress
 * fraction.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 课程
 */
public class CourseInfoModel {
    private int id;
    private String courseName;
    private String imageUrl;
    /**
     * An int whose unit this class does not fix. It is stored unchanged.
     */
    private int duration;
    private double price;
    /**
     * Stored next to price so a discount can be shown, for example price 9.9 against oldPrice
     * 19.9. No check keeps oldPrice above price.
     */
    private double oldPrice;
    //学习进度 0~1
    private double progress;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * Not clamped. A value of 0.5 means half done and shows as 50% after multiplying by 100.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }
}
