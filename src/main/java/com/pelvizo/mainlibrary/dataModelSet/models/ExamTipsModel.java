/*
 * Plain data holder for one exam-prediction entry: a name, an address and an int type, each with a
 * getter and setter.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 考试预测
 */
public class ExamTipsModel {
    private String directoryName;
    private String directoryUrl;
    /**
     * A bare int; no values for the type are defined in this class.
     */
    private int directoryType;

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getDirectoryUrl() {
        return directoryUrl;
    }

    public void setDirectoryUrl(String directoryUrl) {
        this.directoryUrl = directoryUrl;
    }

    public int getDirectoryType() {
        return directoryType;
    }

    public void setDirectoryType(int directoryType) {
        this.directoryType = directoryType;
    }
}
