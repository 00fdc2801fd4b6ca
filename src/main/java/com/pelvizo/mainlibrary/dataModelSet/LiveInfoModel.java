/*
 * Detail data for one live course: titles, cover, two pairs of time strings, a countdown string,
 * purchase state, price, purchase count, description, lecturer, room number and service phone.
 * Every field is stored and returned exactly as given; no time arithmetic or parsing happens here.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 直播课程详情
 */
public class LiveInfoModel {
    private String courseName;
    private String videoName;
    private String imageUrl;
    /**
     * beginTime/endTime and btime/etime are four independent strings; nothing here keeps one pair
     * in step with the other.
     */
    private String beginTime;
    private String endTime;
    private String btime;
    private String etime;
    //距开播秒数，为空表示直播已结束
    private String waittime;
    /**
     * An int flag that reads 0 until set.
     */
    private int isBuy;
    /**
     * A String here, unlike the double price in CourseIntroModel, so arithmetic needs parsing
     * first.
     */
    private String price;
    /**
     * An int here, while CourseIntroModel keeps purchaseCount as a String.
     */
    private int purchaseCount;
    private String describe;
    private String lecturer;
    private String lecturerIntroUrl;
    private String roomNumber;
    /**
     * Phone kept as a String, so formatting characters survive.
     */
    private String serviceTel;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getWaittime() {
        return waittime;
    }

    public void setWaittime(String waittime) {
        this.waittime = waittime;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getLecturerIntroUrl() {
        return lecturerIntroUrl;
    }

    public void setLecturerIntroUrl(String lecturerIntroUrl) {
        this.lecturerIntroUrl = lecturerIntroUrl;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }
}
