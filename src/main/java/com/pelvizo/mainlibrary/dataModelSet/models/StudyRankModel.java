/*
 * Holds one row of a study ranking for display. Every field, including the rank and the counts, is
 * a string, so callers must parse numbers before doing arithmetic with them.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 学习排名
 */
public class StudyRankModel {
    /**
     * The rank position kept as text; sorting on it as a string puts "10" before "2".
     */
    private String sort;
    private String studentName;
    private String portraitUrl;
    private String grade;
    //毫秒
    private String videoTimeCount;
    private String questionCount;
    //0~1
    private String questionAccuracy;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getVideoTimeCount() {
        return videoTimeCount;
    }

    public void setVideoTimeCount(String videoTimeCount) {
        this.videoTimeCount = videoTimeCount;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getQuestionAccuracy() {
        return questionAccuracy;
    }

    public void setQuestionAccuracy(String questionAccuracy) {
        this.questionAccuracy = questionAccuracy;
    }
}
