/*
 * Plain holder for one carousel slide: four strings that stay null until set and are never checked
 * or parsed here.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 首页轮播图
 * androidTurnParameter 为跳转原生界面的 json（FunctionParamesModel），为空时打开 url
 */
public class BannerModel {
    private String title;
    private String imgUrl;
    private String url;
    /**
     * Kept as raw text, and turning it into a FunctionParamesModel happens elsewhere, so nothing
     * here rejects a malformed value.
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

    public String getAndroidTurnParameter() {
        return androidTurnParameter;
    }

    public void setAndroidTurnParameter(String androidTurnParameter) {
        this.androidTurnParameter = androidTurnParameter;
    }
}
