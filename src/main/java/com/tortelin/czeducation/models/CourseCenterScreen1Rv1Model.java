/*
 * Holds one course-filter option: a selection flag, a local icon resource id, a display name and
 * an optional remote icon URL; only the selection flag can change after construction.
 */
package com.tortelin.czeducation.models;

/**
 * 课程中心筛选条件的一项：是否选中、本地图标（资源id，0表示没有）、名称、网络图标地址
 */
public class CourseCenterScreen1Rv1Model {
    private boolean selected;
    private int imgRes;
    private String name;
    private String imgUrl;

    public CourseCenterScreen1Rv1Model(boolean selected, int imgRes, String name) {
        // The three-argument form leaves imgUrl null.
        this(selected, imgRes, name, null);
    }

    public CourseCenterScreen1Rv1Model(boolean selected, int imgRes, String name, String imgUrl) {
        this.selected = selected;
        this.imgRes = imgRes;
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
