/*
 * Models a two-level question-bank category tree. Each top-level category holds a list of child
 * categories, and both levels carry a client-side selected flag. The flags are independent fields
 * and setting one level never touches the other. Any single-choice rule, or any rule linking
 * parent and child selection, has to be kept by the caller.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 题库分类（两级）
 */
public class QuestionBankTypeModel {
    private int id;
    private String typeName;
    /**
     * Null when never set, so check it before iterating.
     */
    private List<ChildrenBean> children;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Static nested, so it can be created without a parent instance. Unlike the parent, it carries
     * an icon address and has no further children.
     */
    public static class ChildrenBean {
        private int id;
        private String typeName;
        private String imgUrl;
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
