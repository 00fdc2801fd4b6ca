/*
 * Holds a merchant's name, logo address and a current-merchant flag.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 商户
 */
public class MerchantModel {
    private String mName;
    private String imgUrl;
    //1 当前商户
    private int isExist;

    /**
     * The accessor pair is spelled MName while the field is mName. Keep both spellings together
     * when renaming.
     */
    public String getMName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns an int, so callers compare it with 1 rather than test a boolean. An unset flag reads
     * as 0.
     */
    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }
}
