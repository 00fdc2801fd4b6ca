/*
 * Holds one transaction: trade number, goods name, price and balance, with both amounts as
 * doubles.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 交易订单
 */
public class TradeModel {
    private String tradeNo;
    private String goodsName;
    private double price;
    /**
     * A separate amount from price. Nothing here derives one from the other, so each must be set
     * from its own source.
     */
    private double balance;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
