/*
 * Mutable bean for one collected course: name, image URL, teacher text, description, counts,
 * price, type codes, status, duration, a record id, and creation, update and validity times kept
 * as strings. It carries every field of CourseListModel plus recordId, and it stores price as a
 * float instead of a double. Getters and setters move values without checks, so unset numbers read
 * as 0 and unset strings as null.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 课程收藏实体
 * */
public class CourseCollectionModel {
    private int id;
    private String courseName;
    private String imageUrl;
    /**
     * hitsCount and watchCount are plain ints that are only stored and returned; nothing here
     * increments them.
     */
    private int hitsCount;
    private String creatTime;
    private String teacherInfo;
    private int factorB;
    private int typeId;
    private int merchantid;
    /**
     * A float keeps about seven significant decimal digits. Putting CourseListModel's double price
     * into this field needs an explicit narrowing cast and may round the value.
     */
    private float price;
    private int factorE;
    private int watchCount;
    private int status;
    private String describe;
    /**
     * recordId exists only in this model, not in CourseListModel, so code that copies between the
     * two must set it separately from id.
     */
    private int recordId;
    private String updateTime;
    /**
     * validBtime and validEtime are unparsed strings; nothing here checks their format or their
     * order.
     */
    private String validEtime;
    private String validBtime;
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
    /**
     * type and duration are declared among the methods but are ordinary instance fields like the
     * rest and default to 0.
     */
    private int type;
    private int duration;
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

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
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
