/*
 * Plain holder for one answered question, with an empty constructor plus getters and setters for
 * building an instance field by field.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 单题答案，保存答案时以 List 转 json 作为 answer 参数提交（question/{qType}/save/{id}）
 * sort 题号，answer 所选答案（如 "A"、"AB"），itemId 题目 id
 */
public class AnswerModel {
    private int sort;
    private String answer;
    private int itemId;

    /**
     * Leaves sort and itemId at 0 and answer null.
     */
    public AnswerModel() {
    }

    public AnswerModel(int sort, String answer, int itemId) {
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
