/*
 * Wraps a single tag string; name is null until setName runs.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 热门搜索标签
 */
public class HotSearchTagModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
