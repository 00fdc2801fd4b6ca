/*
 * Read-only exchange result: a single balance with a getter and no setter.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 锤币兑换结果（trade/userExpConversion）
 */
public class ExchangeSuccessModel {
    private double balance;

    public double getBalance() {
        return balance;
    }
}
