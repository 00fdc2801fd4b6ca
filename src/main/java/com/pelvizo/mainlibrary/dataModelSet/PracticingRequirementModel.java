/*
 * Holds one practice-requirement category: numeric id, display name and icon address, with nothing
 * beyond accessors. An unset id reads as 0, which callers cannot tell apart from a real id of 0.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 执业要求分类
 */
public class PracticingRequirementModel {
    private int id;
    private String typeName;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
