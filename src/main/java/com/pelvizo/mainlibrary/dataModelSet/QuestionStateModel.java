/*
 * Pairs an answer-sheet position with a status code. The sole constructor requires both values.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 答题卡中一道题的状态：position 题号，tag 21 未答 22 已答/答对 23 答错
 */
public class QuestionStateModel {
    private int position;
    private int tag;

    public QuestionStateModel(int position, int tag) {
        this.position = position;
        this.tag = tag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Accepts any int. Codes outside the documented set are not rejected here.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }
}
