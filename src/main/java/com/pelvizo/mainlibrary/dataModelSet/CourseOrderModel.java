/*
 * Holds one course order: goods id, course name and image, creation time as text, trade number and
 * price.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 课程订单
 */
public class CourseOrderModel {
    private int goodsId;
    private String courseName;
    private String imageUrl;
    /**
     * Stored as the raw string with no date parsing, so its format is whatever was supplied.
     */
    private String gmtCreate;
    /**
     * A String, so leading zeros or letters in the trade number are kept intact.
     */
    private String tradeNo;
    /**
     * A double, so cent amounts are not exact; format before showing.
     */
    private double goodsPrice;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
