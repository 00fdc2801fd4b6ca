/*
 * Holds a short question entry with plain accessors. With no declared constructor, a new instance
 * starts with both ints at zero and both strings null until setters run.
 */
package com.pelvizo.mainlibrary.dataModelSet;

public class QuestionListModel {
    private int questionId;
    /**
     * totalPoints is int here, so a double score from QuestionBankModel would need a cast.
     */
    private int totalPoints;
    private String updateTime;
    private String questionName;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }
}
