/*
 * Groups a course's question banks under named headings: each model is one heading, and each
 * QuestionsBean is one bank with its id, its name and its completion progress.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 课程对应的题库（按分类分组）
 */
public class CourseExerciseModel {
    private String typeName;
    /**
     * Null until setQuestions runs, so iterating it before then throws NullPointerException.
     */
    private List<QuestionsBean> questions;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {
        private int questionId;
        private String questionName;
        //完成进度 0~1
        private double plan;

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

        public double getPlan() {
            return plan;
        }

        public void setPlan(double plan) {
            this.plan = plan;
        }
    }
}
