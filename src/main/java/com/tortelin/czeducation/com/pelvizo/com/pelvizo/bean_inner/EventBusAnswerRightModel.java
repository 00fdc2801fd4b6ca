/*
 * Bundles an int tag with a right-or-wrong flag, both set by the constructor and both changeable
 * through setters. The flag's accessors follow the isRight()/setRight() naming.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class EventBusAnswerRightModel {
    private int tag;
    private boolean isRight;

    public EventBusAnswerRightModel(int tag, boolean isRight) {
        this.tag = tag;
        this.isRight = isRight;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }
}
