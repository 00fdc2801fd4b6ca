/*
 * One entry in the wrong-answer book: a question bank id and name plus how many of its questions
 * were answered wrong.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 错题本：题库及错题数
 */
public class ErrorListModel {
    private int questionId;
    private String questionName;
    /**
     * Plain int starting at 0; nothing here stops a negative value.
     */
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
