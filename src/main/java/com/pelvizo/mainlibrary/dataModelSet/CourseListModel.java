/*
 * Mutable bean for one course entry in a list: name, image URL, teacher text, description, counts,
 * price as a double, type codes, status, duration, purchase count and times held as strings. Every
 * field is private, with a matching getter and setter that copy values without validation, so each
 * field stays 0 or null until it is set. CourseCollectionModel carries the same fields plus
 * recordId.
 */
package com.pelvizo.mainlibrary.dataModelSet;

public class CourseListModel {
    private int id;
    private int watchCount;//播放量
    private String courseName;
    private String imageUrl;
    private int hitsCount;//收藏量
    /**
     * creatTime and updateTime are plain strings, so comparing them as times needs parsing outside
     * this class.
     */
    private String creatTime;

    private String teacherInfo;
    /**
     * factorB, factorE, typeId, type and merchantid are opaque int codes here; this class gives
     * them no meaning and does not restrict their range.
     */
    private int factorB;
    private int typeId;

    private String describe;

    private int status;
    private String updateTime;
    private int type;
    private int merchantid;
    private int factorE;
    private int duration;
    /**
     * price is a double here, while CourseCollectionModel stores a float. A value widened from
     * there keeps the float's rounding; for example, 0.1f becomes the double 0.10000000149011612.
     */
    private double price;
    /**
     * validBtime and validEtime are stored as raw strings, and no parsing, format check or
     * ordering between them happens here.
     */
    private String validBtime;
    private String validEtime;
    /**
     * purchaseCount is only stored and returned; this class never increments it.
     */
    private int purchaseCount;

    public String getValidBtime() {
        return validBtime;
    }

    public void setValidBtime(String validBtime) {
        this.validBtime = validBtime;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }


    public String getValidEtime() {
        return validEtime;
    }

    public void setValidEtime(String validEtime) {
        this.validEtime = validEtime;
    }
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }


    public int getHitsCount() {
        return hitsCount;
    }

    public void setHitsCount(int hitsCount) {
        this.hitsCount = hitsCount;
    }


    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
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





    public String getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getFactorB() {
        return factorB;
    }

    public void setFactorB(int factorB) {
        this.factorB = factorB;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }


    public int getFactorE() {
        return factorE;
    }

    public void setFactorE(int factorE) {
        this.factorE = factorE;
    }



    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
