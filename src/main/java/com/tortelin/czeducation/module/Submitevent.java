/*
 * Immutable event that carries a list position and a type code; pos means something only to the
 * list that produced it.
 */
package com.tortelin.czeducation.module;

/**
 * EventBus 事件：交卷成功。pos 为试卷在列表中的位置，type 为 1 时表示已登录做题（列表标记为已交卷）
 */
public class Submitevent {
    private int pos;
    private int type;

    public Submitevent(int pos, int type) {
        this.pos = pos;
        this.type = type;
    }

    public int getPos() {
        return pos;
    }

    public int getType() {
        return type;
    }
}
