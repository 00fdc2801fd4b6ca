/*
 * Plain mutable holder for two doubles, shareExp and balance, and an int, shareNumber. They are
 * read and written only through the getters and setters below, with no checks, and any field never
 * set stays 0.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

public class ShareSucceedModel {
    private double shareExp;
    private double balance;
    private int shareNumber;

    public double getShareExp() {
        return shareExp;
    }

    public void setShareExp(double shareExp) {
        this.shareExp = shareExp;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }
}
