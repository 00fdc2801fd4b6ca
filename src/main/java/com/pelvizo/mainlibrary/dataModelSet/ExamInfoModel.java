/*
 * Listing entry for an online exam: bank id and name, start time as text, an int status and an
 * address for the score page.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 在线考试
 */
public class ExamInfoModel {
    private int questionId;
    private String questionName;
    /**
     * Raw string with no parsing here; the accessors keep the spelling stateTime.
     */
    private String stateTime;
    /**
     * No value set is defined in this class; it reads 0 until set.
     */
    private int status;
    private String gradeUrl;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getStateTime() {
        return stateTime;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }
}
