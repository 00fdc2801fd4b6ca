/*
 * Carries the summary for one course: name, description, cover image, price, purchase count, and
 * three int flags for bought, collected and trial status.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 课程简介
 * isExperience 1 为体验课（锤币购买），isBuy 1 已购买，isCollect 1 已收藏
 */
public class CourseIntroModel {
    private String courseName;
    private String describe;
    private String imageUrl;
    /**
     * A double, so an amount such as 0.1 is not stored exactly; display code needs to format or
     * round it.
     */
    private double price;
    /**
     * Kept as a String, unlike the int purchaseCount in LiveInfoModel, so it must be parsed before
     * any numeric compare or sum.
     */
    private String purchaseCount;
    /**
     * These three flags are ints, not booleans; each defaults to 0 until set, and any other value
     * passes through unchecked.
     */
    private int isBuy;
    private int isCollect;
    private int isExperience;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsExperience() {
        return isExperience;
    }

    public void setIsExperience(int isExperience) {
        this.isExperience = isExperience;
    }
}
