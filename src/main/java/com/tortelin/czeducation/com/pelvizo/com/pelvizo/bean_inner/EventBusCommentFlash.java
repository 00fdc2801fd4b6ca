/*
 * Pairs a question number with a reload flag; with the no-argument constructor both start at 0, so
 * the flag does not ask for a reload.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

/**
 * 添加笔记成功后通知对应题目的页面刷新笔记列表
 */
public class EventBusCommentFlash {

    /**
     * 题目序号（第几题）
     */
    private int a;
    /**
     * 1 表示重新加载笔记
     */
    private int b;

    public EventBusCommentFlash() {
    }

    public EventBusCommentFlash(int a, int b) {
        this.a = a;
        this.b = b;
    }

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }
}
