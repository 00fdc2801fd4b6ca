/*
 * Holds one assistant message: title, image, link, two time strings and an optional
 * native-navigation payload. Like the shortcut entry, it leaves the choice between payload and web
 * address to the caller.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 小秘书消息
 * androidTurnParameter 为跳转原生界面的 json（FunctionParamesModel），为空时打开 url
 */
public class PelvizoSecretaryModel {
    private String title;
    private String imgUrl;
    private String url;
    private String updateTime;
    /**
     * bTime and updateTime are separate strings. Neither is parsed or compared here, and neither
     * is derived from the other.
     */
    private String bTime;
    /**
     * Stored as unparsed text. This class does no decoding, so invalid JSON is only caught where
     * the value is read.
     */
    private String androidTurnParameter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getBTime() {
        return bTime;
    }

    public void setBTime(String bTime) {
        this.bTime = bTime;
    }

    public String getAndroidTurnParameter() {
        return androidTurnParameter;
    }

    public void setAndroidTurnParameter(String androidTurnParameter) {
        this.androidTurnParameter = androidTurnParameter;
    }
}
