/*
 * One course hit in a search result: id, name, cover image, duration and price, all set through
 * plain setters with no checks.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 搜索结果：课程
 */
public class CourseSearchResultModel {
    private int id;
    private String courseName;
    private String imageUrl;
    /**
     * An int with no unit stated in this class; VideosBean.duration in CourseVideoCatalogModel is
     * the one documented as seconds.
     */
    private int duration;
    private double price;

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
}
