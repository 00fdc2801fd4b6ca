/*
 * Holds one class group: a numeric id, a huanxinid string, a classType int, a name, an image
 * address and mName.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 班级（群组）信息
 */
public class GroupInfoModel {
    private int id;
    /**
     * A string id kept apart from the int id; neither is derived from the other here.
     */
    private String huanxinid;
    private int classType;
    private String className;
    private String imageUrl;
    private String mName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHuanxinid() {
        return huanxinid;
    }

    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Accessors are named getMName and setMName, with the letter after the leading m capitalized.
     */
    public String getMName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }
}
