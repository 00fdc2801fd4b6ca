/*
 * Records one purchased question bank: goods id, bank name, creation time text, trade number and
 * price.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 题库订单
 */
public class QuestionOrderModel {
    private int goodsId;
    private String questionName;
    /**
     * Kept as received text and never parsed into a date here.
     */
    private String gmtCreate;
    private String tradeNo;
    /**
     * A double, so sums such as 0.1 plus 0.2 are not exact. Round or format the value before
     * displaying or comparing it.
     */
    private double goodsPrice;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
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
