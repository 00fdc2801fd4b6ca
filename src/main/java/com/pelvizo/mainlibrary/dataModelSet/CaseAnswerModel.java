/*
 * Holds the answer to one case question: its sort number, its item id and a list of AnswerBean
 * pairs, one pair per sub-question. Serializing the list to JSON keeps the list order, so the
 * pairs are written in the order they were added.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 案例题答案，每个小问一条 {k: 选项, v: 作答内容}，保存答案时以 List 转 json 提交
 * sort 题号，itemId 题目 id
 */
public class CaseAnswerModel {
    private int sort;
    private List<AnswerBean> answer;
    private int itemId;

    public CaseAnswerModel() {
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show up in this
     * answer.
     */
    public CaseAnswerModel(int sort, List<AnswerBean> answer, int itemId) {
        this.sort = sort;
        this.answer = answer;
        this.itemId = itemId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public static class AnswerBean {
        private String k;
        private String v;

        public AnswerBean() {
        }

        /**
         * Both strings are taken as given; null is accepted and left null.
         */
        public AnswerBean(String k, String v) {
            this.k = k;
            this.v = v;
        }

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
