/*
 * Carries an app download address and a forced-update flag.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 版本更新
 */
public class UpdateModel {
    private String appurl;
    //1 强制更新
    private int isForced;

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    /**
     * Callers compare this with 1. An unset flag reads as 0, so a missing value behaves as not
     * forced.
     */
    public int getIsForced() {
        return isForced;
    }

    public void setIsForced(int isForced) {
        this.isForced = isForced;
    }
}
