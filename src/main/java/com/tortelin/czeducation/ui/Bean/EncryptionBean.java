/*
 * Wraps a single aed string with one setter and one getter.
 */
package com.tortelin.czeducation.ui.Bean;

public class EncryptionBean {

    private String aed;

    public void setAed(String aed) {
        this.aed = aed;
    }

    public String getAed() {
        return aed;
    }
}
