/*
 * Single-string holder: aed stays null until setAed is called, and no checks are applied to it.
 */
package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage;

/**
 * 加密体，数据通过此实体传送
 */

public class EncryptionBean {
    private String aed;

    public void setAed(String aed) {
        this.aed = aed;
    }

    public String getAed() {
        return aed;
    }
}
