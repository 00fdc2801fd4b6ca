/*
 * Holds one coin ledger line: a time string, a remark and an integer amount.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 锤币明细
 */
public class CoinDetailsModel {
    private String createTime;
    private String remark;
    /**
     * A single int for the change. Its sign is not checked, so any value is stored as given.
     */
    private int expNumber;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getExpNumber() {
        return expNumber;
    }

    public void setExpNumber(int expNumber) {
        this.expNumber = expNumber;
    }
}
