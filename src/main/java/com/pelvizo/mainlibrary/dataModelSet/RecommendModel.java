/*
 * Holds one recommended course as plain fields with getters and setters, plus three int constants
 * for the like state kept in likeOrDislike. No constructor is declared, so a new instance has
 * every number at zero and every string null. In particular, likeOrDislike starts at 0, which
 * equals NOSELECT. No method computes or validates anything, so times, prices and counts are
 * stored exactly as set.
 */
package com.pelvizo.mainlibrary.dataModelSet;

public class RecommendModel {
    private String courseName;
    /**
     * creatTime, validBtime and validEtime are unparsed strings. Nothing checks that the validity
     * start precedes the end.
     */
    private String creatTime;
    private String describe;
    private int duration;
    /**
     * factorB and factorE are double here, unlike the int fields of the same names in the question
     * models.
     */
    private double factorB;
    private double factorE;
    private int hitsCount;
    private int id;
    private String imageUrl;
    private int merchantid;
    private double price;
    private int purchaseCount;
    private int status;
    private int type;
    private String validBtime;
    private String validEtime;
    private int watchCount;
    private String teacherInfo;
    private int likeOrDislike;

    /**
     * The tag accessors sit before the field they use. Java resolves fields anywhere in the class
     * body, so the order has no effect.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;

    public int getLikeOrDislike() {
        return likeOrDislike;
    }

    /**
     * Accepts any int, since nothing restricts it to NOSELECT, LIKE or DISLIKE. Callers must pass
     * one of those constants for the stored state to match them.
     */
    public void setLikeOrDislike(int likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }

    /**
     * Values 1 and 2 distinguish the two choices. NOSELECT, 0, is the same as the field's default,
     * so an untouched model reads as no selection.
     */
    public static final int LIKE = 1;//喜欢
    public static final int DISLIKE = 2;//不喜欢
    public static final int NOSELECT = 0;
    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getFactorB() {
        return factorB;
    }

    public void setFactorB(double factorB) {
        this.factorB = factorB;
    }

    public double getFactorE() {
        return factorE;
    }

    public void setFactorE(double factorE) {
        this.factorE = factorE;
    }

    public int getHitsCount() {
        return hitsCount;
    }

    public void setHitsCount(int hitsCount) {
        this.hitsCount = hitsCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValidBtime() {
        return validBtime;
    }

    public void setValidBtime(String validBtime) {
        this.validBtime = validBtime;
    }

    public String getValidEtime() {
        return validEtime;
    }

    public void setValidEtime(String validEtime) {
        this.validEtime = validEtime;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public String getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }
}
