/*
 * Carries one pinned notice: a title and an integer type that this class does not interpret. An
 * unset type reads as 0.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 首页置顶公告
 */
public class MainNewsModel {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
