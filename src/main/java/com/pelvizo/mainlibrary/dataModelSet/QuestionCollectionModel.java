/*
 * Summarises one bank of favourited questions: bank id, bank name, how many questions are saved,
 * and a last-update string.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 收藏的题库及收藏题数
 */
public class QuestionCollectionModel {
    private int qid;
    private String questionName;
    /**
     * A plain count with no bounds check. Nothing here keeps it matching the real number of saved
     * questions.
     */
    private int count;
    private String updateTime;

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
