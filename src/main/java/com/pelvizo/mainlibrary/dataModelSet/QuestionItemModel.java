/*
 * Holds one answer choice as shown on screen: its icon resource, letter, text and selection state.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 题目选项（界面用）：icon 选项图标，key 选项（A~E），content 选项内容
 */
public class QuestionItemModel {
    private int icon;
    private String key;
    private String content;
    //是否选中
    private boolean select;

    /**
     * The only constructor, so every instance needs all four values up front. There is no
     * no-argument constructor.
     */
    public QuestionItemModel(int icon, String key, String content, boolean select) {
        this.icon = icon;
        this.key = key;
        this.content = content;
        this.select = select;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this choice. Clearing the other choices for single-answer questions is left to
     * the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
