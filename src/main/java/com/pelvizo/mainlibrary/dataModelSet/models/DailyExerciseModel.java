/*
 * Holds one daily practice entry: bank id, category name, parent category name and icon address.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 每日一练
 */
public class DailyExerciseModel {
    private int qId;
    private String typeName;
    private String parentName;
    private String imgUrl;

    /**
     * The accessors are spelled getqId and setqId with a lower-case q, matching the field qId.
     * Keep that spelling if anything looks the property up by name.
     */
    public int getqId() {
        return qId;
    }

    public void setqId(int qId) {
        this.qId = qId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
