/*
 * Holds one notice or news item for a list: title, image address, short summary, update time and
 * link. All values are strings kept as received, and updateTime is never parsed, so sorting or
 * formatting by time is left to the caller.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 公告/新闻
 */
public class NewsModel {
    private String title;
    private String imgUrl;
    private String sketchContext;
    private String updateTime;
    private String url;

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

    public String getSketchContext() {
        return sketchContext;
    }

    public void setSketchContext(String sketchContext) {
        this.sketchContext = sketchContext;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
