/*
 * Holds one business-manual entry: a heading, an image address and a video id, each with a plain
 * getter and setter.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 业务手册
 */
public class ServiceManualModel {
    private String manualHeader;
    private String imgUrl;
    //保利威视视频 vid
    private String vid;

    public String getManualHeader() {
        return manualHeader;
    }

    public void setManualHeader(String manualHeader) {
        this.manualHeader = manualHeader;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
