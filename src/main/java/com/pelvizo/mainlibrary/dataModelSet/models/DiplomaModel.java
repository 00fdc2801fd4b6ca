/*
 * Holds one continuing-education certificate as plain get/set fields: an image address, an
 * evidence address and an int state. No state value other than 1 is named here.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 证书（继续教育）
 */
public class DiplomaModel {
    private String imageUrl;
    private String evidenceUrl;
    //1 证书制作中
    private int state;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEvidenceUrl() {
        return evidenceUrl;
    }

    public void setEvidenceUrl(String evidenceUrl) {
        this.evidenceUrl = evidenceUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
